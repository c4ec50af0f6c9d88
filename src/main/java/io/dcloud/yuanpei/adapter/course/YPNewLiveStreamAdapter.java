/*
 * Lists live-course rows in a RecyclerView followed by one footer row, and drives booking and
 * joining from each row's button. Binding picks the button text, colours and image from the row's
 * state and start time. A row that can still be booked sends the booking through
 * YPLiveDirePresenter, and the presenter's replies come back to this adapter through onScuess. A
 * live row parses its view URL into map, fills roomid, userId and passward in initEditTextInfo,
 * and then doLiveLogin logs in with DWLive and opens LivePlayActivity. Binding, click handlers and
 * callbacks share many fields, so each field holds the value from the most recent bind or click;
 * stu_name and stu_file are set only once the reply to getData has arrived.
 */
package io.dcloud.yuanpei.adapter.course;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.course.YPCourseLiveBean;
import io.dcloud.yuanpei.bean.mine.YPPersonalClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.live.YPLiveDirePresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.LogUtils;
import io.dcloud.yuanpei.util.NetTwoUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.view.AuthorityDialog;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter acts as the presenter's view, so replies to booking and profile requests arrive in
 * onScuess and onFaile on this object.
 */
public class YPNewLiveStreamAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    public Context mContext;
    private final Activity activity;
    private View mRoot;
    private String userId;
    private String roomid;
    private String passward;
    private String viewname;
    /**
     * Keys looked up in the parsed query of the live view URL by initEditTextInfo.
     */
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";
    /**
     * Query parameters of the view URL from the most recent click on a live row; null until the
     * first such click.
     */
    private Map<String, String> map;
    private String cla_url;
    private String live_courseware;
    private String live_instructor;
    private String live_bao_app_id;
    private String live_bao_app_secret;
    private String live_bao_user_id;
    private int live_eat;
    /**
     * View type of the trailing footer; content rows keep the default type 0 returned by the
     * superclass.
     */
    private static final int FOOT_VIEW = 1;
    private int live_lat;
    private List<YPCourseLiveBean.DataBean.ListBean> list;
    private String live_clienturl;
    private Drawable d;
    private RoundedBackgroundSpan span;
    private SpannableString spannableString;

    /**
     * Keeps the given list reference, which getItemCount and getItemViewType read directly, so it
     * must not be null.
     */
    public YPNewLiveStreamAdapter(List<YPCourseLiveBean.DataBean.ListBean> list, Context mContext, Activity activity) {

        this.list = list;
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * Swaps the list reference and redraws every row, including the footer.
     */
    public void setData(List<YPCourseLiveBean.DataBean.ListBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            // The footer reuses the holder type declared in YPCourseCollQuesAdapter.
            return new YPCourseCollQuesAdapter.FootHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_live_stream,
                parent, false);
        return new HandViewHolder(view);
    }

    /**
     * Course title captured when a live row is clicked. It is kept apart from live_courseware,
     * which every bind overwrites, so the player intent carries the clicked row's title.
     */
    private String live_courseware1;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            HandViewHolder handHolder = (HandViewHolder) holder;
            final YPCourseLiveBean.DataBean.ListBean listBean = list.get(position);
            // These fields are overwritten on every bind, so after scrolling they describe the
            // last bound row, not any particular one.
            live_lat = listBean.getLive_lat();
            live_eat = listBean.getLive_eat();//获取直播时间
            String stringTime = DateUtil.getStringTime(live_lat);
            String stringEnd = DateUtil.getStringEnd(live_eat);
            final int live_id = listBean.getLive_id();
            final int live_states = listBean.getLive_states();
            final int is_msg = listBean.getIs_msg();
            // Current epoch seconds narrowed to int so that it has the same form as the int start
            // time passed to DateUtil.
            long s = System.currentTimeMillis() / 1000;
            Long aLong = Long.valueOf(s);
            int s1 = aLong.intValue();
            cla_url = listBean.getCla_url();

            // Now and the start time are formatted the same way, so that DateUtil.getTime can
            // measure the gap between them below.
            String curTimeLong = DateUtil.getStringTimes(s1);
            String curTimeLong1 = DateUtil.getStringTimes(live_lat);
            live_courseware = listBean.getLive_courseware();
            handHolder.course_live_text.setText("直播时间:" + stringTime + "-" + stringEnd);
            live_instructor = listBean.getLive_instructor();

            live_clienturl = listBean.getLive_viewurl();

            // A null instructor skips the name text here, and the isEmpty check below skips the badge.
            if (live_instructor != null && !live_instructor.startsWith("http")) {
                handHolder.course_live_name_text.setText(live_instructor);
            }
            if (!TextUtils.isEmpty(live_instructor)) {
                if (live_instructor.length() > 0) {
                    // The badge shows the instructor's last character, e.g. "ABC" gives "C".
                    String substring = live_instructor.substring(live_instructor.length() - 1);
                    handHolder.course_live_hand_img.setText(substring);
                    handHolder.course_live_hand_img.setBackgroundResource(R.drawable.yuan_hands_background);
                } else {
                    handHolder.course_live_hand_img.setVisibility(View.GONE);
                }
            }

            int curTimeLong2 = Integer.parseInt(String.valueOf(DateUtil.getCurTimeLong()));

            if (DateUtil.compareNowTime(live_lat, "yyyy-MM-dd HH:mm")) {
                DateUtil.getTimeDefence(live_lat, curTimeLong2);
            } else {
                DateUtil.getTimeDefence(curTimeLong2, live_lat);
            }

            // Clears any listener left by a row this holder showed before, because only some of
            // the branches below set a new one.
            handHolder.course_live_btn.setOnClickListener(null);
            if (live_states == 1) {//预约
                try {
                    // time is the gap from now to the start, in minutes going by the branch
                    // comments, and main is the day gap between the two dates. With time 10, time
                    // + 1 is 11 and the row shows the starting-soon state; with time 30 it is 31
                    // and the row falls through to the later checks.
                    long time = DateUtil.getTime(curTimeLong, curTimeLong1);
                    int main = DateUtil.main(DateUtil.getStringTimesss(s1), DateUtil.getStringTimesss(live_lat));
                    if (time + 1 <= 30 && time + 1 > 0) {//30min之内
                        handHolder.course_live_btn.setText("即将开播");
                        handHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                        handHolder.course_live_btn.setBackgroundResource(R.drawable.live_buttona);
                        handHolder.course_live_img.setImageResource(R.mipmap.yp_course_start_soon);
                    } else if (main >= 3) {//大于等于3天
                        handHolder.course_live_btn.setText("敬请期待");
                        handHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                        handHolder.course_live_btn.setBackgroundResource(R.drawable.live_buttonb);
                        handHolder.course_live_img.setImageResource(R.mipmap.yp_course_expect_img);
                    } else {
                        // Covers starts more than 30 minutes and fewer than three days away, where
                        // the row either shows an existing booking or offers one.
                        if (time + 1 > 30 && main < 3) {//大于30分钟，但小于三天
                            if (is_msg == 1) {//已预约
                                handHolder.course_live_btn.setText("已预约");
                                handHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                                handHolder.course_live_btn.setBackgroundResource(R.drawable.live_buttonb);
                            } else {//未预约
                                handHolder.course_live_btn.setText("预约");
                                handHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                                handHolder.course_live_btn.setBackgroundResource(R.drawable.live_buttonc);
                                // Only unbooked rows get a listener here. Any listener from a row
                                // the holder showed earlier was cleared above.
                                handHolder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A result of 1 means no network; 0 and 2 both let the
                                        // booking go ahead.
                                        int i = NetTwoUtil.getNetWorkStart(mContext);
                                        Log.e("TAG", "onViewClicked: ==-=-=" + i);
                                        if (i == 1) {
                                            ToastUtil.showText(mContext, "网络不可用，请检查网络");
                                        } else if ((i == 0) || (i == 2)) {
                                            // Only is_msg 2 sends a booking. The button switches
                                            // to the booked look at once, before the server
                                            // answers, and onScuess later shows the outcome.
                                            if (is_msg == 2) {
                                                to_order(live_id);
                                                handHolder.course_live_btn.setBackgroundResource(R.drawable.live_buttonb);
                                                handHolder.course_live_btn.setText("已预约");
                                                handHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                                            }

                                        }

                                    }
                                });
                            }
                            handHolder.course_live_img.setImageResource(R.mipmap.yp_course_expect_img);
                        }
                    }


                } catch (ParseException e) {
                    // On a parse failure the button keeps whatever the holder showed before, with
                    // its listener already cleared.
                    e.printStackTrace();
                }
            } else if (live_states == 0) {//直播
                // Live rows always get a join listener.
                handHolder.course_live_btn.setText("直播中");
                handHolder.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                handHolder.course_live_btn.setBackgroundResource(R.drawable.live_buttona);
                handHolder.course_live_img.setImageResource(R.mipmap.yp_live_state);
                handHolder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both storage permissions must already be granted; otherwise
                        // AuthorityDialog asks for them and no login is started.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission
                                .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(mContext, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The clicked row is read again, because later binds have overwritten
                            // the shared fields that doLiveLogin and its callback read.
                            cla_url = list.get(position).getCla_url();
                            live_courseware1 = listBean.getLive_courseware();
                            live_instructor = listBean.getLive_instructor();
                            String live_viewurl = listBean.getLive_viewurl();
                            // parseUrl returns null when the query has fewer than two parameters,
                            // and the login is then skipped.
                            map = parseUrl(live_viewurl);
                            if (map == null) {
                                return;
                            }
                            // 初始化信息
                            initEditTextInfo();
                            // initEditTextInfo must run first, since doLiveLogin reads roomid,
                            // userId and passward from the fields it fills.
                            doLiveLogin();
                        } else {
                            AuthorityDialog dialog = new AuthorityDialog("视频直播", activity,
                                    Manifest.permission
                                            .READ_EXTERNAL_STORAGE, Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE);
                            dialog.show();
                        }
                    }
                });
            }
            handHolder.course_live_title.setText(live_courseware);
            // A tap on the whole row goes to the outside listener, if one is set, with the
            // position captured at bind time.
            handHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.OnItemClick(view, position);
                    }
                }
            });
        }
    }

    /**
     * 登录直播间
     */
    private void doLiveLogin() {
        // The viewer name is a masked phone number: an 11-character value such as "13812345678"
        // becomes "138****5678".
        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);
        // 设置直播间登录参数
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(userId);
        String stu_phone = SharedPreferencesUtil.getInstance(mContext).getSP("phone");
        // stu_name, filled from the profile reply, takes priority over the saved "phone"
        // preference. If the chosen value is not 11 characters long, stu_phones keeps whatever it
        // held before.
        if (!TextUtils.isEmpty(stu_name)) {
            if (stu_name.length() == 11) {
                stu_phones = (stu_name.substring(0, 3) + "****" + stu_name.substring(7, 11));
            }
        } else {
            if (stu_phone.length() == 11) {
                stu_phones = (stu_phone.substring(0, 3) + "****" + stu_phone.substring(7, 11));
            }
        }
        Log.e("tag", "doLiveLogin: "+stu_name );

        loginInfo.setViewerName(stu_phones);
        // 设置密码
        loginInfo.setViewerToken(passward);
        // 观看直播
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo
                    publishInfo) {
                // 写入首选项
                writeSharePreference();
                // 跳转到直播页面播放
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                // stu_file is stored without a scheme, so the prefix is added here; before the
                // profile reply arrives it is null.
                intent.putExtra("headurl", "http://" + stu_file);
                intent.putExtra("name", live_instructor);
                Log.e("tag", "onLogin: "+cla_url );
                intent.putExtra("class_url", cla_url);
                intent.putExtra("class_type", live_courseware1);
                DateUtil.getCurDate();
                mContext.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                // A message containing the login-failure text is shown as a network problem, and
                // any other error shows the SDK's own text; toastOnUiThread works from either
                // thread.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    toastOnUiThread("网络不可用，请检查网络");
                } else {
                    toastOnUiThread(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        // 开始登录
        DWLive.getInstance().startLogin();
    }

    /**
     * 是否在主线程
     */
    protected boolean checkOnMainThread() {
        // True only when the calling thread runs the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在UI线程显示Toast
     */
    public void toastOnUiThread(final String text) {
        // Off the main thread the toast is posted to the main looper; on the main thread it is
        // shown at once.
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final String msg = text;
                    ToastUtil.showText(mContext, msg);
                    Log.d("TAG", "onScuess: 2222222" + text);
                }
            });
        } else {
            final String msg = text;
            ToastUtil.showText(mContext, msg);
            Log.d("TAG", "onScuess: 3333333" + text);
        }
    }

    /**
     * 写入首选项
     */
    private void writeSharePreference() {
        // Stores the room login; the user name and password keys get fixed values, not the parsed
        // viewer name or password.
        SharedPreferencesUtil.getInstance(mContext).putSP("liveuid", userId);
        SharedPreferencesUtil.getInstance(mContext).putSP("liveroomid", roomid);
        SharedPreferencesUtil.getInstance(mContext).putSP("liveusername", "s");
        SharedPreferencesUtil.getInstance(mContext).putSP("livepassword", "1");
    }


    private String stu_name;
    private String stu_phones;

    /**
     * Requests the student profile, sending the saved token as Authorization. The reply fills
     * stu_file and stu_name in onScuess, and it must arrive before a live click for the viewer
     * name and head URL to use it.
     */
    public void getData() {
        YPLiveDirePresenter xcPresenter = new YPLiveDirePresenter(this);
        String name = "token";
        String token = SharedPreferencesUtil.getInstance(mContext).getSP(name);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("Authorization", token);
        Log.e("tag", "getData: " + "");
        xcPresenter.postCode(objectMap);
    }

    public void to_order(int live_id) {
        // Sends a booking for live_id with the saved token as Authorization; a new presenter is
        // created for each call, and its reply is handled in onScuess.
        YPLiveDirePresenter xcPresenter = new YPLiveDirePresenter(this);
        String name = "token";
        String token = SharedPreferencesUtil.getInstance(mContext).getSP(name);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("Authorization", token);
        Map<String, Object> objectMapa = new HashMap<>();
        objectMapa.put("id", live_id);
        xcPresenter.to_Order(objectMap, objectMapa);
    }

    private String stu_file;

    @Override
    public void onScuess(Object object) {
        // err 0 means the booking succeeded; any other value shows the server's message.
        if (object instanceof YPRegisterClass) {
            YPRegisterClass yprc = (YPRegisterClass) object;
            int err = yprc.getErr();
            String msg = yprc.getMsg();
            if (err == 0) {
                ToastUtil.showText(mContext, "预约成功," + "请注意开播提醒");
            } else {
                ToastUtil.showText(mContext, msg);
            }
        }
        if (object instanceof YPPersonalClass) {
            YPPersonalClass ppc = (YPPersonalClass) object;

            // This local list hides the adapter's row list inside this block.
            List<YPPersonalClass.ListBean> list = ppc.getList();
            if (ppc.getErr() == 0 && list != null && list.size() > 0) {
                // Each entry overwrites the one before it, so with two entries the second entry's
                // file and phone are kept.
                for (int i = 0; i < list.size(); i++) {
                    stu_file = list.get(i).getStu_file();
                    stu_name = list.get(i).getStu_phone();

                    Log.e("tag", "onScuess: " + stu_name);

                }
            }
        }
    }

    /**
     * Failures are ignored, so a booked button set on click stays booked even if the request
     * fails.
     */
    @Override
    public void onFaile(String message) {

    }

    /**
     * 初始化editText的内容
     */
    private void initEditTextInfo() {
        // A key missing from the map leaves its field with the value from an earlier click.
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }
        if (map.containsKey(userIdStr)) {
            String s = map.get(userIdStr);
            // userId is the text before " 密码": "abc 密码:123" gives "abc". Without that marker, the
            // whole value is used.
            String[] split = s.split(" 密码");
            for (int i = 0; i < split.length; i++) {
                if (split.length > 0)
                    userId = split[0];
            }
        }
        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);
        }
        if (map.containsKey(userIdStr)) {
            String s = map.get(userIdStr);
            // passward is the last piece after "密码:": "abc 密码:123" gives "123". Without that
            // marker, it is the whole value.
            String[] split = s.split("密码:");
            for (int i = 0; i < split.length; i++) {
                passward = split[i];
            }
        }
    }

    /**
     * 解析url
     *
     * @param url 将要解析的url
     * @return 存储url中获取到的参数信息
     */
    private Map<String, String> parseUrl(String url) {
        Map<String, String> map = new HashMap<>();
        // 处理url
        url = url.substring(url.indexOf("?") + 1, url.length());
        String[] arr = url.split("&");
        // 数据不完整
        if (arr.length < 2) {
            return null;
        } else {
            for (String argument : arr) {
                // Only the text between the first and second "=" is kept as the value, so "a=b=c"
                // maps a to "b".
                String[] temp = argument.split("=");
                if (temp.length < 2) {
                    map.put(temp[0], "");
                    LogUtils.e(temp[0]);
                } else {
                    // only the key is logged, the value may carry the password
                    LogUtils.e(temp[0]);
                    map.put(temp[0], temp[1]);
                }
                // Each piece of the raw argument, split around "密码", is also added as a key with
                // an empty value. For example, "roomid=R1" adds the key "roomid=R1" next to
                // roomid.
                String[] split = argument.split("密码");
                for (int i = 0; i < split.length; i++) {
                    map.put(split[i], "");
                }
            }
        }
        return map;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the footer, so an empty list still shows one row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This is the same as position == list.size(): with three items, positions 0 to 2 are
        // content and 3 is the footer.
        if (position + 1 == list.size() + 1) {//如果到了最后一个，就视为脚布局
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        //小视频直播界面
        private final TextView course_live_title;
        private final TextView course_live_text;
        private final TextView course_live_btn;
        /**
         * Although named as an image, this is a TextView that shows the instructor's last
         * character as a badge.
         */
        private final TextView course_live_hand_img;
        private final TextView course_live_name_text;
        private final ImageView course_live_img;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            course_live_img = itemView.findViewById(R.id.course_live_img);
            course_live_title = itemView.findViewById(R.id.course_live_title);
            course_live_text = itemView.findViewById(R.id.course_live_text);
            course_live_hand_img = itemView.findViewById(R.id.course_live_hand_img);
            course_live_name_text = itemView.findViewById(R.id.course_live_name_text);
            course_live_btn = itemView.findViewById(R.id.course_live_btn);
        }
    }
}
