/*
 * Lists the rows of one course history group, and tapping a row opens the video player after two
 * server round trips. A click saves the chosen course in shared preferences, builds header and
 * parameter maps and sends a check through YPCourseHistoryPresenter. Replies arrive in onScuess,
 * which branches on their type. An err of 0 on the YPEstAddBean reply starts a
 * YPCourseTabPresenter request for recorded or live lessons. That reply becomes the videoDatas
 * playlist, and then startIntent opens NewSpeedPlayActivity. The fields pos, cord_typ, headmap,
 * paramap and videoDatas carry state between these steps, so each later step reads what the latest
 * click wrote.
 */
package io.dcloud.yuanpei.adapter.course;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.YPCourseHistoryClass;
import io.dcloud.yuanpei.bean.course.YPCourseTabClass;
import io.dcloud.yuanpei.bean.live.YPLiveCourseBean;
import io.dcloud.yuanpei.bean.publicbean.YPEstAddBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseHistoryPresenter;
import io.dcloud.yuanpei.presenter.course.YPCourseTabPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.XMathUtil;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description:课程
 */
public class YPCourseHistoryTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    /**
     * The caller's list is kept by reference; getItemCount and every bind read it directly, so
     * changes to it show only after the caller notifies the adapter.
     */
    private List<YPCourseHistoryClass.DataBean.ListBean> listBean;
    public Context mContext;
    private OnItemClickListener mListener;
    /**
     * ss_name and s_name are overwritten on each bind, so they hold the values of the row bound
     * most recently, not of any given row.
     */
    private String ss_name;
    private String s_name;
    private String s_name1;
    /**
     * Index of the last clicked row; startIntent reads the row at this index once the playlist
     * reply has been parsed.
     */
    private int pos;
    /**
     * Type of the last clicked row, copied at click time; onScuess uses it to choose the recorded
     * (1) or live request, and startIntent passes it as the "type" extra.
     */
    private int cord_typ;
    private String token;
    /**
     * Both maps are rebuilt on each click and sent again unchanged with the follow-up
     * YPCourseTabPresenter request.
     */
    private HashMap<String, Object> paramap;
    private HashMap<String, Object> headmap;
    private EventT event;
    private RoundedBackgroundSpan span;
    private Drawable d;
    /**
     * Duration of the video being built in onScuess: the last numeric total_at from the rect list,
     * or play_duration when none applies.
     */
    private  int  videoTime;
    /**
     * Playlist from the latest lesson reply; startIntent hands it to the player and opens the
     * player only when it holds at least one entry.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Returns this so the call can be chained after the constructor.
     */
    public YPCourseHistoryTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }
    public YPCourseHistoryTwoAdapter(List<YPCourseHistoryClass.DataBean.ListBean> listBean, Context mContext) {
        this.listBean = listBean;
        this.mContext = mContext;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView adds the view itself and
        // the layout params from the parent are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_course_history_two, parent, false);
        HandViewHolder handViewHolder = new HandViewHolder(view);
        return handViewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        //列表名
        s_name = listBean.get(position).getKc_name();
        //科目名字
        ss_name = listBean.get(position).getKm_name();
        //讲
        int cord_lecture_at = listBean.get(position).getCord_lecture_at();
        //总时长
        int cord_total_at = listBean.get(position).getCord_total_at();
        //标题
        String cord_name = listBean.get(position).getCord_name();
        //课程id
        int cord_s_id = listBean.get(position).getCord_s_id();
        //年份
        int cord_years = listBean.get(position).getCord_years();
        //判断进度 %
        String pronum = XMathUtil.pronum(cord_lecture_at, cord_total_at);
        // The header is hidden only when both the subject and list names are empty. Otherwise it
        // shows the subject, a separator, and the year joined straight onto the list name, so
        // subject "A", year 7 and list "B" give "A |  7B". A year of 0 is left out.
        if (TextUtils.isEmpty(ss_name)&&TextUtils.isEmpty(s_name)) {
            handViewHolder.histoey_course_name.setVisibility(View.GONE);
        }else {
            handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
            if (cord_years!=0){   //显示年份  没有就不显示
                handViewHolder.histoey_course_name.setText(ss_name + " |  " + cord_years+s_name);
            }else {
                handViewHolder.histoey_course_name.setText(ss_name + " |  " + s_name);
            }
        }

        // The progress text comes from XMathUtil.pronum over the stored and total times. A result
        // of "NaN" hides the label, "0" is shown as 1% watched, and any other value is shown as
        // is, so "45" reads "已看45%".
        if (!pronum.equals("0")) {
            if (pronum.equals("NaN")) {
                handViewHolder.history_schedule.setVisibility(View.GONE);
            } else {
                handViewHolder.history_schedule.setText("已看" + pronum + "%");
                handViewHolder.history_schedule.setVisibility(View.VISIBLE);
            }
        } else {
            handViewHolder.history_schedule.setText("已看1%");
        }
        //cord_typ	int	1录播，2直播
        if (listBean.get(position).getCord_typ() == 1) {  //录播

            // Recorded lessons show the plain title.
            handViewHolder.history_text.setText(cord_name);
        } else if (listBean.get(position).getCord_typ() == 2) {  //直播
            //获取到当前drawable对象
            d = mContext.getResources().getDrawable(R.mipmap.yp_live_lesson);
            // The icon is sized to 40 by 16 dp, converted to pixels. setBounds has to run before
            // the span draws, because CenterAlignImageSpan centres the drawable using its bounds.
            int f = DensityUtil.dp2px(mContext, 40);
            int h = DensityUtil.dp2px(mContext, 16);
            String sText = "  " + cord_name;
            SpannableString spanText = new SpannableString(sText);
            d.setBounds(0, 0, f, h);
            ImageSpan span = new CenterAlignImageSpan(d);
            spanText.setSpan(span, 0, 1, 1);
            // Adds 12 pixels of extra spacing between the lines of the live title.
            handViewHolder.history_text.setLineSpacing(12, 1f);
            handViewHolder.history_text.setText(spanText);
        } else {
            // Any other type falls back to the plain title.
            handViewHolder.history_text.setText(cord_name);
        }
        // A new listener is set on each bind and captures this bind's position and cord_s_id.
        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "onClick:ssssssss " + cord_s_id);
                // Without a network only a toast is shown and no field or preference is changed.
                if (NetUtil.isNetworkAvailable(mContext)) {
                    // pos and cord_typ are saved here because the replies that follow are handled
                    // later in onScuess and startIntent, which get no position of their own.
                    pos = position;
                    cord_typ = listBean.get(position).getCord_typ();
                    //判断播放的课程是没有封禁
                    String proName = listBean.get(position).getKm_name();
                    final int proId = listBean.get(position).getCord_id();
                    final int cord_cid = listBean.get(position).getCord_cid();
                    final int cord_sid = listBean.get(position).getCord_sid();
                    // The subject name and ids are written to shared preferences before any
                    // request is sent, so they stay set even if the check later fails.
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", proName);
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId", cord_s_id + "");
                    Log.e("tag", "onClick: ===" + proId + "===" + cord_cid + "==" + cord_sid);
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.downloadingProId, proId + "");
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.downloadingProName, proName);
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.SUBJECT, cord_s_id + "");
                    // The stored token is sent as the Authorization header.
                    token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                    headmap = new HashMap<>();
                    headmap.put("Authorization", token);
                    paramap = new HashMap<>();
                    // The parameters are the course id, the lesson type and a fixed rule value of
                    // "1". onScuess sends the same map again for the lesson list.
                    paramap.put("s_id", cord_s_id);
                    paramap.put("typ", cord_typ);
                    paramap.put("rule", "1");
                    // The presenter is given this adapter as its view, so its reply is delivered
                    // to onScuess.
                    YPCourseHistoryPresenter pp = new YPCourseHistoryPresenter(YPCourseHistoryTwoAdapter.this);
                    pp.forbidden(headmap, paramap);
                } else {
                    ToastUtil.showText(mContext, "网络不可用，请检查网络");
                }
            }
        });
    }

    /**
     * Builds the player intent from the row at pos and the playlist in videoDatas. onScuess calls
     * it after a lesson list has been parsed.
     */
    public void startIntent() {
        YPCourseHistoryClass.DataBean.ListBean listBean1 = listBean.get(pos);
        int cord_id = listBean1.getCord_id();
        String cord_url = listBean1.getCord_url();
        int cord_s_id = listBean1.getCord_s_id();
        String cord_name = listBean1.getCord_name();
        //暂存时间
        int cord_lecture_at = listBean1.getCord_lecture_at();
        //已看累计学时
        int cord_total_at = listBean1.getCord_total_at();
        //回放id
        int cord_cc_id = listBean1.getCord_cc_id();
        String kc_name = listBean1.getKc_name();
        int cord_years = listBean1.getCord_years();
        //当前位置 视频id  s_id;cord_cc_id
        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", cord_url);
        intent.putExtra("videoTitle", cord_name);
        intent.putExtra("tag", "1");
        intent.putExtra("years", cord_years);
        // Without kc_name the lesson name is used as the title. Otherwise kc_name is used, with
        // the year put directly in front when the year is not 0.
        if (kc_name!=null){
            if (cord_years == 0) {
                intent.putExtra("title", kc_name);
            } else {
                intent.putExtra("title", cord_years + kc_name);
            }
        }else {
            intent.putExtra("title", cord_name);
        }
        // The replay id and course id are passed as strings.
        intent.putExtra("cid", cord_cc_id + "");
        intent.putExtra("sid", cord_s_id + "");
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        // A lesson whose progress comes out as "100" starts from 0; any other lesson resumes at
        // cord_lecture_at.
        String s = XMathUtil.pronum(cord_lecture_at, cord_total_at);
        if (s.equals("100")) {
            intent.putExtra("time", 0);
        } else {
            intent.putExtra("time", cord_lecture_at);
        }
        intent.putExtra("type", cord_typ);
        // The player opens only when the playlist has entries, so if every lesson was filtered out
        // the click has no visible result.
        if (videoDatas != null&&videoDatas.size()>0) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Callback that hands a list and a position to the owner; YPCourseHistroyAdapter forwards it
     * to its own EventT.
     */
    public interface EventT {
        void joinClass(List arrayList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }
    /**
     * Holds the three text views of one row: the lesson title, the subject header and the progress
     * label.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView history_text, histoey_course_name, history_schedule;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            histoey_course_name = itemView.findViewById(R.id.histoey_course_name);
            history_text = itemView.findViewById(R.id.history_text);
            history_schedule = itemView.findViewById(R.id.history_schedule);
        }
    }

    public interface OnItemClickListener {
        /**
         * 单击事件
         *
         * @param v
         * @param pos
         */
        void OnItemClick(View v, int pos);
    }

    /**
     * Does nothing, so a failed request shows no message and leaves all fields as they were.
     */
    @Override
    public void onFaile(String str) {

    }

    /**
     * Handles the replies of every request in the chain, branching on the object's type. Each
     * branch acts on an err of 0, and the check reply also shows its message for err 1 and 2.
     */
    @Override
    public void onScuess(Object o) {

        // Recorded lessons reply: each entry becomes a HuodeVideoInfo whose title, ids and
        // instructor come from the entry and whose progress comes from rect. The class_url
        // preference is written for every entry, so the last entry's value is the one kept.
        if (o instanceof YPCourseTabClass) {
            YPCourseTabClass ypCourseTabClass = (YPCourseTabClass) o;
            int err = ypCourseTabClass.getErr();

            if (err == 0) {
                YPCourseTabClass.DataBean data = ypCourseTabClass.getData();
                if (data!=null){
                    List<YPCourseTabClass.DataBean.ListBean> list = data.getList();
                    if (list!=null&&list.size()>0){
                        // videoDatas is replaced rather than appended to, so only the latest
                        // reply's lessons are played.
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            YPCourseTabClass.DataBean.ListBean listBean = list.get(i);
                            String play_name = listBean.getPlay_name();
                            int play_duration = listBean.getPlay_duration();
                            String play_replay_id = listBean.getPlay_replay_id();
                            String play_instructor = listBean.getPlay_instructor();
                            int is_coll = listBean.getIs_coll();
                            int play_id = listBean.getPlay_id();
                            int play_sid = listBean.getPlay_sid();
                            //第三方id
                            String s_class_url = listBean.getS_class_url();
                            //存储第三方id
                            SharedPreferencesUtil.getInstance(mContext).putSP("class_url",s_class_url);
                            List<YPCourseTabClass.DataBean.ListBean.RectBean> rect = listBean.getRect();
                            HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(play_name, play_replay_id, play_duration + "", "", "");
                            huodeVideoInfo.setNickname(play_instructor);
                            huodeVideoInfo.setVideoTitle(play_name);
                            huodeVideoInfo.setVideoId(play_replay_id);
                            huodeVideoInfo.setIs_coll(is_coll);
                            huodeVideoInfo.setColId(play_id+"");
                            huodeVideoInfo.setSid(play_sid+"");
                            huodeVideoInfo.setCid(play_id+"");
                            // Each rect entry overwrites progress and duration, so the last entry
                            // decides them. With a numeric total_at, a share between 0 and 1
                            // percent shows as "1" (3 of 600 is 0.5, so "1"). Otherwise pronum
                            // gives the percent, and a result of "100" resets the resume time to
                            // 0.
                            if (rect != null && rect.size() > 0) {
                                if ( rect.size() > 0) {
                                    for (int j = 0; j < rect.size(); j++) {
                                        int lecture_at = rect.get(j).getLecture_at();
                                        String total_at = rect.get(j).getTotal_at();
                                        if (OtherUtils.isNumeric(total_at)) {
                                            Double pe = (Double.valueOf(lecture_at) / Double.valueOf(total_at)) * 100;
                                            if (pe > 0 && pe < 1) {
                                                huodeVideoInfo.setStrTimes("1");
                                            }else {
                                                String s = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                huodeVideoInfo.setStrTimes(s);
                                                if (s.equals("100")){
                                                    huodeVideoInfo.setStrTime(0);
                                                }else {
                                                    huodeVideoInfo.setStrTime(lecture_at);
                                                }
                                            }
                                            videoTime = Integer.valueOf(total_at);
                                        } else {
                                            // A non-numeric total_at falls back to play_duration
                                            // with zero progress and a resume time of 0.
                                            videoTime = play_duration;
                                            huodeVideoInfo.setStrTime(0);
                                            huodeVideoInfo.setStrTimes("0");
                                        }
                                    }
                                }
                            } else {
                                // Without rect data the lesson starts from 0 with zero progress
                                // and the listed duration.
                                videoTime = play_duration;
                                huodeVideoInfo.setStrTimes("0");
                                huodeVideoInfo.setStrTime(0);
                            }
                            huodeVideoInfo.setVideoTime(videoTime + "");
                            int live_platform = listBean.getLive_platform();
                            // Entries whose live_platform is 2 are left out of the playlist.
                            if (live_platform!=2){
                                videoDatas.add(huodeVideoInfo);
                            }
                        }
                        // startIntent runs after the loop even when no entry was added, and then
                        // opens nothing.
                        startIntent();
                    }
                }
            }
        }

        // Live lessons reply: handled like the recorded one, but only entries with live_states
        // equal to 3 become videos, the replay video id is used, and no resume time is set.
        if (o instanceof YPLiveCourseBean){
            YPLiveCourseBean ypLiveCourseBean = (YPLiveCourseBean) o;
            int err = ypLiveCourseBean.getErr();
            if (err == 0){
                YPLiveCourseBean.DataBean data = ypLiveCourseBean.getData();
                if (data!=null){
                    List<YPLiveCourseBean.DataBean.ListBean> list =data.getList();
                    if (list!=null&&list.size()>0){
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            YPLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                            String play_name = listBean.getLive_courseware();
                            int play_duration = listBean.getLive_duration();
                            String play_replay_id = listBean.getLive_revideo_id();
                            String play_instructor = listBean.getLive_instructor();
                            int is_coll = listBean.getIs_coll();
                            int play_id = listBean.getLive_id();
                            int play_sid = listBean.getLive_s_id();

                            int live_states = listBean.getLive_states();
                            String cla_url = listBean.getCla_url();
                            SharedPreferencesUtil.getInstance(mContext).putSP("class_url",cla_url);
                            if (live_states == 3){
                                List<YPLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(play_name, play_replay_id, play_duration + "", "", "");
                                huodeVideoInfo.setNickname(play_instructor);
                                huodeVideoInfo.setVideoTitle(play_name);
                                huodeVideoInfo.setVideoId(play_replay_id);
                                huodeVideoInfo.setIs_coll(is_coll);
                                huodeVideoInfo.setColId(play_id+"");
                                huodeVideoInfo.setSid(play_sid+"");
                                huodeVideoInfo.setCid(play_id+"");
                                if (rect != null) {
                                    if ( rect.size() > 0) {
                                        for (int j = 0; j < rect.size(); j++) {
                                            int lecture_at = rect.get(j).getLecture_at();
                                            String total_at = rect.get(j).getTotal_at();
                                            if (OtherUtils.isNumeric(total_at)) {
                                                Double pe = (Double.valueOf(lecture_at) / Double.valueOf(total_at)) * 100;
                                                if (pe > 0 && pe < 1) {
                                                    huodeVideoInfo.setStrTimes("1");
                                                }else {
                                                    huodeVideoInfo.setStrTimes(XMathUtil.pronum(lecture_at, Integer.valueOf(total_at)));
                                                }
                                                // play_duration is replaced by the numeric total_at,
                                                // or by 0 when total_at is not numeric; the last
                                                // rect entry decides.
                                                play_duration = Integer.valueOf(total_at);
                                            } else {
                                                play_duration = 0;
                                                huodeVideoInfo.setStrTimes("0");
                                            }
                                        }
                                    }
                                } else {
                                    // A null rect gives zero progress, while an empty one leaves
                                    // the progress unset.
                                    huodeVideoInfo.setStrTimes("0");
                                }
                                huodeVideoInfo.setVideoTime(play_duration + "");
                                int live_platform = listBean.getLive_platform();
                                if (live_platform!=2){
                                    videoDatas.add(huodeVideoInfo);
                                }
                            }
                        }
                        startIntent();
                    }
                }
            }
        }
        // Reply to the check sent on click. An err of 0 fetches the lesson list with the same
        // maps: recorded when cord_typ is 1 and live for any other type. An err of 1 or 2 shows
        // the server's message, and other codes do nothing.
        if (o instanceof YPEstAddBean) {
            YPEstAddBean estAddBean = (YPEstAddBean) o;
            int err = estAddBean.getErr();
            String msg = estAddBean.getMsg();
            if (err == 0) {
                Log.e("TAG", "onScuess: " + 0);
                if (cord_typ == 1) {
                    YPCourseTabPresenter presenter = new YPCourseTabPresenter(this);
                    presenter.starts(headmap, paramap);
                } else {
                    YPCourseTabPresenter presenter = new YPCourseTabPresenter(this);
                    presenter.startsLive(headmap, paramap);
                }
            } else if (err == 1) {
                Log.e("TAG", "onScuess: " + 1);
                ToastUtil.showText(mContext, msg);
            } else if (err == 2) {
                Log.e("TAG", "onScuess: " + 2);
                ToastUtil.showText(mContext, msg);
            }
        }
    }
    /**
     * Image span that centres its drawable on the text line instead of resting it on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The line's centre is the mean of baseline+descent and baseline+ascent, minus half
            // the drawable's height. With y 50, ascent -40, descent 10 and a 48 px drawable:
            // (60+10)/2 - 24 = 11, and the extra -3 moves it to 8.
            int transY = ((y + fm.descent + y + fm.ascent) / 2)
                    - b.getBounds().bottom / 2;
            // save and restore keep the translation from shifting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }

    }
}
