/*
 * Drives a RecyclerView of course rows, each followed by one trailing footer row, or a single
 * error row instead when the network flag is set. Binding fills each row with its title, teacher
 * badges and lesson count, and on row 0 a panel showing the most recent study record taken from
 * the second list. Tapping that panel, once storage permissions are granted, sends a request
 * through YPCourseHistoryPresenter with this adapter as the view. The YPEstAddBean answer then
 * triggers a catalogue request, recorded or live depending on cord_typ. The catalogue answer
 * becomes a playlist that startIntent hands to the player. Fields such as posi, cord_typ,
 * cord_s_id, headmap, paramap and videoDatas carry state from bind to click to callbacks, so this
 * chain only works in that order.
 */
package io.dcloud.yuanpei.adapter.course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.YPClassNameBean;
import io.dcloud.yuanpei.bean.course.YPCourseTabClass;
import io.dcloud.yuanpei.bean.live.YPLiveCourseBean;
import io.dcloud.yuanpei.bean.publicbean.YPEstAddBean;
import io.dcloud.yuanpei.fragment.course.YPCourseTabFragment;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseHistoryPresenter;
import io.dcloud.yuanpei.presenter.course.YPCourseTabPresenter;
import io.dcloud.yuanpei.util.NetTwoUtil;
import io.dcloud.yuanpei.util.NetUtil;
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
 * Implements Contract.BaseView so that the presenters created in the click handler and in onScuess
 * report their results back to this adapter.
 */
public class YPCourseCollQuesAdapter extends RecyclerView.Adapter implements Contract.BaseView {

    /**
     * Activity used to inflate the footer, load resources, check permissions, show toasts and
     * dialogs, and start the handout and player activities.
     */
    public Activity mContext;

    /**
     * Copied from the last non-null study record during bind and sent as the "s_id" parameter of
     * the click request.
     */
    private int cord_s_id;
    /**
     * Also set from the last non-null record; 1 selects starts() over startsLive() in onScuess,
     * and the value goes to the player as "type".
     */
    private int cord_typ;

    /**
     * Position of the tapped panel row, stored on click so that startIntent can read
     * data.get(posi) later, after the asynchronous callbacks.
     */
    private int posi;

    /**
     * Course rows shown by the adapter; getItemCount adds one footer position after them.
     */
    private List<YPClassNameBean.DataBean.ListBean> list;
    /**
     * Study records; only row 0 shows them, and the last non-null entry decides what that panel
     * displays.
     */
    private List<YPClassNameBean.Data1Bean> data;
    /**
     * Written during bind from a study record's name list; the panel click only sends its request
     * when this list is non-empty.
     */
    private List<YPClassNameBean.Data1Bean.SNameBean> s_name1;

    /**
     * Icon reloaded from resources on every bind and prefixed to titles of rows whose s_typ is 2.
     */
    private Drawable drawable;

    /**
     * View types: getItemViewType returns FOOT_VIEW for the position after the last row and
     * NETERROR when nonet is set. Otherwise it returns the default 0, which reaches the else
     * branch of onCreateViewHolder.
     */
    private static final int FOOT_VIEW = 1;
    private static final int DATALIST = 2;
    private static final int NETERROR = 2;
    private OnItemClickListener mListener;

    /**
     * Year of the most recently bound row; startIntent prefixes it to the player title, so the
     * value depends on which row bound last.
     */
    private int s_year;
    private String str2;
    private RoundedBackgroundSpan span;
    /**
     * When true, the adapter shows exactly one error row, whatever the list holds.
     */
    private boolean nonet;

    /**
     * Playlist rebuilt by each catalogue response; startIntent only starts the player when it is
     * non-null and non-empty.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * Request header and parameters built on click and reused unchanged for the follow-up
     * catalogue request in onScuess.
     */
    private HashMap<String,Object> headmap;
    private HashMap<String,Object> paramap;

