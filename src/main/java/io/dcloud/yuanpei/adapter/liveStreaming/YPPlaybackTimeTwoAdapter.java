/*
 * Fills RecyclerView rows with live-stream replay entries, showing a title with a state icon,
 * watch progress, length in minutes, the instructor's last character and an optional time range.
 * Tapping the watch button on a state 3 row first checks storage permissions and the network. It
 * then stores course ids in SharedPreferences, records the row in posi and asks
 * YPCourseTabPresenter for the course list, with this adapter as the view. onScuess builds a
 * HuodeVideoInfo playlist from the returned entries and resumes the row at posi in
 * NewSpeedPlayActivity. Presenter errors end in a toast through onFaile and netError.
 */
package io.dcloud.yuanpei.adapter.liveStreaming;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.live.YPLiveCourseBean;
import io.dcloud.yuanpei.bean.live.YPLiveStreamBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseTabPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.NetTwoUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.XMathUtil;
import io.dcloud.yuanpei.view.AuthorityDialog;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter also implements Contract.BaseView, so results of the request started by a row tap
 * come back to this same instance.
 */
public class YPPlaybackTimeTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    public Activity mContext;
    private List<YPLiveStreamBean.DataBean.ListBean> listBean;
    private YPPlaybackTimeTwoAdapter.OnItemClickListener mListener;
    /**
     * Reassigned on every bind to the subject name of the row being bound.
     */
    private String s_name;
    private Drawable drawable;
    private int lecture_at;
    private String total_at;
    /**
     * Title text with a leading state image, rebuilt in onBindViewHolder only for states 2 and 3,
     * then put into the course-name view.
     */
    private SpannableString spannableString;
    /**
     * divide holds the watched percentage string of the row at posi and decides whether the player
     * starts from zero; it is filled in onScuess.
     */
    private String divide;
    private ArrayList<HuodeVideoInfo> videoDatas;
    private RoundedBackgroundSpan span;
    private String total_at1;
    private String s_name1;
    private String live_bao_app_id;
    private String live_bao_app_secret;
    private String live_bao_user_id;
    /**
     * Index of the most recently tapped row. onScuess reads it to choose the video to open, so it
     * must be set before the presenter request goes out.
     */
    private int posi;
    private int years;
    /**
     * Fixed at construction; rows show their start-end time range only when this is below 3.
     */
    private final int positions;

    public YPPlaybackTimeTwoAdapter(List<YPLiveStreamBean.DataBean.ListBean> listBean, Activity mContext, int positions) {
        this.listBean = listBean;
        this.mContext = mContext;
        this.positions = positions;

    }

    private YPPlaybackTimeTwoAdapter.EventT event;

    /**
     * Callback taking a list of class states and a position; setEvent stores it and returns the
     * adapter so the call can be chained.
     */
    public interface EventT {
        void joinClass(List<String> classStatusList, int position);
    }

    public YPPlaybackTimeTwoAdapter setEvent(YPPlaybackTimeTwoAdapter.EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot keeps the parent's layout params but leaves adding the
        // view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_playback_time_two, parent, false);
        YPPlaybackTimeTwoAdapter.HandViewHolder handViewHolder = new YPPlaybackTimeTwoAdapter.HandViewHolder(view);
        return handViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderT, final int position) {
        YPPlaybackTimeTwoAdapter.HandViewHolder holder = (YPPlaybackTimeTwoAdapter.HandViewHolder) holderT;
        s_name = listBean.get(position).getS_name();
        String courseST = listBean.get(position).getSs_name();
        int lecture_time = listBean.get(position).getLive_lat();
        int lecture_at = listBean.get(position).getLive_eat();
        final int s_id = listBean.get(position).getLive_s_id();
        String courseware = listBean.get(position).getLive_courseware();
        int lecture_year = listBean.get(position).getLive_duration();
        int states = listBean.get(position).getLive_states();
        int years = listBean.get(position).getYears();
        DateUtil.getOldDateChuo(-3);
        System.currentTimeMillis();
        String dateEnd = DateUtil.getStringEnd(lecture_time);
        String dateEndEaad = DateUtil.getStringEnd(lecture_at);
        // State styling runs only when at least one name is present. State 2 shows the
        // pending-replay look with no click action and state 3 shows the watch button. Years is
        // put before the subject name only when it is non-zero: courseST "A", years 3 and s_name
        // "B" give "A | 3B".
        if (!TextUtils.isEmpty(courseST) || !TextUtils.isEmpty(s_name)) {
            if (states == 2) {
                if (years != 0) {
                    spannableString = OtherUtils.textSpanner(mContext, courseST + " | " + years + s_name, R.mipmap.yp_qidai_img_theme);
                } else {
                    spannableString = OtherUtils.textSpanner(mContext, courseST + " | " + s_name, R.mipmap.yp_qidai_img_theme);
                }
                holder.re_back.setBackgroundResource(R.mipmap.livee_img);
                holder.state.setBackgroundResource(R.drawable.loginpopbuttonc);
                holder.state_text.setText("回放生成中");
                holder.state_text.setTextColor(ContextCompat.getColor(mContext, R.color.lan));
                // Holders are recycled, so the listener is cleared here; a view that earlier
                // showed a state 3 row would otherwise keep its watch action.
                holder.state_text.setOnClickListener(null);
            } else if (states == 3) {
                if (years != 0) {
                    spannableString = OtherUtils.textSpanner(mContext, courseST + " | " + years + s_name, R.mipmap.yp_collect_course_list_play_img);
                } else {
                    spannableString = OtherUtils.textSpanner(mContext, courseST + " | " + s_name, R.mipmap.yp_collect_course_list_play_img);
                }
                holder.re_back.setBackgroundResource(R.mipmap.yp_livea_img);
                holder.state_text.setText("点击观看");
                holder.state.setBackgroundResource(R.drawable.loginpopbuttona);
                holder.state_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //  进行判断点击权限的开启存储权限
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED
                        ) {
                            // A result of 1 only shows the network-unavailable toast; results 0
                            // and 2 run the same request steps.
                            int netWork = NetTwoUtil.getNetWorkStart(mContext);
                            Log.e("TAG", "onViewClicked: ==-=-=" + netWork);
                            if (netWork == 1) {
                                ToastUtil.showText(mContext, "网络不可用，请检查网络");

                            } else if (netWork == 0) {
                                // Course name and ids are written under the application context
                                // before the request, so they are already stored when the player
                                // opens.
                                YPLiveStreamBean.DataBean.ListBean bean = listBean.get(position);
                                String live = bean.getS_name();
                                String name = bean.getSs_name();
                                int cId = bean.getLive_id();
                                int sim = bean.getLive_s_id();
                                SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", name);
                                SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId", "" + sim);
                                SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.downloadingProId, "" + cId);
                                SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.downloadingProName, name);
                                // Must be set before startsLive, because onScuess uses it to find
                                // the row to play.
                                posi = position;
                                String sp3 = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("Authorization", sp3);
                                HashMap<String, Object> mapT = new HashMap<>();
                                mapT.put("s_id", s_id);
                                mapT.put("typ", "2");
                                mapT.put("rule", "1");
                                // Each tap makes a new presenter bound to this adapter; its answer
                                // arrives in onScuess or onFaile.
                                YPCourseTabPresenter presenter = new YPCourseTabPresenter(YPPlaybackTimeTwoAdapter.this);
                                presenter.startsLive(map, mapT);
                            } else if (netWork == 2) {
                                YPLiveStreamBean.DataBean.ListBean bean = listBean.get(position);
                                String live = bean.getS_name();
                                String name = bean.getSs_name();
                                int cId = bean.getLive_id();
                                int sim = bean.getLive_s_id();
                                SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", name);
                                SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId", "" + sim);
                                SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.downloadingProId, "" + cId);
                                SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.downloadingProName, name);
                                posi = position;
                                String sp3 = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("Authorization", sp3);
                                HashMap<String, Object> mapT = new HashMap<>();
                                mapT.put("s_id", s_id);
                                mapT.put("typ", "2");
                                mapT.put("rule", "1");
                                YPCourseTabPresenter presenter = new YPCourseTabPresenter(YPPlaybackTimeTwoAdapter.this);
                                presenter.startsLive(map, mapT);
                            }
                        } else {
                            // Without both storage permissions no request is made; the permission
                            // dialog is shown instead.
                            new AuthorityDialog("视频学习", mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();

                        }
                    }
                });
            }
        }
        // 课程名称
        if (TextUtils.isEmpty(courseST) && TextUtils.isEmpty(s_name)) {
            // Hidden only when both names are empty, which is also the only case where no title is
            // built above.
            holder.histoey_course_name.setVisibility(View.GONE);
        } else {
            holder.histoey_course_name.setVisibility(View.VISIBLE);
            holder.histoey_course_name.setText(spannableString);
        }

        // 观看进度
        List<YPLiveStreamBean.DataBean.RectBean> recordList = listBean.get(position).getRect();
        // Each record overwrites the label, so the last record decides what is shown. A non-empty
        // total_at replaces the row's duration and is parsed with Integer.valueOf, which throws
        // NumberFormatException on non-numeric text.
        if (recordList != null) {
            if (recordList.size() > 0) {
                for (int i = 0; i < recordList.size(); i++) {
                    int lecturer_at = recordList.get(i).getLecture_at();
                    String total_at = recordList.get(i).getTotal_at();
                    if (!TextUtils.isEmpty(total_at)) {
                        lecture_year = Integer.valueOf(total_at);
                    }
                    if (!TextUtils.isEmpty(lecture_year + "")) {
                        // XMathUtil.pronum returns the percentage as a string; "0" and "NaN" hide
                        // the label, and any other value is shown as 已看N%.
                        String str_bi = XMathUtil.pronum(lecturer_at, Integer.valueOf(lecture_year));
                        if (!str_bi.equals("0")) {//不为0才显示
                            if (str_bi.equals("NaN")) {
                                holder.history_schedule.setVisibility(View.GONE);
                            } else {
                                holder.history_schedule.setText("已看" + str_bi + "%");
                                holder.history_schedule.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.history_schedule.setVisibility(View.GONE);
                        }
                    } else {
                        holder.history_schedule.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // A null record list hides the progress label, while an empty list leaves the label as
            // it was.
            holder.history_schedule.setVisibility(View.GONE);
        }
        // 视频时长
        int time = lecture_year / 60;
        if (time != 0) {//时长不为0的时候斗显示
            holder.total_at.setVisibility(View.VISIBLE);
            holder.total_at.setText("时长" + time + "分钟");
        } else {//如果是0的时候,回放生成中不显示
            // A zero length is still shown as 0 minutes, except in state 2, where the replay is
            // not ready yet.
            if (states != 2) {
                holder.total_at.setVisibility(View.VISIBLE);
                holder.total_at.setText("时长0分钟");
            } else {
                holder.total_at.setVisibility(View.GONE);
            }
        }
        // 课件
        holder.history_text.setText(courseware);
        // 姓名
        String name = listBean.get(position).getLive_instructor();
        holder.hand_name.setText(name);
        // 姓名最后一个字
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(courseware)) {
                // Takes the last character of the instructor name, and only when courseware text
                // is also present.
                String chars = name.substring(name.length() - 1);
                holder.hand_text.setText(chars);
            } else {
                holder.hand_text.setText("");
            }
        } else {
            // An empty instructor name hides the initial view rather than clearing its text.
            holder.hand_text.setVisibility(View.GONE);
        }
        // The time range comes from the two timestamps formatted with DateUtil.getStringEnd at the
        // start of the bind.
        if (positions < 3) {
            holder.history_time.setVisibility(View.VISIBLE);
            holder.history_time.setText(dateEnd + "-" + dateEndEaad);
        } else {
            holder.history_time.setVisibility(View.GONE);
        }
        // The row itself gets an empty listener, so a tap on it does nothing; only the state
        // button starts playback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 当Presenter请求课程数据后
     *
     * @param result 课程数据
     */
    @Override
    public void onScuess(Object result) {
        // Nothing opens unless the result is a YPLiveCourseBean with err 0, non-null data and a
        // non-empty list.
        if (result instanceof YPLiveCourseBean) {
            YPLiveCourseBean bean = (YPLiveCourseBean) result;
            if (bean.getErr() == 0) {
                YPLiveCourseBean.DataBean data = bean.getData();
                if (data != null) {
                    List<YPLiveCourseBean.DataBean.ListBean> dateList = data.getList();
                    if (dateList != null && dateList.size() > 0) {
                        // The playlist is rebuilt from scratch on every successful callback, so
                        // earlier results do not carry over.
                        videoDatas = new ArrayList<>();
                        for (int k = 0; k < dateList.size(); k++) {
                            YPLiveCourseBean.DataBean.ListBean bean1 = dateList.get(k);
                            String course = bean1.getLive_courseware();
                            int duration = bean1.getLive_duration();
                            String record = bean1.getLive_revideo_id();
                            String name = bean1.getLive_instructor();
                            int collect = bean1.getIs_coll();
                            int cId = bean1.getLive_id();
                            int sim = bean1.getLive_s_id();
                            years = bean1.getYears();
                            String url = bean1.getCla_url();
                            int status = bean1.getLive_states();//直播状态
                            int platform = bean1.getLive_platform();

                            // 过滤:只保留直播状态为3且平台为1的课程
                            if (status != 3 || platform != 1) {
                                continue;
                            }
                            // Written for every entry that passes the filter, so the last one's
                            // URL is what stays stored.
                            SharedPreferencesUtil.getInstance(mContext).putSP("class_url", url);
                            List<YPLiveCourseBean.DataBean.ListBean.RectBean> recordList = bean1.getRect();

                            HuodeVideoInfo videoInfo = new HuodeVideoInfo(course, record, duration + "", "", "");
                            videoInfo.setNickname(name);
                            videoInfo.setVideoTitle(course);
                            videoInfo.setVideoId(record);
                            videoInfo.setIs_coll(collect);
                            videoInfo.setColId(cId + "");
                            videoInfo.setSid(sim + "");
                            videoInfo.setCid(cId + "");
                            if (recordList != null) {
                                if (recordList.size() > 0) {
                                    for (int i = 0; i < recordList.size(); i++) {
                                        int lecturer_at = recordList.get(i).getLecture_at();
                                        String total_at = recordList.get(i).getTotal_at();
                                        if (OtherUtils.isNumeric(total_at)) {//如果视频时长是纯数字的话
                                            // A share above 0 but under 1 percent is stored as "1"
                                            // so small progress does not read as zero. For
                                            // example, 30 of 6000 gives 0.5. Otherwise pronum's
                                            // string is stored, and "100" resets the start time to
                                            // 0 so a finished video starts over.
                                            Double aTTT = Double.valueOf(lecturer_at) / Double.valueOf(total_at) * 100;
                                            if (aTTT > 0 && aTTT < 1) {
                                                videoInfo.setStrTimes("1");//自己定义
                                            } else {
                                                String str_bi = XMathUtil.pronum(lecturer_at, Integer.valueOf(total_at));//观看比
                                                videoInfo.setStrTimes(str_bi);
                                                if (str_bi.equals("100")) {
                                                    videoInfo.setStrTime(0);//需要时间
                                                } else {
                                                    videoInfo.setStrTime(lecturer_at);
                                                }
                                            }
                                            // A numeric total replaces the entry's duration; a
                                            // non-numeric one makes the duration 0 and the start
                                            // time 0.
                                            duration = Integer.valueOf(total_at);//视频时长
                                        } else {//不是纯数字的话
                                            videoInfo.setStrTime(0);//需要时间,为0
                                            duration = 0;
                                        }
                                    }
                                }
                            } else {//没有观看比
                                // With no record list the entry starts at 0 and shows "0"
                                // progress.
                                videoInfo.setStrTime(0);
                                videoInfo.setStrTimes("0");
                            }
                            videoInfo.setVideoTime(duration + "");
                            videoDatas.add(videoInfo);
                        }
                        // The video to open comes from this adapter's own row at posi, while the
                        // playlist comes from the server list just built.
                        YPLiveStreamBean.DataBean.ListBean bean1 = listBean.get(posi);
                        String record = bean1.getLive_revideo_id();
                        int sim = bean1.getLive_s_id();
                        String course = bean1.getLive_courseware();
                        List<YPLiveStreamBean.DataBean.RectBean> recordList = bean1.getRect();
                        // The last record decides divide and lecture_at. A non-numeric or empty
                        // total gives "0" and start 0, and no records at all give "1" and start 0.
                        if (recordList != null && recordList.size() > 0) {
                            for (int i = 0; i < recordList.size(); i++) {
                                lecture_at = recordList.get(i).getLecture_at();
                                total_at1 = recordList.get(i).getTotal_at();
                                if (!TextUtils.isEmpty(total_at1) && OtherUtils.isNumeric(total_at1)) {
                                    divide = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at1));
                                } else {
                                    divide = "0";
                                    lecture_at = 0;
                                }
                            }
                        } else {
                            divide = "1";
                            lecture_at = 0;
                        }
                        int cId = bean1.getLive_id();
                        String laveName = bean1.getS_name();
                        // This local shadows the field years and is the value that goes into the
                        // title and the years extra.
                        int years = bean1.getYears();
                        bean1.getLive_duration();
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.SUBJECT, "" + sim);
                        Intent intent = new Intent(mContext,
                                NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", record);
                        intent.putExtra("videoTitle", course);
                        intent.putExtra("tag", "1");
                        // The title gets years before the subject name when years is non-zero, and
                        // falls back to the courseware text when the name is null.
                        if (laveName != null) {
                            if (years != 0) {
                                intent.putExtra("title", years + laveName);
                            } else {
                                intent.putExtra("title", laveName);
                            }
                        } else {
                            intent.putExtra("title", course);
                        }
                        intent.putExtra("cid", cId + "");
                        intent.putExtra("sid", sim + "");
                        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                        // A finished video ("100") starts at 0; any other value resumes at
                        // lecture_at.
                        if (divide.equals("100")) {
                            intent.putExtra("time", 0);
                        } else {
                            intent.putExtra("time", lecture_at);
                        }
                        intent.putExtra("type", 2);
                        intent.putExtra("years", years);
                        // The player opens only if at least one entry passed the state and
                        // platform filter; otherwise the tap has no visible effect.
                        if (videoDatas != null && videoDatas.size() > 0) {
                            mContext.startActivity(intent);
                        }

                    }

                }
            }
        }
    }

    /**
     * 当Presenter请求发生错误
     *
     * @param s 错误原因
     */
    @Override
    public void onFaile(String s) {
        // Failures share one path with netError, so every presenter error ends in a toast.
        netError(s);
    }

    /**
     * 网络不可用提醒
     */
    public void netError(String error) {
        // Errors containing the hostError text are replaced with a general network message; any
        // other message is shown as received.
        if (error.contains(ConstantsYuanPei.hostError)) {
            ToastUtil.showText(mContext, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(mContext, error);
        }
    }

    public void setOnItemClickListener(YPPlaybackTimeTwoAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, which the adapter keeps a
        // reference to.
        return listBean.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    /**
     * Looks up every row view once per holder so that each bind reuses the same references.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView history_text, histoey_course_name, hand_text, hand_name, state_text, history_schedule, history_time, total_at;
        ImageView hand_img;
        RelativeLayout state, re_back;

        public HandViewHolder(View itemView) {
            super(itemView);
            // 课程名称
            histoey_course_name = (TextView) itemView.findViewById(R.id.histoey_course_name);
            // 直播名称
            history_text = (TextView) itemView.findViewById(R.id.history_text);
            // 观看进度
            history_schedule = (TextView) itemView.findViewById(R.id.history_schedule);
            hand_img = (ImageView) itemView.findViewById(R.id.hand_img);
            hand_text = (TextView) itemView.findViewById(R.id.hand_text);
            hand_name = (TextView) itemView.findViewById(R.id.hand_name_text);
            state = (RelativeLayout) itemView.findViewById(R.id.state);
            re_back = (RelativeLayout) itemView.findViewById(R.id.re_back);
            state_text = (TextView) itemView.findViewById(R.id.state_text);
            history_time = (TextView) itemView.findViewById(R.id.history_time);
            total_at = (TextView) itemView.findViewById(R.id.total_at);
        }
    }

    /**
     * Draws its image centered on the text line instead of sitting on the baseline as the default
     * ImageSpan does.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            // image to draw
            Drawable b = getDrawable();
            // font metrics of text to be replaced
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The text's vertical middle is (y + descent + y + ascent) / 2, with ascent negative,
            // and half the image height is subtracted from it. With y 40, ascent -30, descent 8
            // and an image 20 tall this gives (48 + 10) / 2 - 10 = 19, and the draw is then moved
            // up 3 more.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
