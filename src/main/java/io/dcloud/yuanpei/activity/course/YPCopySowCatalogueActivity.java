/*
 * Shows the lesson catalogue of one subject and opens the video player for a tapped lesson. initV
 * reads the subject id, name, type and year from the launching intent, and getData sends them to
 * YPCourseTabPresenter on every resume, pull-to-refresh and retry. The type picks one of two
 * requests. Results come back through onScuess or onFaile. Live results are converted into
 * YPCourseTabClass list rows, so setData and its click handler deal with one row type. A tap
 * builds a playlist of every playable row plus the tapped row's resume position, all kept in
 * shared fields, and starts NewSpeedPlayActivity.
 */
package io.dcloud.yuanpei.activity.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.adapter.course.YPCopySowCatalogueAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.YPCourseTabClass;
import io.dcloud.yuanpei.bean.live.YPLiveCourseBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseTabPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.XMathUtil;
import io.dcloud.yuanpei.view.AuthorityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives request results through the Contract.BaseView callbacks onScuess and onFaile, which
 * switch between the list, the empty-state view and the error panel.
 */
public class YPCopySowCatalogueActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;

    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;

    /**
     * Replaced by a new adapter on each setData call, so each fetch rebuilds the list from
     * scratch.
     */
    private YPCopySowCatalogueAdapter YPCopySowCatalogueAdapter;
    private int page = 1;
    /**
     * s_name, s_id and stype come from the intent in initV; stype also decides which request
     * getData sends.
     */
    private String s_name;
    private String s_id;
    private int stype;
    private List<String> list;
    /**
     * lecture_at and total_at hold progress for the tapped row; lecture_at1 and total_at1 are
     * scratch values reused for each row while the playlist is built.
     */
    private int lecture_at;
    private String total_at;
    private int lecture_at1;
    private String total_at1;
    /**
     * Shared across all rows in the playlist loop, so each row must set it before it is read.
     */
    private int time;
    private ArrayList<HuodeVideoInfo> videoDatas;//列表播放
    /**
     * Int year from the intent, passed to the player; the playlist entries use a separate string
     * year read from preferences.
     */
    private int years;
    private String class_url;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the catalogue on every resume, not only the first, so coming back from the
        // player fetches the list again.
        getData();
    }

    @Override
    protected void initV() {
        Intent intent = getIntent();
        stype = intent.getIntExtra("stype",0);
        s_id = intent.getStringExtra("s_id");
        s_name = intent.getStringExtra("s_name");
        years = intent.getIntExtra("years",0);
    }




    //    请求科目目录
    public void getData() {

        // Sends the subject id, its type and a fixed rule of "1". stype 1 uses starts and any
        // other value uses startsLive, with a new presenter each call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("s_id", s_id);
        params.put("typ", stype);
        params.put("rule", "1");
        if (stype==1){
            new YPCourseTabPresenter(this).starts(returnToken(), params);
        }else  {
            new YPCourseTabPresenter(this).startsLive(returnToken(), params);

        }

        // Null-checked because getData can run from delayed or resume callbacks when the views are
        // not bound.
        if (copySowCatalogueTitle != null) {
            copySowCatalogueTitle.setText(s_name);
        }
    }


    //    展示数据
    public void setData(List<YPCourseTabClass.DataBean.ListBean> list) {
        // The click listener below captures this list. Its strTime and strTimes fields belong to
        // the listener, so they carry values from one click to the next.
        YPCopySowCatalogueAdapter = new YPCopySowCatalogueAdapter(list, this);
        copySowCatalogueRecyclerView.setLayoutManager(new LinearLayoutManager(DWApplication.getContext()));
        copySowCatalogueRecyclerView.setAdapter(YPCopySowCatalogueAdapter);
        YPCopySowCatalogueAdapter.setOnItemClickListener(new YPCopySowCatalogueAdapter.OnItemClickListener() {
            private int strTime;
            private String strTimes;

            @Override
            public void OnItemClick(View view, final int position) {

                // Both storage permissions must be granted. Otherwise only the AuthorityDialog is
                // shown and nothing is launched.
                if (ContextCompat.checkSelfPermission(YPCopySowCatalogueActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(YPCopySowCatalogueActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // A new playlist is made per click, so entries from an earlier tap never leak
                    // into this one.
                    videoDatas = new ArrayList<>();

                    YPCourseTabClass.DataBean.ListBean choice = list.get(position);
                    for (int i = 0; i < list.size(); i++) {
                        YPCourseTabClass.DataBean.ListBean dataBeanXX = list.get(i);



                        // Rows on live platform 2 or with live status 2 are left out of the
                        // playlist. The tapped row itself is still launched below even if it is
                        // skipped here.
                        if(dataBeanXX.getLive_platform()!=2){

                            int play_at1 = list.get(i).getPlay_duration();

                            List<YPCourseTabClass.DataBean.ListBean.RectBean> rect1 = dataBeanXX.getRect();

                            if (list.get(i).getLive_status() != 2) {

                                if (rect1 != null) {

                                    if (rect1.size() > 0) {
                                        // With several rect entries only the last one's values
                                        // survive, because each pass overwrites the shared fields.
                                        for (int x = 0; x < rect1.size(); x++) {
                                            lecture_at1 = rect1.get(x).getLecture_at();
                                            total_at1 = rect1.get(x).getTotal_at();

                                            if (OtherUtils.isNumeric(total_at1)) {
                                                strTime = Integer.valueOf(total_at1);
                                                Double pro = Double.valueOf(lecture_at1) / Double.valueOf(total_at1) * 100;
                                                // Progress that rounds below one percent is forced
                                                // to "1" instead of going through XMathUtil.pronum.
                                                // For example, lecture_at1 3 and total "600" give
                                                // pro 0.5, so strTimes becomes "1".
                                                if (pro > 0 && pro < 1) {
                                                    strTimes = "1";
                                                } else {
                                                    strTimes = XMathUtil.pronum(lecture_at1, strTime);
                                                }

                                                time = Integer.valueOf(total_at1);
                                            } else {
                                                // A total that is not numeric gives no progress: the
                                                // entry shows "0", starts at 0 and uses the row's
                                                // play_duration as its length.
                                                strTimes = "0";
                                                time = play_at1;
                                                lecture_at1 = 0;
                                            }

                                        }
                                    } else {
                                        strTimes = "0";
                                        time = play_at1;
                                        lecture_at1 = 0;
                                    }
                                } else {
                                    strTimes = "0";
                                    time = play_at1;
                                    lecture_at1 = 0;
                                }
                                // This local string shadows the int field years, so playlist
                                // entries carry the DOWNYEAR preference while the intent extra
                                // carries the intent's year.
                                String years = SharedPreferencesUtil.getInstance(DWApplication.getContext()).getSP(ConstantsYuanPei.DOWNYEAR);
                                String titles = dataBeanXX.getPlay_name();
                                int durations = dataBeanXX.getPlay_duration();
                                String introductions = dataBeanXX.getPlay_instructor();
                                String vids = dataBeanXX.getPlay_replay_id();
                                int is_collsList = dataBeanXX.getIs_coll();
                                int cidlist = dataBeanXX.getPlay_id();
                                int sidlist = dataBeanXX.getPlay_sid();

                                // The constructor gets play_duration as the duration text, but
                                // setVideoTime below uses time, which may come from the rect total
                                // instead.
                                HuodeVideoInfo videoData = new HuodeVideoInfo(titles, vids, "" + durations, "", introductions);
                                videoData.setNickname(introductions);
                                videoData.setVideoTime("" + time);
                                videoData.setVideoTitle(titles);
                                videoData.setVideoId(vids);
                                videoData.setStrTimes(strTimes);

                                // A finished entry ("100") restarts from 0; any other entry
                                // resumes at lecture_at1.
                                if (strTimes.equals("100")) {
                                    videoData.setStrTime(0);
                                } else {
                                    videoData.setStrTime(lecture_at1);
                                }

                                videoData.setPlay_duration(time);
                                videoData.setIs_coll(is_collsList);
                                videoData.setColId(cidlist + "");
                                videoData.setSid(sidlist + "");
                                videoData.setCid(cidlist + "");
                                videoData.setYear(years);
                                videoDatas.add(videoData);
                            }
                        }

                    }
                    // Same row as choice; these values feed the intent extras.
                    int cid = list.get(position).getPlay_id();
                    String ccid = list.get(position).getPlay_replay_id();
                    int sid = list.get(position).getPlay_sid();
                    String titleallM = list.get(position).getPlay_name();
                    int strPlay_duration = list.get(position).getPlay_duration();

                    // The progress for the tapped row is computed again into the shared fields.
                    // They are first reset to the row's defaults, so a null or empty rect starts
                    // at 0 with the row's play_duration instead of values from earlier work.
                    List<YPCourseTabClass.DataBean.ListBean.RectBean> rect = choice.getRect();
                    lecture_at = 0;
                    strTime = strPlay_duration;
                    strTimes = "0";
                    if (rect != null) {

                        // As in the playlist loop, the last rect entry wins. lecture_at is taken
                        // before the numeric check, so a non-numeric total still leaves that
                        // entry's lecture_at as the resume point.
                        for (int i = 0; i < rect.size(); i++) {
                            lecture_at = rect.get(i).getLecture_at();
                            total_at = rect.get(i).getTotal_at();

                            if (OtherUtils.isNumeric(total_at)) {
                                strTime = Integer.valueOf(total_at);
                                Double pro = Double.valueOf(lecture_at) / Double.valueOf(total_at) * 100;
                                if (pro > 0 && pro < 1) {
                                    strTimes = "1";
                                } else {
                                    strTimes = XMathUtil.pronum(lecture_at, strTime);
                                }

                                time = Integer.valueOf(total_at);
                            } else {
                                strTimes = "0";
                            }

                        }
                    } else {
                        strTimes = "0";
                    }

                    int is_colls = choice.getIs_coll();
                    // Stores the subject id in preferences before the player starts.
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.SUBJECT, sid + "");

                    Intent intent = new Intent(YPCopySowCatalogueActivity.this, NewSpeedPlayActivity.class);
                    intent.putExtra("videoId", ccid);
                    intent.putExtra("videoTitle", titleallM);
                    intent.putExtra("tag", "1");
                    intent.putExtra("title", s_name);
                    intent.putExtra("strTimes", strTimes);
                    // strTime is the last numeric rect total, or the row's play_duration when no
                    // numeric total was found.
                    intent.putExtra("strTime", strTime);

                    intent.putExtra("strPlay_duration", strPlay_duration);
                    intent.putExtra("cid", cid + "");
                    intent.putExtra("sid", sid + "");
                    intent.putExtra("type", stype);
                    intent.putExtra("is_coll", is_colls);
                    intent.putExtra("years", years);
                    // The whole playlist goes along with the tapped video's id, so the player gets
                    // both the current item and the list.
                    intent.putParcelableArrayListExtra("videoDatas", videoDatas);
                    // Same rule as the playlist: "100" restarts at 0, otherwise playback resumes
                    // at lecture_at.
                    if (strTimes.equals("100")) {
                        intent.putExtra("time", 0);
                    } else {
                        intent.putExtra("time", lecture_at);
                    }
                    startActivity(intent);
                    Log.e("tag", "OnItemClick: dddddddddddddd");
                } else {
                    // Names both storage permissions so the dialog can ask for them.
                    new AuthorityDialog("查看课程相关", YPCopySowCatalogueActivity.this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").show();

                }
            }
        });
    }

    @Override
    public void onScuess(Object data) {
        // Loading is dismissed before the view check, so the spinner closes even when the views
        // are gone.
        dismissLoading();

        // A null netLin means the views are no longer bound, so no view is touched.
        if (netLin == null) {
            return;
        }

        if (data instanceof YPCourseTabClass) {
            YPCourseTabClass ypCourseTabClass = (YPCourseTabClass) data;
            int err = ypCourseTabClass.getErr();
            String msg = ypCourseTabClass.getMsg();
            // err 0 hides the error panels and shows the list. An empty or null list shows the
            // empty-state view instead. A null data object changes nothing further.
            if (err == 0) {
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                netLin.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);

                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);

                YPCourseTabClass.DataBean data1 = ypCourseTabClass.getData();
                if (data1 != null) {
                    List<YPCourseTabClass.DataBean.ListBean> list = data1.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            setData(list);
                        } else {
                            courseAuditionNullRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Any other err shows the server message and then the load-failure panel.
                ToastUtil.showText(this, msg);
                loadFail();
            }
        } else if (data instanceof YPLiveCourseBean) {
            YPLiveCourseBean ypLiveCourseBean = (YPLiveCourseBean) data;
            int err1 = ypLiveCourseBean.getErr();
            if (err1 == 0) {
                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                copySowCatalogueRecyclerView.setVisibility(View.VISIBLE);
                rl.setVisibility(View.VISIBLE);

                netLin.setVisibility(View.GONE);
                YPLiveCourseBean.DataBean data1 = ypLiveCourseBean.getData();
                if (data1 != null) {
                    List<YPLiveCourseBean.DataBean.ListBean> list = data1.getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            List<YPCourseTabClass.DataBean.ListBean> list2 = new ArrayList<>();

                            for (int i = 0; i < list.size(); i++) {
                                YPLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                                int is_coll = listBean.getIs_coll();
                                listBean.getIs_msg();

                                String live_instructor = listBean.getLive_instructor();
                                String live_courseware = listBean.getLive_courseware();
                                int live_s_id = listBean.getLive_s_id();
                                int live_id = listBean.getLive_id();
                                int live_at = listBean.getLive_at();
                                int live_pid = listBean.getLive_pid();
                                int live_states = listBean.getLive_states();
                                int live_duration = listBean.getLive_duration();
                                String cla_url1 = listBean.getCla_url();

                                // Written for every row, so the preference ends up holding the
                                // last row's class url.
                                SharedPreferencesUtil.getInstance(YPCopySowCatalogueActivity.this).putSP("class_url", cla_url1);





                                List<YPLiveCourseBean.DataBean.ListBean.RectBean> rect1 = listBean.getRect();


                                String live_revideo_id = listBean.getLive_revideo_id();

                                YPCourseTabClass.DataBean.ListBean listBean1 = new YPCourseTabClass.DataBean.ListBean();
                                //进度条
                                if (rect1 != null) {

                                    if (rect1.size()>0){
                                        for (int x = 0; x < rect1.size(); x++) {
                                            int lecture_at1 = rect1.get(x).getLecture_at();
                                            String total_at1 = rect1.get(x).getTotal_at();

                                            if (!TextUtils.isEmpty(total_at1)){

                                                if (OtherUtils.isNumeric(total_at1)) {

                                                    listBean1.setPlay_duration(Integer.valueOf(total_at1));

                                                    List<YPCourseTabClass.DataBean.ListBean.RectBean> rectBeanList = new ArrayList<>();
                                                    YPCourseTabClass.DataBean.ListBean.RectBean rectBean = new YPCourseTabClass.DataBean.ListBean.RectBean();
                                                    rectBean.setLecture_at(lecture_at1);
                                                    rectBean.setTotal_at(total_at1);

                                                    rectBeanList.add(rectBean);
                                                    listBean1.setRect(rectBeanList);

                                                }
                                            }else {
                                                listBean1.setPlay_duration(live_duration);

                                            }

                                        }
                                    }



                                } else {
                                    listBean1.setPlay_duration(live_duration);
                                }

                                listBean1.setIs_coll(is_coll);
                                listBean1.setPlay_at(live_at);
                                listBean1.setPlay_name(live_courseware);
                                listBean1.setPlay_replay_id(live_revideo_id);
                                listBean1.setPlay_id(live_id);
                                listBean1.setPlay_sid(live_s_id);
                                listBean1.setPlay_pid(live_pid);
                                listBean1.setPlay_instructor(live_instructor);
                                // Platform 0 is mapped to 1. Only a source value of 2 is left out
                                // of the click handler's playlist filter.
                                int live_platform = listBean.getLive_platform()==0?1:listBean.getLive_platform();
                                listBean1.setLive_platform(live_platform);
                                String live_viewurl = listBean.getLive_viewurl();
                                listBean1.setLive_viewurl(live_viewurl);
                                // live_states is copied into live_status, which the click handler
                                // compares with 2 to skip rows.
                                listBean1.setLive_status(live_states);
                                String live_bao_user_id = listBean.getLive_bao_app_id();
                                String live_bao_user_id1 = listBean.getLive_bao_app_secret();
                                String live_bao_user_id2 = listBean.getLive_bao_user_id();
                                listBean1.setLive_bao_app_id(live_bao_user_id);
                                listBean1.setLive_bao_app_secret(live_bao_user_id1);
                                listBean1.setLive_bao_user_id(live_bao_user_id2);
                                listBean1.setLive_revideo_id(listBean.getLive_revideo_id());


                                list2.add(listBean1);
                            }
                            setData(list2);
                        } else {
                            courseAuditionNullRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        courseAuditionNullRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    courseAuditionNullRl.setVisibility(View.VISIBLE);
                }
            } else {
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String msg) {

        dismissLoading();
        // A null textOne means the views are unbound, so nothing is shown.
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));


        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        copySowCatalogueRecyclerView.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.GONE);

    }

    /**
     * Unlike onFaile, this hides ll and leaves the list and empty state untouched. Its only caller
     * in this class reaches it after onScuess has checked netLin for null.
     */
    public void loadFail() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
    }

    @Override
    protected void initD() {
        netLin.setVisibility(View.GONE);
        //禁止上拉加载
        copySowCatalogueRefreshLayout.setEnableLoadMore(false); //是否启用上拉加载功能
        copySowCatalogueRefreshLayout.finishLoadMoreWithNoMoreData();


        copySowCatalogueRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {

                if (copySowCatalogueRecyclerView == null) {
                    return;
                }
                copySowCatalogueRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //重新请求数据
                        getData();

                        // The activity may be torn down during the delay, so the layout is checked
                        // before finishRefresh.
                        if (copySowCatalogueRefreshLayout == null) {
                            return;
                        }
                        copySowCatalogueRefreshLayout.finishRefresh();
                    }
                }, 2000); //2秒后执行Runnable中的run方法
            }
        });

        copySowCatalogueImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getActivityLayout() {
        // Layout that holds every @BindView id above.
        return R.layout.activity_yp_copy_sow_catalogue;
    }

    @OnClick({R.id.retry, R.id.net_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                // Shows the loading state and swaps the error panel for the content area before
                // fetching again, so the next callback decides what stays visible.
                showLoading();
                ll.setVisibility(View.GONE);
                rl.setVisibility(View.VISIBLE);
                getData();
                break;
            default:
                break;
        }
    }
}