    private String token;
    private int s_typ1;
    /**
     * Year taken from the last catalogue entry processed and passed to the player as "years".
     */
    private int s_year1;
    /**
     * Owner fragment, used only by the error row's retry button to reload data.
     */
    private YPCourseTabFragment YPCourseTabFragment;

    /**
     * List-based constructor: nonet stays false, so the rows and the footer are shown immediately.
     */
    public YPCourseCollQuesAdapter(List<YPClassNameBean.DataBean.ListBean> list, Activity mContext, List<YPClassNameBean.Data1Bean> data){
        this.list =list;
        this.mContext= mContext;
        this.data=data;
    }

    /**
     * Error-state constructor. The list stays unset, so setData must supply one before the adapter
     * is shown with nonet false, because getItemCount reads list.size().
     */
    public YPCourseCollQuesAdapter(boolean nonet, Activity mContext, YPCourseTabFragment YPCourseTabFragment) {
        this.mContext= mContext;
        this.nonet = nonet;
        this.YPCourseTabFragment = YPCourseTabFragment;

    }

    /**
     * Switches between the single error row and the normal list, then redraws every position
     * because the item count changes.
     */
    public void setNeterror(boolean noNetWork){
        this.nonet=noNetWork;
        Log.e("tag", "setNeterror: "+nonet);
        notifyDataSetChanged();
    }

    /**
     * Stores the given list as the row source and redraws all rows, including the footer.
     */
    public void setData(List<YPClassNameBean.DataBean.ListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }



