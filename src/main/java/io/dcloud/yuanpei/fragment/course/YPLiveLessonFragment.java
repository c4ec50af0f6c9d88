/*
 * Shows one subject's live-lesson replays in a refreshable list and opens the player when a replay
 * is tapped. Loading starts in initYD, on pull-to-refresh and on retry, all through getData, which
 * asks YPCourseTabPresenter for the current page; the presenter answers through onScuess or
 * onFaile. onScuess swaps in the returned rows with a fresh adapter, or shows the empty panel. Its
 * item listener checks storage permissions, builds a playlist of every lesson in state 3 and
 * launches NewSpeedPlayActivity. Bound views become null after unbinding, so callbacks that can
 * run late check them before use.
 */
package io.dcloud.yuanpei.fragment.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.adapter.course.YPLiveLessonAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.live.YPLiveVideoBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseTabPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.XMathUtil;
import io.dcloud.yuanpei.view.AuthorityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YPLiveLessonFragment extends BaseFragment implements Contract.BaseView{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 is sent as s_id with every request; mParam2 is only passed on to the player as its
     * "title" extra.
     */
    private String mParam1;
    private String mParam2;


    @BindView(R.id.course_livelesson_recycler_view)
    RecyclerView courseLivelessonRecyclerView;
    /**
     * Recreated on every successful load that has rows; the refresh handler only notifies the
     * current instance and never rebuilds it.
     */
    private YPLiveLessonAdapter YPLiveLessonAdapter;
    @BindView(R.id.course_livelesson_foot)
    ClassicsFooter courseLivelessonFoot;
    @BindView(R.id.course_livelesson_refreshLayout)
    SmartRefreshLayout courseLivelessonRefreshLayout;


    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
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
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * divide, total_at and lecture_at describe the tapped lesson's progress and are overwritten on
     * each click; lecture_at1 and years are scratch values written inside the playlist loop.
     */
    private String divide;
    private String total_at;
    private int lecture_at;
    private int lecture_at1;
    private int years;
    /**
     * The rows currently shown. Each successful load replaces it with the server's list instead of
     * appending, and the click handler indexes it by adapter position.
     */
    private List<YPLiveVideoBean.DataBean.ListBean> list;
    /**
     * 1-based page sent to the server. It is reset to 1 in initYD, on refresh and on becoming
     * visible, and onFaile steps it back after a later page fails.
     */
    private int page = 1;
    /**
     * Playlist handed to the player, rebuilt from scratch on each tap that gets past the
     * permission check.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;

    @Override
    protected void initYView(View view) {
        // The error panel starts hidden; onFaile and loadFail reveal it.
        netLin.setVisibility(View.GONE);
    }

    public YPLiveLessonFragment() {
        // Required empty public constructor
    }


    /**
     * The strings go into the arguments bundle so they survive re-creation through the empty
     * constructor; onCreate reads them back.
     */
    public static YPLiveLessonFragment newInstance(String param1, String param2) {
        YPLiveLessonFragment fragment = new YPLiveLessonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the page counter is reset. No request is made here, so the next load after becoming
        // visible starts from page 1.
        if (isVisibleToUser) {
            //刷新
            page = 1;
        }
    }

    @Override
    protected void initYD() {
        page = 1;
        // Load-more is switched off and the footer is put in its no-more-data state, so the
        // load-more listener below does not fire while this setting holds.
        courseLivelessonRefreshLayout.setEnableLoadMore(false);
        courseLivelessonRefreshLayout.finishLoadMoreWithNoMoreData();
        // Retry shows the spinner, re-requests the current page and restores the list container
        // before the answer arrives.
        retry.setOnClickListener(v -> {
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        });
        courseLivelessonRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                courseLivelessonRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page is requested after a one-second delay; onFaile undoes this
                        // increment if that request fails.
                        page++;
                        getData();
                        // The delayed runnable can outlive the view binding, which nulls this
                        // field, so it returns instead of touching a missing view.
                        if(courseLivelessonRefreshLayout == null){
                            return;
                        }
                        courseLivelessonRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        courseLivelessonRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                courseLivelessonRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Clearing the old rows and notifying the adapter empties the screen
                        // before the page-1 reply arrives; onScuess then installs a new list and
                        // adapter.
                        if (list != null) {
                            list.clear();
                            if (YPLiveLessonAdapter != null) {
                                YPLiveLessonAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        // Same unbinding guard as in the load-more runnable.
                        if(courseLivelessonRefreshLayout == null){
                            return;
                        }
                        courseLivelessonRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        getData();
    }
    /**
     * Builds the request from the subject id, the fixed typ 2 and rule "1", and the current page,
     * with the token from returnToken. A new presenter is made for each call and reports back
     * through onScuess or onFaile.
     */
    public void getData(){
        HashMap<String,Object> hash = new HashMap<>();
        hash.put("s_id",mParam1);
        hash.put("typ",2);
        hash.put("rule","1");
        hash.put("page",page);

        new YPCourseTabPresenter(this).startVideo(returnToken(), hash);

    }

    /**
     * Any object that is not a YPLiveVideoBean is ignored. err 0 with rows shows the list, err 0
     * without rows shows the empty panel, and any other err goes to loadFail.
     */
    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof YPLiveVideoBean){
            YPLiveVideoBean videoBean = (YPLiveVideoBean) o;
            if (videoBean.getErr() == 0){
                list = videoBean.getData().getList();
                if(list.size()>0) {
                    // Views are checked before use because the reply may arrive after unbinding.
                    if(alreadyDownloadRl == null){
                        return;
                    }
                    alreadyDownloadRl.setVisibility(View.GONE);
                    if (courseLivelessonRecyclerView == null){
                        return;
                    }
                    courseLivelessonRecyclerView.setVisibility(View.VISIBLE);
                    YPLiveLessonAdapter = new YPLiveLessonAdapter(list,getActivity());
                    courseLivelessonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    courseLivelessonRecyclerView.setAdapter(YPLiveLessonAdapter);
                    YPLiveLessonAdapter.setOnItemClickListener(new YPLiveLessonAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(View v, int pos) {
                            // Both storage permissions must be granted; if either is missing, the
                            // else branch shows AuthorityDialog and the tap does nothing more.
                            if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    &&ContextCompat.checkSelfPermission(getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                videoDatas = new ArrayList<>();
                                YPLiveVideoBean.DataBean.ListBean listBean = list.get(pos);
                                int live_states = listBean.getLive_states();
                                String cla_url = listBean.getCla_url();
                                //课件（最新）
                                SharedPreferencesUtil.getInstance(getContext()).putSP("class_url", cla_url);
                                // Only state 3 opens the player and state 2 shows a wait message.
                                // Any other state does nothing beyond saving the courseware URL
                                // above.
                                if(live_states == 3){
                                    //直播清单
                                    for (int i = 0; i < list.size(); i++) {
                                        YPLiveVideoBean.DataBean.ListBean listBean0 = list.get(i);
                                        // The playlist holds every lesson in state 3, in list
                                        // order, not only the tapped one.
                                        if(listBean0.getLive_states() == 3){
                                            String live_courseware = listBean0.getLive_courseware();
                                            int live_duration = listBean0.getLive_duration();
                                            String live_instructor = listBean0.getLive_instructor();
                                            String live_revideo_id = listBean0.getLive_revideo_id();
                                            int live_s_id = listBean0.getLive_s_id();
                                            int live_id = listBean0.getLive_id();
                                            int is_coll = listBean0.getIs_coll();
                                            years = listBean0.getYears();

                                            List<YPLiveVideoBean.DataBean.ListBean.RectBean> rect = listBean0.getRect();
                                            HuodeVideoInfo info = new HuodeVideoInfo(live_courseware,live_revideo_id,live_duration+"","",live_instructor);
                                            info.setNickname(live_instructor);
                                            info.setVideoTitle(live_courseware);
                                            info.setVideoId(live_revideo_id);
                                            info.setSid(live_s_id+"");
                                            info.setCid(live_id+"");
                                            info.setIs_coll(is_coll);
                                            info.setYear(years+"");
                                            info.setColId(live_id+"");
                                            // When progress records exist, only the last one
                                            // counts, since each pass overwrites the progress
                                            // values and live_duration.
                                            if (rect != null && rect.size() > 0) {
                                                for (int j = 0 ; j < rect.size() ; j++){
                                                    lecture_at1 = rect.get(j).getLecture_at();
                                                    String total_at = rect.get(j).getTotal_at();
                                                    // Percentage watched. For lecture_at1 3 and total_at
                                                    // "600", pro is 0.5, so the progress text becomes
                                                    // "1". A total_at of "0" gives Infinity or NaN,
                                                    // which fails the test and reaches the else branch.
                                                    // Non-numeric total_at makes Double.valueOf or
                                                    // Integer.valueOf throw NumberFormatException.
                                                    Double pro = (Double.valueOf(lecture_at1)/ Double.valueOf(total_at)*100);
                                                    if(pro > 0 && pro < 1){
                                                        info.setStrTimes("1");
                                                    }else{
                                                        String s = XMathUtil.pronum(lecture_at1, Integer.valueOf(total_at));
                                                        info.setStrTimes(s);
                                                        // A "100" result resumes at 0, so a finished lesson
                                                        // plays from the start; otherwise it resumes at
                                                        // lecture_at1.
                                                        if(s.equals("100")){
                                                            info.setStrTime(0);
                                                        }else{
                                                            info.setStrTime(lecture_at1);
                                                        }
                                                    }
                                                    // The video length becomes total_at and replaces the
                                                    // server's live_duration.
                                                    live_duration = Integer.valueOf(total_at);
                                                }
                                            }
                                            info.setVideoTime(live_duration+"");
                                            videoDatas.add(info);
                                        }
                                    }
                                    // The tapped lesson is read again for the player's own extras.
                                    // Its years is a local that shadows the field set in the loop.
                                    YPLiveVideoBean.DataBean.ListBean listBean1 = list.get(pos);
                                    int live_id = listBean1.getLive_id();
                                    String live_revideo_id = listBean1.getLive_revideo_id();
                                    int live_s_id = listBean1.getLive_s_id();
                                    String live_courseware = listBean1.getLive_courseware();
                                    int years = listBean1.getYears();

                                    List<YPLiveVideoBean.DataBean.ListBean.RectBean> rect = listBean1.getRect();
                                    // Same percentage as above, but only for the tapped lesson. It
                                    // decides the start time passed as "time". With no rect,
                                    // divide is "1" and lecture_at is reset to 0.
                                    if(rect != null && rect.size() > 0){
                                        for (int i = 0 ; i < rect.size() ; i++){
                                            lecture_at = rect.get(i).getLecture_at();
                                            total_at = rect.get(i).getTotal_at();
                                            divide = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                                        }
                                    }else{
                                        divide = "1";
                                        lecture_at = 0;
                                    }
                                    //存科目类型
                                    SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.SUBJECT,live_s_id+"");
                                    Intent intent01 = new Intent(getContext(), NewSpeedPlayActivity.class);
                                    intent01.putExtra("videoId",live_revideo_id);
                                    intent01.putExtra("videoTitle",live_courseware);
                                    intent01.putExtra("tag","1");
                                    intent01.putExtra("title",mParam2);
                                    intent01.putExtra("cid",live_id+"");
                                    intent01.putExtra("sid",live_s_id+"");
                                    intent01.putExtra("years",years);
                                    intent01.putParcelableArrayListExtra("videoDatas",videoDatas);
                                    // With no progress record, divide is "1", so that case passes
                                    // lecture_at, which was reset to 0.
                                    if(divide.equals("100")){
                                        intent01.putExtra("time",0);
                                    }else{
                                        intent01.putExtra("time",lecture_at);
                                    }
                                    intent01.putExtra("type",2);
                                    startActivity(intent01);
                                }else if(live_states == 2){
                                    ToastUtil.showText(getContext(), "回放生成中，请耐心等待");
                                }
                            }else{
                                new AuthorityDialog("直播回放", getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                            }
                        }
                    });
                }else {
                    // An empty page hides the list and shows the empty panel.
                    if (courseLivelessonRecyclerView == null){
                        return;
                    }
                    courseLivelessonRecyclerView.setVisibility(View.GONE);
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                }
            }else {
                loadFail();
            }
        }

    }

    /**
     * Stepping page back means a failed load-more asks for the same page again next time; page 1
     * stays at 1. textOne stands in for all bound views: if it is null, nothing is shown.
     * NetUtil.isNetworkAvailable picks between the offline text and icon and the generic
     * load-failure ones.
     */
    @Override
    public void onFaile(String failMsg) {
        Log.e("tag", "onFaile: "+failMsg );
        dismissLoading();
        if (page > 1) {
            page--;
        }
        if(textOne == null){
            return;
        }
        if(!NetUtil.isNetworkAvailable(getContext())){
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        }else{
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);
    }
    /**
     * Used when the server returns a non-zero error code. Like onFaile, it stops if the view is
     * unbound, but it leaves the empty panel as it was.
     */
    public void loadFail(){
        // Unlike onFaile, page is not stepped back, so a retry after this error asks for the same
        // page again.
        dismissLoading();
        if(textOne == null){
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);
    }

    @Override
    public int getFragmentLayout() {
        // Layout for this fragment. The binder looks up every bound id in it and fails if one is
        // absent.
        return R.layout.fragment_yp_live_lesson;
    }
}
