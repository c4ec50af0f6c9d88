/*
 * Renders the sessions of one group and starts playback when a finished session is tapped. Binding
 * branches on live_states. State 3 shows the duration and a tap area that checks the two storage
 * permissions, saves course ids to SharedPreferences and asks YPCourseTabPresenter for the
 * playback list. State 2 shows a waiting notice. The presenter answers through onScuess or onFaile
 * because this adapter is its Contract.BaseView. onScuess turns the reply into HuodeVideoInfo
 * entries and opens NewSpeedPlayActivity for the row whose index was stored in posi at tap time,
 * so posi links a click to the later callback.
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
import io.dcloud.yuanpei.bean.live.YPLiveStreamBean;
import io.dcloud.yuanpei.bean.live.YPOpenBackBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseTabPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.XMathUtil;
import io.dcloud.yuanpei.view.AuthorityDialog;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YPOpenBackTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    private final int positions;
    public Activity mContext;
    private List<YPLiveStreamBean.DataBean.ListBean> listBean;
    private OnItemClickListener mListener;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private String s_name1;
    private EventT event;
    /**
     * Written inside the onScuess loop and not reset per entry, so an entry whose rect list is
     * empty reuses the duration left by the previous entry.
     */
    private int time;
    private String live_bao_app_id;
    private String live_bao_app_secret;
    private String live_bao_user_id;
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Set from every returned entry in turn, so the intent carries the years value of the last
     * entry in the reply.
     */
    private int years;
    /**
     * Index of the tapped row, set in the click handler and read in onScuess; it has to be set
     * before the presenter answers.
     */
    private int posi;

    public YPOpenBackTwoAdapter(List<YPLiveStreamBean.DataBean.ListBean> listBean, Activity mContext, int position) {

        positions = position;
        this.listBean = listBean;
        this.mContext = mContext;
    }

    public YPOpenBackTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_open_back_two, parent, false);
        HandViewHolder handViewHolder = new HandViewHolder(view);

        return handViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder viewHolder = (HandViewHolder) holder;
        String s_name = listBean.get(position).getS_name();
        String ss_name = listBean.get(position).getSs_name();
        int live_lat = listBean.get(position).getLive_lat();
        int live_eat = listBean.get(position).getLive_eat();
        String live_courseware = listBean.get(position).getLive_courseware();
        int live_states = listBean.get(position).getLive_states();
        String live_instructor = listBean.get(position).getLive_instructor();
        int live_s_id = listBean.get(position).getLive_s_id();
        List<YPLiveStreamBean.DataBean.RectBean> rect = listBean.get(position).getRect();


        String stringEnd = DateUtil.getStringEnd(live_lat);
        String stringEnd1 = DateUtil.getStringEnd(live_eat);


        // State 3 rows show the finished-session icon, a duration and a background, and their tap
        // area requests playback.
        if (live_states == 3) {
            // The title hides only when both names are empty; otherwise the spanned text is built
            // from ss_name alone, followed by the play icon from OtherUtils.textSpanner.
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                viewHolder.histoey_course_name.setVisibility(View.GONE);
            } else {
                viewHolder.histoey_course_name.setVisibility(View.VISIBLE);
                SpannableString sp = OtherUtils.textSpanner(mContext, ss_name, R.mipmap.yp_collect_course_list_play_img);
                // Adds 12 pixels of extra space between lines, with a multiplier of 1.
                viewHolder.histoey_course_name.setLineSpacing(12, 1);
                viewHolder.histoey_course_name.setText(sp);


            }


            // With several rect entries each pass overwrites the text, so the last entry decides
            // it; a total_at of "0" falls back to live_duration. Values are seconds shown as whole
            // minutes by integer division, so 2700 gives 45 and 150 gives 2.
            if (rect != null) {
                // An empty rect list sets no duration, so the text keeps whatever this holder
                // showed when it was last bound.
                if (rect.size() > 0) {
                    for (int i = 0; i < rect.size(); i++) {
                        String total_at = rect.get(i).getTotal_at();
                        if (!total_at.equals("0")) {
                            int t = Integer.valueOf(total_at);
                            viewHolder.history_schedule.setText("时长:" + t / 60 + "分钟");

                        } else {
                            int live_duration = listBean.get(position).getLive_duration();
                            viewHolder.history_schedule.setText("时长:" + live_duration / 60 + "分钟");

                        }
                    }
                }

            } else {
                int live_duration = listBean.get(position).getLive_duration();
                viewHolder.history_schedule.setText("时长:" + live_duration / 60 + "分钟");

            }


            viewHolder.re_back.setBackgroundResource(R.mipmap.yp_livea_img);
            // Playback needs both READ and WRITE external storage permissions; the request goes
            // out only when both are granted.
            viewHolder.re_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("tag", "onClick: ");
                    //判断权限是否已经授予
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        //已经授权
                        posi = position;
                        // posi has just been set to this row so that onScuess can find it again;
                        // the local variable shadows the field, so the field is reached through
                        // the outer instance.
                        YPLiveStreamBean.DataBean.ListBean listBean = YPOpenBackTwoAdapter.this.listBean.get(position);

                        String s_name1 = listBean.getS_name();


                        int live_id = listBean.getLive_id();
                        int live_s_id1 = listBean.getLive_s_id();


                        // Saves the course name and ids under fixed keys in the app-wide
                        // preferences before the request, so the player and download screens can
                        // read which course is active.
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", s_name1);
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("courseId", (live_s_id1 + ""));
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.downloadingProId, live_id + "");
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.downloadingProName, s_name1);
                        // The saved token becomes the only entry of the Authorization header map.
                        String sp = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                        HashMap<String, Object> token = new HashMap<>();
                        token.put("Authorization", sp);
                        HashMap<String, Object> queryMap = new HashMap<>();
                        // live_s_id is the value captured when this row was bound, not re-read at
                        // click time.
                        queryMap.put("s_id", live_s_id);
                        queryMap.put("typ", "2");
                        queryMap.put("rule", "1");
                        // Each tap builds a new presenter with this adapter as its view, so the
                        // reply comes back to onScuess or onFaile on this instance.
                        new YPCourseTabPresenter(YPOpenBackTwoAdapter.this).startPlayBack(token, queryMap);
                    } else {

                        // Without both permissions only the dialog is shown and no request is
                        // sent.
                        new AuthorityDialog("视频学习", mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                    }

                }
            });


        } else if (live_states == 2) {
            // State 2 uses the same title rule with the waiting icon; its tap area only shows a
            // toast asking the user to wait.
            if (TextUtils.isEmpty(ss_name) && TextUtils.isEmpty(s_name)) {
                viewHolder.histoey_course_name.setVisibility(View.GONE);
            } else {
                viewHolder.histoey_course_name.setVisibility(View.VISIBLE);

                SpannableString sp = OtherUtils.textSpanner(mContext, ss_name, R.mipmap.yp_qidai_img_theme);
                viewHolder.histoey_course_name.setLineSpacing(12, 1);
                viewHolder.histoey_course_name.setText(sp);
            }

            viewHolder.history_schedule.setVisibility(View.VISIBLE);

            viewHolder.history_schedule.setText("回放生成中");
            viewHolder.re_back.setBackgroundResource(R.mipmap.livee_img);

            viewHolder.re_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showText(mContext, "回放生成中，请耐心等待");
                }
            });
        }

        viewHolder.hand_name.setText(live_instructor);

        // The avatar text is the last character of the instructor name, so "ABC" shows "C"; a null
        // or empty name hides it.
        if (!TextUtils.isEmpty(live_instructor)) {
            if (live_instructor.length() > 0) {
                viewHolder.hand_text.setVisibility(View.VISIBLE);

                String text = live_instructor.substring((live_instructor.length() - 1));
                viewHolder.hand_text.setText(text);
            } else {
                viewHolder.hand_text.setVisibility(View.GONE);


            }


        } else {
            viewHolder.hand_text.setVisibility(View.GONE);

        }

        // history_time is hidden for every row, whatever its state.
        viewHolder.history_time.setVisibility(View.GONE);


        viewHolder.history_text.setText(live_courseware);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Continues only for a YPOpenBackBean with err 0, non-null data and a non-empty list; any
     * other reply returns with no visible effect.
     */
    @Override
    public void onScuess(Object obj) {
        if (obj instanceof YPOpenBackBean) {
            YPOpenBackBean yPOpenBackBean = (YPOpenBackBean) obj;
            if (yPOpenBackBean.getErr() == 0) {
                YPOpenBackBean.DataBean data = yPOpenBackBean.getData();
                if (data != null) {
                    List<YPOpenBackBean.DataBean.ListBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        // Built fresh on each success, so a second tap does not add to the
                        // playlist left by an earlier one.
                        videoDatas = new ArrayList<>();

                        for (int i = 0; i < list.size(); i++) {
                            String live_courseware = list.get(i).getLive_courseware();
                            int live_duration = list.get(i).getLive_duration();
                            String live_revideo_id = list.get(i).getLive_revideo_id();
                            String live_instructor = list.get(i).getLive_instructor();
                            int is_coll = list.get(i).getIs_coll();
                            int live_id = list.get(i).getLive_id();
                            int live_s_id = list.get(i).getLive_s_id();
                            String cla_url = list.get(i).getCla_url();
                            years = list.get(i).getYears();
                            // Written for every entry, so the stored class_url ends as the last
                            // entry's value.
                            SharedPreferencesUtil.getInstance(mContext).putSP("class_url", cla_url);
                            List<YPOpenBackBean.DataBean.RectBean> rect = list.get(i).getRect();


                            int live_states = list.get(i).getLive_states();
                            int live_platform = list.get(i).getLive_platform();

                            // Only entries with state 3 and live_platform 1 join the playlist; the
                            // others still update years and class_url.
                            if (live_states == 3 && live_platform == 1) {
                                HuodeVideoInfo surpasMap = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", "");
                                surpasMap.setNickname(live_instructor);
                                surpasMap.setVideoTitle(live_courseware);
                                surpasMap.setVideoId(live_revideo_id);
                                surpasMap.setIs_coll(is_coll);
                                surpasMap.setColId(live_id + "");
                                surpasMap.setSid(live_s_id + "");
                                surpasMap.setCid(live_id + "");

                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        for (int k = 0; k < rect.size(); k++) {
                                            int lecture_at = rect.get(k).getLecture_at();
                                            String total_at = rect.get(k).getTotal_at();

                                            // Progress is a percentage. A value above 0 and below
                                            // 1 is shown as "1", so a barely started video does
                                            // not read as unwatched: lecture_at 5 with total_at
                                            // 1000 gives 0.5, which is shown as 1. All other
                                            // values are formatted by XMathUtil.pronum.
                                            Double progress = Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100;
                                            if (progress > 0 && progress < 1) {
                                                surpasMap.setStrTimes("" + 1);
                                            } else {
                                                String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                surpasMap.setStrTimes(pronum);
                                            }

                                            // After the loop, time holds the total_at of the last
                                            // rect entry.
                                            time = Integer.valueOf(total_at);
                                        }
                                    }

                                } else {
                                    // With no rect data the full live_duration is used and
                                    // progress is set to "0".
                                    time = live_duration;
                                    surpasMap.setStrTimes("" + 0);
                                }

                                surpasMap.setVideoTime(time + "");

                                videoDatas.add(surpasMap);
                            }

                        }


                        // The playlist comes from the reply, but the starting video, title and ids
                        // come from this adapter's own row at posi.
                        YPLiveStreamBean.DataBean.ListBean listBean = this.listBean.get(posi);
                        String live_revideo_id = listBean.getLive_revideo_id();
                        int live_s_id = listBean.getLive_s_id();


                        String live_courseware = listBean.getLive_courseware();


                        int live_id = listBean.getLive_id();

                        // Saves the subject id app-wide before the player opens.
                        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.SUBJECT, live_s_id + "");


                        // The player receives the tapped video's id and title, the playlist as a
                        // Parcelable list, type 2 and playback 1.
                        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", live_revideo_id);
                        intent.putExtra("videoTitle", live_courseware);
                        intent.putExtra("tag", "1");
                        intent.putExtra("title", "目录");
                        intent.putExtra("cid", live_id + "");
                        intent.putExtra("sid", live_s_id + "");
                        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                        intent.putExtra("type", 2);
                        intent.putExtra("years", years);
                        intent.putExtra("playback", 1);


                        // The player opens only when at least one entry passed the state and
                        // platform check.
                        if (videoDatas != null && videoDatas.size() > 0) {

                            mContext.startActivity(intent);

                        }


                    }


                }
            }

        }
    }

    @Override
    public void onFaile(String str) {

        netError(str);
    }

    /**
     * Messages containing ConstantsYuanPei.hostError are replaced by a generic network-unavailable
     * toast; all others are shown as received.
     */
    public void netError(String str) {
        if (str.contains(ConstantsYuanPei.hostError)) {
            ToastUtil.showText(mContext, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(mContext, str);
        }

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // listBean must not be null, since its size is read directly.
        return listBean.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public interface EventT {
        void joinClass(List bean, int position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView histoey_course_name;
        TextView history_text;
        TextView history_schedule;
        ImageView hand_img;
        TextView hand_text;
        TextView hand_name;
        RelativeLayout state;
        RelativeLayout re_back;
        TextView history_time;
        RelativeLayout re_no;


        public HandViewHolder(View view) {
            super(view);
            histoey_course_name = (TextView) view.findViewById(R.id.histoey_course_name);
            history_text = (TextView) view.findViewById(R.id.history_text);
            history_schedule = (TextView) view.findViewById(R.id.history_schedule);
            hand_img = (ImageView) view.findViewById(R.id.hand_img);
            hand_text = (TextView) view.findViewById(R.id.hand_text);
            hand_name = (TextView) view.findViewById(R.id.hand_name_text);
            state = (RelativeLayout) view.findViewById(R.id.state);
            re_back = (RelativeLayout) view.findViewById(R.id.re_back);
            history_time = (TextView) view.findViewById(R.id.history_time);
            re_no = (RelativeLayout) view.findViewById(R.id.re_no);
        }
    }

    /**
     * ImageSpan that centers its image on the text line instead of resting it on the baseline.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // image to draw
            Drawable b = getDrawable();
            // font metrics of text to be replaced
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The line's middle is y plus the average of descent and ascent, minus half the image
            // height. With y 40, ascent -30, descent 8 this gives (48 + 10) / 2 = 29; a
            // 20-pixel-tall image then gives 29 - 10 = 19, and the translate lifts it 3 more
            // pixels.
            int transY = (y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2;
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