    /**
     * The footer is inflated without a parent. The error and data rows are inflated against the
     * parent with attachToRoot false, so their layout params come from the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == FOOT_VIEW) {
            Log.e("tag", "onCreateViewHolder:FOOT_VIEW ");
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            viewHolder = new FootHolder(view);
        }else if (viewType == NETERROR) {
            Log.e("tag", "onCreateViewHolder:else ");
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nonet_height, parent, false);
            viewHolder = new NetHolder(v);
        } else {
            Log.e("tag", "onCreateViewHolder: ");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_course_coll_ques, parent, false);
            viewHolder = new HandViewHolder(view);
        }
        return viewHolder;
    }


    //给布局赋值
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only data rows are bound here; the footer and error holders set their content once in
        // their constructors.
        if (holder instanceof HandViewHolder) {
            final HandViewHolder viewHolder = (HandViewHolder) holder;
            viewHolder.course_item_left_text.setText("查看讲义");
            int s_id = list.get(position).getS_id();
            YPClassNameBean.DataBean.ListBean listBean = list.get(position);

            String tNames = listBean.getTNames();
            String s_name= listBean.getS_name();
            // Teacher badges: names are split on commas and empty pieces are dropped. For example,
            // "张三,,李四" yields two names, so badge a shows "三", badge b shows "四" and badge c is
            // hidden.
            if (!TextUtils.isEmpty(tNames)) {
                String[] split1 = tNames.split("\\,");
                List<String> stringList = new ArrayList<>();

                for (int i = 0; i < split1.length; i++) {
                    if(!TextUtils.isEmpty(split1[i])){
                        stringList.add(split1[i]);
                    }
                }

                // Each pass sets the same three badges from the first three names, so the result
                // is the same however many passes run.
                for (int i = 0; i < stringList.size(); i++) {
                    if(stringList.size()>=1){
                        int length = stringList.get(0).length();
                        if (length>0){
                            // The badge text is the last character of the name, taken with
                            // substring(length - 1).
                            String substring = stringList.get(0).substring(length - 1);
                            viewHolder.course_headimg_text_a.setText(substring);
                            viewHolder.course_headimg_text_a.setVisibility(View.VISIBLE);
                        }
                    }

                    if(stringList.size()>=2){
                        viewHolder.course_headimg_text_b.setVisibility(View.VISIBLE);
                        int length = stringList.get(1).length();
                        if (length>0){
                            String substring = stringList.get(1).substring(length - 1);
                            viewHolder.course_headimg_text_b.setText(substring);
                        }
                    }else {
                        viewHolder.course_headimg_text_b.setVisibility(View.GONE);
                    }

                    if(stringList.size()>=3){
                        int length = stringList.get(2).length();
                        if (length>0){
                            String substring = stringList.get(2).substring(length - 1);
                            viewHolder.course_headimg_text_c.setVisibility(View.VISIBLE);
                            viewHolder.course_headimg_text_c.setText(substring);
                        }
                    }else {
                        viewHolder.course_headimg_text_c.setVisibility(View.GONE);
                    }

                }
            } else {
                // With no teacher names, all three badges are hidden so that a recycled holder
                // does not keep another row's badges.
                viewHolder.course_headimg_text_c.setVisibility(View.GONE);
                viewHolder.course_headimg_text_b.setVisibility(View.GONE);
                viewHolder.course_headimg_text_a.setVisibility(View.GONE);
            }

            if (listBean!=null){
                int count = listBean.getCount();
                viewHolder.course_play_text.setText("共"+count+"课次");
            }

            // The study panel appears only on position 0 and only when data is non-empty; every
            // other row hides it.
            if (data!=null){
                if (data.size()>0){
                    if(position==0){
                        viewHolder.course_rl.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.course_rl.setVisibility(View.GONE);
                    }
                    // Each non-null record overwrites the panel text and the cord_* fields, so
                    // after the loop they reflect the last non-null entry in data.
                    for (int i = 0; i < data.size(); i++) {
                        YPClassNameBean.Data1Bean data1Bean = data.get(i);
                        if (data1Bean!=null){
                            String pronum = XMathUtil.pronum(data1Bean.getCord_lecture_at(), data1Bean.getCord_total_at());
                            // Progress results "0", "NaN" and any string containing "∞" all
                            // display as 1%; any other result is shown as given, followed by a
                            // percent sign.
                            if (!pronum.equals("0")){
                                if (pronum.equals("NaN") || pronum.contains("∞")){
                                    viewHolder.course_study_plan.setText("已看1%");
                                }else {
                                    viewHolder.course_study_plan.setText("已看"+pronum+"%");
                                }
                            }else{
                                viewHolder.course_study_plan.setText("已看1%");
                            }


                            String cord_name = data1Bean.getCord_name();

                            SpannableStringBuilder spanStrBuilder = new SpannableStringBuilder();
                            // The prefix is four label characters plus three spaces, 7 characters
                            // in all. The span over 0 to 5 draws the rounded background behind the
                            // label and the first space only.
                            spanStrBuilder.append("上次学习  "+" ");
                            span = new RoundedBackgroundSpan(ContextCompat.getColor(mContext, R.color.dataBackgrounds), ContextCompat.getColor(mContext, R.color.use_gray));
                            spanStrBuilder.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            spanStrBuilder.append(" ");
                            if (!TextUtils.isEmpty(cord_name)){
                                spanStrBuilder.append(cord_name);
                            }
                            viewHolder.course_text.setText(spanStrBuilder);

                            // This write through this.data is what fills the field checked by the
                            // panel click; the later local s_name1 shadows it within the rest of
                            // the bind.
                            s_name1 = this.data.get(i).getS_name();
                            cord_typ = this.data.get(i).getCord_typ();
                            cord_s_id = this.data.get(i).getCord_s_id();
                        }
                    }
                }else{
                    viewHolder.course_rl.setVisibility(View.GONE);
                }
            }else{
                viewHolder.course_rl.setVisibility(View.GONE);
            }


            drawable = mContext.getResources().getDrawable(R.mipmap.yp_live_lesson);
            // The icon is sized 40 by 16 dp, converted to pixels for the current screen density.
            int picWidth = DensityUtil.dp2px(mContext, 40);
            int picHeight = DensityUtil.dp2px(mContext, 16);


            String s_name1 = list.get(position).getS_name();
            s_year = list.get(position).getS_year();
            int s_typ = list.get(position).getS_typ();

            // A non-zero year is glued directly in front of the name. For example, year 5 and name
            // "X" give "5X"; a year of 0 leaves just the name.
            if (s_year!=0){
                str2 = s_year +s_name1 ;
            }else{
                str2 = s_name1;
            }

            // For s_typ 2, two spaces are prepended and the first is replaced by the centred icon
            // span, which leaves one space between the icon and the title. Extra line spacing of
            // 12 px is applied to that row.
            if (s_typ==2){
                String string ="  "+str2;
                SpannableString text = new SpannableString(string);
                drawable.setBounds(0, 0, picWidth, picHeight);
                text.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
                viewHolder.name.setLineSpacing(12, 1);
                viewHolder.name.setText(text);
            }else { 
                viewHolder.name.setText(str2);
            }

            // Opening the handout requires both storage permissions. Without them, a permission
            // dialog is shown instead of navigating.
            viewHolder.course_item_left_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否有某项权限
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        // The row id is read from the list when the click happens, using the
                        // position captured at bind time, and passed as the string extra "sid".
                        int s_id = list.get(position).getS_id();
                        Intent intent = new Intent(mContext, NewJiangYiActivity.class);
                        intent.putExtra("sid", s_id + "");
                        mContext.startActivity(intent);
                    } else {
                        new AuthorityDialog("查看讲义", mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                    }

                }
            });

            // A row tap forwards the bound position to the registered listener; with no listener
            // the tap does nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClick(v,position);
                    }
                }
            });

            viewHolder.course_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否有某项权限
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        // A status of 1 only shows a toast, 0 or 2 continue, and any other value
                        // does nothing.
                        int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                        Log.e("TAG", "onViewClicked: ==-=-="+netWorkStart );
                        if (netWorkStart==1){
                            ToastUtil.showText(mContext,"网络不可用，请检查网络");
                        }else if(netWorkStart==0 || netWorkStart==2){
                            // The panel only exists on row 0, so posi is 0 whenever this runs.
                            posi = position;
                            String s_class_url = listBean.getS_class_url();
                            // The request is sent once when s_name1 has entries. The field must
                            // already have been set by a bind that ran with a non-empty data list.
                            if (YPCourseCollQuesAdapter.this.s_name1 != null && YPCourseCollQuesAdapter.this.s_name1.size() > 0) {
                                // The body ends in break, so at most one request is sent per
                                // click, however many names the list holds.
                                for (int j = 0; j < YPCourseCollQuesAdapter.this.s_name1.size(); j++) {
                                    SharedPreferencesUtil.getInstance(mContext).putSP("class_url", s_class_url);

                                    token = SharedPreferencesUtil.getInstance(mContext).getSP("token");
                                    String classUrl = listBean.getS_name();
                                    // The record id is read from data at the tapped position,
                                    // which is 0 here, and saved under the downloading key as a
                                    // string.
                                    int cord_id = data.get(position).getCord_id();
                                    data.get(position).getCord_s_id();
                                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.downloadingProId, cord_id + "");

                                    // The saved token goes into the Authorization header, and the
                                    // parameters carry the last record's s_id and typ plus rule
                                    // "1". Both maps are kept for the next request.
                                    headmap = new HashMap<>();
                                    headmap.put("Authorization",token);
                                    paramap= new HashMap<>();
                                    paramap.put("s_id",cord_s_id);
                                    paramap.put("typ",cord_typ);
                                    paramap.put("rule","1");
                                    // The presenter calls back into onScuess, whose YPEstAddBean
                                    // branch carries the flow on to the catalogue request.
                                    new YPCourseHistoryPresenter(YPCourseCollQuesAdapter.this).forbidden(headmap,paramap);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Without storage permission the video flow does not start, and the dialog
                        // is shown instead.
                        new AuthorityDialog("查看学习视频", mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                    }
                }
            });
        }
    }


    //播放视频
    public void startIntent() {
        // Reads the record at posi, so data must still hold that index when the catalogue response
        // arrives.
        YPClassNameBean.Data1Bean bean = data.get(posi);
        int cord_id = bean.getCord_id();
        String cord_url = bean.getCord_url();
        int cord_s_id = bean.getCord_s_id();
        String cord_name = bean.getCord_name();
        int cord_dur = bean.getCord_dur();               //总时长
        int cord_lecture_at = bean.getCord_lecture_at(); //已观看时长
        int cord_cc_id = bean.getCord_cc_id();

        int cord_total_at = bean.getCord_total_at();     // 总时长

        SharedPreferencesUtil.getInstance(mContext).putSP("courseId", "" + cord_s_id);
        // A progress result of "100" makes the player start at time 0. Any other result resumes at
        // cord_lecture_at.
        String s = XMathUtil.pronum(cord_lecture_at, Integer.valueOf(cord_total_at));
        List<YPClassNameBean.Data1Bean.SNameBean> s_name = bean.getS_name();
        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.SUBJECT, cord_s_id + "");
        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", cord_url);
        intent.putExtra("videoTitle", cord_name);
        intent.putExtra("tag", "1");
        // Title choice: a non-empty name list gives the row year plus the first name, a null list
        // gives cord_name, and an empty non-null list adds no title extra.
        if (s_name != null) {
            if (s_name.size() > 0) {
                intent.putExtra("title", s_year+ s_name.get(0).getS_name());
            }
        } else {
            intent.putExtra("title", cord_name);
        }
        intent.putExtra("cid", cord_cc_id + "");
        intent.putExtra("sid", cord_s_id + "");
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        if (s.equals("100")) {
            intent.putExtra("time", 0);
        } else {
            intent.putExtra("time", cord_lecture_at);
        }
        intent.putExtra("type", cord_typ);   //1是录播 2是直播
        intent.putExtra("years", s_year1);
        // Launches only with a non-empty playlist, so a catalogue response that added no entries
        // leaves the screen unchanged.
        if (videoDatas != null) {
            if (videoDatas.size() > 0) {
                mContext.startActivity(intent);
            }
        }
    }


    //获取数据成功后调取
    @Override
    public void onScuess(Object value) {

        // Handles three response types: the recorded catalogue, the live catalogue and the access
        // check. Any other value is ignored.
        if (value instanceof YPCourseTabClass){//目录

                YPCourseTabClass playClass = (YPCourseTabClass) value;
                    int err = playClass.getErr();

                    // Only err 0 is processed; any other err drops the response without feedback.
                    if (err==0){
                        YPCourseTabClass.DataBean data = playClass.getData();
                        if (data!=null){
                            List<YPCourseTabClass.DataBean.ListBean> list = data.getList();
                            if (list!=null){
                                if (list.size()>0){
                                    // Each response replaces the playlist, so entries never
                                    // accumulate across taps.
                                    videoDatas = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        YPCourseTabClass.DataBean.ListBean listBean = list.get(i);
                                        String play_name = listBean.getPlay_name();
                                        int duration = listBean.getPlay_duration();
                                        String videoId = listBean.getPlay_replay_id();
                                        String nickname = listBean.getPlay_instructor();
                                        int is_coll = listBean.getIs_coll();
                                        int play_id = listBean.getPlay_id();
                                        int play_sid = listBean.getPlay_sid();
                                        s_year1 = listBean.getS_year();
                                        List<YPCourseTabClass.DataBean.ListBean.RectBean> rect = listBean.getRect();

                                        // Duration starts as the entry's own play duration and may
                                        // be replaced by a numeric total from the progress
                                        // records.
                                        HuodeVideoInfo videoInfo = new HuodeVideoInfo(play_name, videoId, duration + "", "", "");

                                        videoInfo.setNickname(nickname);
                                        videoInfo.setVideoTitle(play_name);
                                        videoInfo.setVideoId(videoId);
                                        videoInfo.setIs_coll(is_coll);
                                        videoInfo.setColId(play_id + "");
                                        videoInfo.setSid(play_sid + "");
                                        videoInfo.setCid(play_id + "");
                                        videoInfo.setYear(s_year1 + "");

                                        // Every progress record overwrites the entry's progress,
                                        // so the last one wins. For example, lecture 30 with total
                                        // "6000" gives 30/6000*100 = 0.5, which lies between 0 and
                                        // 1, so progress is set to "1" and the start time is left
                                        // as it was.
                                        if (rect!=null){
                                            if (rect.size()>0){
                                                for (int j = 0; j < rect.size(); j++) {
                                                    int lecture_at = rect.get(j).getLecture_at();
                                                    String total_at = rect.get(j).getTotal_at();
                                                    //判断是否是数字的
                                                    if (OtherUtils.isNumeric(total_at)){
                                                        Double b1 = Double.valueOf(lecture_at);
                                                        Double b2 = Double.valueOf(total_at);
                                                        Double b3 = b1 / b2;
                                                        Double a=  b3*100;
                                                        // Values at or above 1 go to pronum. A 0/0 division
                                                        // yields NaN in double arithmetic, which fails both
                                                        // comparisons and also lands in the else branch.
                                                        if (a>0.0&&a<1.0){
                                                            videoInfo.setStrTimes("1");
                                                        }else{
                                                            String pronums = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                            videoInfo.setStrTimes(pronums);
                                                            if (pronums.equals("100")){
                                                                videoInfo.setStrTime(0);
                                                            }else {
                                                                videoInfo.setStrTime(lecture_at);
                                                            }
                                                        }
                                                        // A numeric total replaces the duration, so the
                                                        // video time shown is the last record's total rather
                                                        // than the catalogue duration.
                                                        duration = Integer.valueOf(total_at);
                                                    }else{
                                                        // A non-numeric total marks progress as "0" and the
                                                        // duration as 0, leaving the start time untouched.
                                                        videoInfo.setStrTimes("0");
                                                        duration =0;
                                                    }
                                                }
                                            }
                                        }else{
                                            // An entry with no progress list starts at 0 with
                                            // progress "0". An empty non-null list changes neither
                                            // value and keeps the catalogue duration.
                                            videoInfo.setStrTime(0);
                                            videoInfo.setStrTimes("0");
                                        }

                                        videoInfo.setVideoTime(duration + "");
                                        videoDatas.add(videoInfo);
                                    }
                                    // Called once after the whole catalogue is converted, so the
                                    // player receives the complete playlist.
                                    startIntent();
                                }
                            }

                        }
                    }
        }else if(value instanceof YPLiveCourseBean){
            YPLiveCourseBean playCourseBean = (YPLiveCourseBean) value;
            int err = playCourseBean.getErr();
            if (err==0){
                YPLiveCourseBean.DataBean data = playCourseBean.getData();
                if (data!=null){
                    List<YPLiveCourseBean.DataBean.ListBean> list = data.getList();
                    if (list!=null){
                        if (list.size()>0){
                            // Same conversion as the recorded branch, with years read from
                            // getYears and entries filtered by state.
                            videoDatas = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                YPLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                                String play_name = listBean.getLive_courseware();
                                int duration = listBean.getLive_duration();
                                String videoId = listBean.getLive_revideo_id();
                                String nickname = listBean.getLive_instructor();
                                int is_coll= listBean.getIs_coll();
                                int play_id = listBean.getLive_id();
                                int play_sid = listBean.getLive_s_id();
                                int live_states = listBean.getLive_states();
                                s_year1=listBean.getYears();
                                // only entries with state 3 are added to the playlist
                                if(live_states==3){
                                    List<YPLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();

                                    HuodeVideoInfo videoInfo = new HuodeVideoInfo(play_name, videoId, duration + "", "", "");

                                    videoInfo.setNickname(nickname);
                                    videoInfo.setVideoTitle(play_name);
                                    videoInfo.setVideoId(videoId);
                                    videoInfo.setIs_coll(is_coll);
                                    videoInfo.setColId(play_id + "");
                                    videoInfo.setSid(play_sid + "");
                                    videoInfo.setCid(play_id + "");
                                    videoInfo.setYear(s_year1 + "");

                                    if (rect!=null){
                                        if (rect.size()>0){
                                            for (int j = 0; j < rect.size(); j++) {
                                                int lecture_at = rect.get(j).getLecture_at();
                                                String total_at = rect.get(j).getTotal_at();
                                                //判断是否是数字的
                                                if (OtherUtils.isNumeric(total_at)){
                                                    Double b1 = Double.valueOf(lecture_at);
                                                    Double b2 = Double.valueOf(total_at);
                                                    Double b3 = b1 / b2;
                                                    Double a=  b3*100;
                                                    if (a>0.0&&a<1.0){
                                                        videoInfo.setStrTimes("1");
                                                    }else{
                                                        String pronums = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                                        videoInfo.setStrTimes(pronums);
                                                        if (pronums.equals("100")){
                                                            videoInfo.setStrTime(0);
                                                        }else{
                                                            videoInfo.setStrTime(lecture_at);
                                                        }
                                                    }
                                                    duration = Integer.valueOf(total_at);
                                                }else{
                                                    // In this branch a non-numeric total resets the
                                                    // start time to 0 instead of setting progress to
                                                    // "0".
                                                    videoInfo.setStrTime(0);
                                                    duration=0;
                                                }
                                            }
                                        }
                                    }else{
                                        // A null progress list only sets progress to "0" here; the
                                        // start time keeps whatever the constructor gave it.
                                        videoInfo.setStrTimes("0");
                                    }

                                    videoInfo.setVideoTime(duration + "");
                                    videoDatas.add(videoInfo);
                                }
                            }
                            // Runs even if no entry passed the state filter; startIntent then
                            // finds an empty playlist and does not launch.
                            startIntent();
                        }
                    }
                }
            }
        }else if(value instanceof YPEstAddBean){
            YPEstAddBean estAddBean = (YPEstAddBean) value;
            int code = estAddBean.getErr();
            String msg = estAddBean.getMsg();
            // Code 0 sends the catalogue request with the same header and parameters as the access
            // check. cord_typ 1 selects the recorded catalogue, and any other value selects the
            // live one.
            if (code == 0){
                Log.e("TAG", "onScuess: 0");
                if(cord_typ==1){
                    new YPCourseTabPresenter(this).starts(headmap,paramap);
                }else {
                    new YPCourseTabPresenter(this).startsLive(headmap,paramap);
                }
            }else if(code==1){
                Log.e("TAG", "onScuess: 1");
                ToastUtil.showText(mContext,msg);
            }else if(code==2){
                Log.e("TAG", "onScuess: 2");
                ToastUtil.showText(mContext,msg);
            }

        }
    }

    /**
     * Failures are not reported to the user, so a failed request simply ends the click flow.
     */
    @Override
    public void onFaile(String value) {

    }

