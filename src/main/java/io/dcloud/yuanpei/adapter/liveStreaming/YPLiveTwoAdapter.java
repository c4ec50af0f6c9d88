/*
 * Each row's button is chosen from live_states and, for sessions not yet started, from the time
 * left until live_lat. Booking and joining both send their request through a new
 * YPLiveDirePresenter built with this adapter as its view, so every reply arrives in onScuess or
 * onFaile, and the reply's type tells which request it answers. The one piece of state shared
 * between calls is joining: join sets it, onScuess consumes it on a YPPersonalClass reply, and
 * onFaile drops it. A profile reply therefore only logs in after join has run.
 */
package io.dcloud.yuanpei.adapter.liveStreaming;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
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
import io.dcloud.yuanpei.bean.live.YPLiveStreamBean;
import io.dcloud.yuanpei.bean.mine.YPPersonalClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.live.YPLiveDirePresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.NetTwoUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.view.AuthorityDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One month's live sessions in YPLiveAdapter: title, time, teacher and a state button. A session
 * not yet started can be booked (预约) through YPLiveDirePresenter.to_Order; a session on air
 * (直播中) asks the presenter for the student's profile first, then logs into the live room with
 * the masked phone as the viewer name and opens LivePlayActivity.
 */
public class YPLiveTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    /**
     * Kept by reference: binding and getItemCount read the caller's list directly, so the caller
     * must notify the adapter after changing it.
     */
    private List<YPLiveStreamBean.DataBean.ListBean> listBean;
    /**
     * Used for colours, toasts, SharedPreferencesUtil, the permission check and starting the
     * player.
     */
    public Context mContext;
    /**
     * Hosts the permission dialog and posts the login error toast to the main thread.
     */
    private final Activity activity;
    private EventT event;
    /**
     * The session on air whose button was tapped; the profile reply logs into it.
     */
    private YPLiveStreamBean.DataBean.ListBean joining;

    public YPLiveTwoAdapter(List<YPLiveStreamBean.DataBean.ListBean> listBean, Context mContext, Activity activity) {
        this.listBean = listBean;
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * Kept for the group adapter's relay. It is not called: no screen gives the group adapters an
     * event, so the relay would throw.
     */
    public interface EventT {
        void joinClass(List list, int pos);
    }

    /**
     * Returns this, so it can be chained onto the constructor.
     */
    public YPLiveTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row gets the RecyclerView's layout
        // params and RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_live_stream, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast always holds.
        final HandViewHolder handHolder = (HandViewHolder) holder;
        final YPLiveStreamBean.DataBean.ListBean bean = listBean.get(position);
        // The start time, in the same unit as DateUtil.getCurTimeLong because the two are
        // subtracted below.
        int live_lat = bean.getLive_lat();
        handHolder.course_live_title.setText(bean.getLive_courseware());
        handHolder.course_live_text.setText("直播时间:" + DateUtil.getStringTime(live_lat) + "-" + DateUtil.getStringEnd(bean.getLive_eat()));
        String name = bean.getLive_instructor();
        handHolder.course_live_name_text.setText(name);
        // A null or empty name hides the badge; substring below needs at least one character.
        if (TextUtils.isEmpty(name)) {
            handHolder.course_live_hand_img.setVisibility(View.GONE);
        } else {
            // 头像处显示讲师名字的最后一个字
            handHolder.course_live_hand_img.setVisibility(View.VISIBLE);
            handHolder.course_live_hand_img.setText(name.substring(name.length() - 1));
            handHolder.course_live_hand_img.setBackgroundResource(R.drawable.yuan_hands_background);
        }
        // A recycled holder must not keep the button or listener of the row it showed before.
        handHolder.course_live_btn.setOnClickListener(null);
        // Both views are made visible again because the last branch hides them and this holder may
        // be reused for another state.
        handHolder.course_live_btn.setVisibility(View.VISIBLE);
        handHolder.course_live_img.setVisibility(View.VISIBLE);
        // State 0 is on air, 1 is not yet started; any other value hides the button and its icon.
        if (bean.getLive_states() == 0) {//直播
            setButton(handHolder, "直播中", R.color.datanumbe, R.drawable.live_buttona, R.mipmap.yp_live_state);
            handHolder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    join(bean);
                }
            });
        } else if (bean.getLive_states() == 1) {//预约
            long now = DateUtil.getCurTimeLong();
            // Minutes and calendar days from now to the start.
            long minutes = (live_lat - now) / 60;
            // Stays 0 if either date fails to parse, so the row then falls through to the booked
            // or book cases.
            int days = 0;
            try {
                days = DateUtil.main(DateUtil.getStringTimesss(now), DateUtil.getStringTimesss(live_lat));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // minutes + 1 in (0, 30] means minutes 0 to 29. For example, 1799 s left gives 29,
            // which shows "starting soon", while 1800 s gives 30 and does not. 59 s past the start
            // still gives 0 and shows it, but 60 s past gives -1.
            if (minutes + 1 <= 30 && minutes + 1 > 0) {//30min之内
                setButton(handHolder, "即将开播", R.color.datanumbe, R.drawable.live_buttona, R.mipmap.yp_course_start_soon);
            } else if (days >= 3) {//大于等于3天
                setButton(handHolder, "敬请期待", R.color.databule, R.drawable.live_buttonb, R.mipmap.yp_course_expect_img);
            } else if (bean.getIs_msg() == 1) {//已预约
                setButton(handHolder, "已预约", R.color.databule, R.drawable.live_buttonb, R.mipmap.yp_course_expect_img);
            } else {//未预约
                setButton(handHolder, "预约", R.color.white, R.drawable.live_buttonc, R.mipmap.yp_course_expect_img);
                handHolder.course_live_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NetTwoUtil code 1 means no network.
                        if (NetTwoUtil.getNetWorkStart(mContext) == 1) {
                            ToastUtil.showText(mContext, "网络不可用，请检查网络");
                            return;
                        }
                        // bean is the row object captured at bind time, so the request and the
                        // flag below apply to that session.
                        toOrder(bean.getLive_id());
                        // The row shows booked at once; the reply only brings a toast.
                        bean.setIs_msg(1);
                        setButton(handHolder, "已预约", R.color.databule, R.drawable.live_buttonb, R.mipmap.yp_course_expect_img);
                        // Dropping the listener stops a second tap from sending another booking
                        // request.
                        handHolder.course_live_btn.setOnClickListener(null);
                    }
                });
            }
        } else {
            // Other states, such as a finished session, show no button.
            handHolder.course_live_btn.setVisibility(View.GONE);
            handHolder.course_live_img.setVisibility(View.GONE);
        }
    }

    /**
     * color is a resource id resolved through the context's resources; icon sets the image shown
     * beside the button.
     */
    private void setButton(HandViewHolder holder, String text, int color, int background, int icon) {
        holder.course_live_btn.setText(text);
        holder.course_live_btn.setTextColor(mContext.getResources().getColor(color));
        holder.course_live_btn.setBackgroundResource(background);
        holder.course_live_img.setImageResource(icon);
    }

    /**
     * 预约直播，结果以 YPRegisterClass 回到 onScuess
     */
    private void toOrder(int live_id) {
        // Each request sends the stored login token as the Authorization header.
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", SharedPreferencesUtil.getInstance(mContext).getSP("token"));
        Map<String, Object> params = new HashMap<>();
        params.put("id", live_id);
        // A fresh presenter per request; its YPRegisterClass reply or failure comes back to
        // onScuess or onFaile.
        new YPLiveDirePresenter(this).to_Order(headers, params);
    }

    /**
     * 进入直播：需要存储权限；先取学员信息（YPPersonalClass），回来后登录直播间
     */
    private void join(YPLiveStreamBean.DataBean.ListBean bean) {
        // Both storage permissions must be granted. Otherwise only the dialog is shown and the
        // user has to tap again after granting.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AuthorityDialog("视频直播", activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
            return;
        }
        // Set before the request so the reply knows which session to open. A second tap before the
        // reply replaces it, so only the last tapped session is joined.
        joining = bean;
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", SharedPreferencesUtil.getInstance(mContext).getSP("token"));
        new YPLiveDirePresenter(this).postCode(headers);
    }

    /**
     * Logs into the room named by the session's view URL (…?roomid=…&userid=… 密码:…) and opens
     * the live player.
     */
    private void doLiveLogin(final YPLiveStreamBean.DataBean.ListBean bean, String phone, final String stu_file) {
        // Holds the query parameters of the session's view URL, name to value.
        Map<String, String> map = new HashMap<>();
        String url = bean.getLive_viewurl();
        if (url != null) {
            // For "…?roomid=R&userid=U 密码:P", the text after the first '?' splits into roomid→R
            // and userid→"U 密码:P". With no '?', indexOf is -1 and the whole URL is parsed.
            for (String argument : url.substring(url.indexOf("?") + 1).split("&")) {
                String[] temp = argument.split("=");
                // A pair without '=' maps to an empty string; a value that itself contains '='
                // keeps only the part before its next '='.
                map.put(temp[0], temp.length < 2 ? "" : temp[1]);
            }
        }
        // The userid value may carry " 密码:" and the room password after it.
        String user = map.containsKey("userid") ? map.get("userid") : "";
        String[] password = user.split("密码:");
        // null when the URL has no roomid.
        final String roomid = map.get("roomid");
        // Cuts at " 密码", with the space, so "U 密码:P" gives "U"; with no marker the whole userid is
        // used.
        final String userId = user.split(" 密码")[0];
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(userId);
        // 手机号中间四位打码，如 13812345678 显示为 138****5678
        if (phone != null && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        loginInfo.setViewerName(phone);
        // "U 密码:P" splits into ["U ", "P"], so the token is "P"; without the marker the token is
        // the whole userid.
        loginInfo.setViewerToken(password[password.length - 1]);
        // The listener and login info must be set before startLogin, which uses them.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // The room's user and room ids are stored only after a successful login.
                SharedPreferencesUtil.getInstance(mContext).putSP("liveuid", userId);
                SharedPreferencesUtil.getInstance(mContext).putSP("liveroomid", roomid);
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                // With no profile stu_file is empty, so the extra is just the scheme prefix.
                intent.putExtra("headurl", "http://" + stu_file);
                intent.putExtra("name", bean.getLive_instructor());
                intent.putExtra("class_url", bean.getCla_url());
                intent.putExtra("class_type", bean.getLive_courseware());
                mContext.startActivity(intent);
            }

            @Override
            public void onException(DWLiveException e) {
                String message = e.getLocalizedMessage();
                // Messages containing the login-failure text become the no-network toast; other
                // messages are shown as they are, and a null message stays null.
                final String text = message != null && message.contains("登录失败") ? "网络不可用，请检查网络" : message;
                // Posted through the activity so the toast runs on the main thread, whatever
                // thread the SDK calls back on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showText(mContext, text);
                    }
                });
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    @Override
    public void onScuess(Object object) {
        // Booking and profile requests share this view, so the reply type picks the handler.
        if (object instanceof YPRegisterClass) {
            YPRegisterClass bean = (YPRegisterClass) object;
            // err 0 means booked; otherwise the server's message is shown.
            if (bean.getErr() == 0) {
                ToastUtil.showText(mContext, "预约成功," + "请注意开播提醒");
            } else {
                ToastUtil.showText(mContext, bean.getMsg());
            }
        } else if (object instanceof YPPersonalClass && joining != null) {
            YPPersonalClass ppc = (YPPersonalClass) object;
            // Without a profile the stored phone and no avatar are used.
            String phone = SharedPreferencesUtil.getInstance(mContext).getSP("phone");
            String stu_file = "";
            List<YPPersonalClass.ListBean> list = ppc.getList();
            // The last profile row supplies the phone and avatar file.
            if (ppc.getErr() == 0 && list != null && list.size() > 0) {
                phone = list.get(list.size() - 1).getStu_phone();
                stu_file = list.get(list.size() - 1).getStu_file();
            }
            YPLiveStreamBean.DataBean.ListBean bean = joining;
            // Cleared before logging in, so a repeated reply cannot start a second login.
            joining = null;
            doLiveLogin(bean, phone, stu_file);
        }
    }

    @Override
    public void onFaile(String message) {
        // Any failure, booking or profile, drops the pending join and shows the same no-network
        // toast.
        joining = null;
        ToastUtil.showText(mContext, "网络不可用，请检查网络");
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        final TextView course_live_title, course_live_text, course_live_btn, course_live_hand_img, course_live_name_text;
        final ImageView course_live_img;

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