    //该部分是图片与文字的居中问题
    public class CenterAlignImageSpan extends ImageSpan {

        /**
         * ImageSpan that draws its drawable centred on the text line instead of on the baseline.
         */
        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // image to draw
            Drawable b = getDrawable();
            // font metrics of text to be replaced
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the image on the midpoint between ascent and descent. For example, with y
            // 50, ascent -40, descent 10 and a 48 px tall image, the result is (60 + 10)/2 - 24 =
            // 11, and the drawing then moves up 3 px to 8.
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            // Saving and restoring the canvas keeps the translation from shifting text drawn after
            // the span.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Registers the single row-tap listener; a later call replaces the earlier listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * With the flag set only the error row counts. Otherwise the rows plus the footer count, so 3
     * rows give 4 items.
     */
    @Override
    public int getItemCount() {
        if (nonet){
            return 1;
        }else{
            return list.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(nonet){
            return NETERROR;
        }else{
            // position + 1 == list.size() + 1 holds only for position == list.size(), the extra
            // slot after the rows. With 3 rows that is position 3.
            if (list != null && position + 1 == list.size() + 1) {
                return FOOT_VIEW;
            } else {
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * 底部加载
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        /**
         * Static holder whose footer is fixed in the "no more" state: the spinner and loading text
         * are hidden and the completion text is shown.
         */
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(View view) {
            super(view);
            mTvFoot = view.findViewById(R.id.mtv_foot);
            load_text = view.findViewById(R.id.load_text);
            load_complete = view.findViewById(R.id.load_complete);

            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

    /**
     * 联网失败
     */
    class NetHolder extends RecyclerView.ViewHolder {

        /**
         * Inner, non-static holder, so it can read mContext and the owning fragment. The message
         * is chosen once when the holder is created, by checking connectivity, and is not
         * re-evaluated on rebind.
         */
        private LinearLayout net_lin;
        private RelativeLayout foot_lin;

        private TextView retry;
        private TextView text_one;
        private TextView text_two;
        private ImageView imgNet;

        public NetHolder(View view) {
            super(view);
            net_lin = (LinearLayout) view.findViewById(R.id.net_lin);
            text_one = (TextView) view.findViewById(R.id.text_one);
            text_two = (TextView) view.findViewById(R.id.text_two);
            retry = (TextView) view.findViewById(R.id.retry);
            imgNet = (ImageView) view.findViewById(R.id.img_net);

            //判断网络情况
            if (!NetUtil.isNetworkAvailable(mContext)) {
                text_one.setText("您的网络好像出现了点问题");
                text_two.setText("点击按钮再试一下吧!");
                imgNet.setBackground(view.getResources().getDrawable(R.mipmap.net_error));
            } else {
                imgNet.setBackground(view.getResources().getDrawable(R.mipmap.load_fail));
                text_one.setText("数据加载失败");
                text_two.setText("请点击重试");
            }

            retry.setVisibility(View.VISIBLE);
            // Retry only reloads when the adapter was built with the fragment constructor;
            // otherwise the fragment is null and the tap does nothing.
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (YPCourseTabFragment !=null){
                        YPCourseTabFragment.refreshData();
                    }
                }
            });
        }
    }


    /**
     * 首页布局
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the row's views, looked up once per holder so that binds reuse the references.
         */
        TextView name;
        RelativeLayout course_rl;
        TextView course_text;
        TextView course_study_plan;
        TextView course_goon_study;
        ImageView course_headimg_a;
        TextView course_headimg_text_a;
        ImageView course_headimg_b;
        TextView course_headimg_text_b;
        ImageView course_headimg_c;
        TextView course_headimg_text_c;
        RelativeLayout course_play_rl;
        ImageView course_play;
        TextView course_play_text;
        RelativeLayout course_item_left_img_rl;
        TextView course_item_left_text;
        ImageView course_item_left_img;

        public HandViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            course_rl = (RelativeLayout) view.findViewById(R.id.course_rl);
            course_text = (TextView) view.findViewById(R.id.course_text);
            course_study_plan = (TextView) view.findViewById(R.id.course_study_plan);
            course_goon_study = (TextView) view.findViewById(R.id.course_goon_study);
            course_headimg_a = (ImageView) view.findViewById(R.id.course_headimg_a);
            course_headimg_text_a = (TextView) view.findViewById(R.id.course_headimg_text_a);

            course_headimg_b = (ImageView) view.findViewById(R.id.course_headimg_b);
            course_headimg_text_b = (TextView) view.findViewById(R.id.course_headimg_text_b);

            course_headimg_c = (ImageView) view.findViewById(R.id.course_headimg_c);
            course_headimg_text_c = (TextView) view.findViewById(R.id.course_headimg_text_c);

            course_play_rl = (RelativeLayout) view.findViewById(R.id.course_play_rl);
            course_play = (ImageView) view.findViewById(R.id.course_play);
            course_play_text = (TextView) view.findViewById(R.id.course_play_text);

            //课程里面左边部分
            course_item_left_img_rl = (RelativeLayout) view.findViewById(R.id.course_item_left_img_rl);
            course_item_left_text = (TextView) view.findViewById(R.id.course_item_left_text);
            course_item_left_img = (ImageView) view.findViewById(R.id.course_item_left_img);
        }
    }

}
