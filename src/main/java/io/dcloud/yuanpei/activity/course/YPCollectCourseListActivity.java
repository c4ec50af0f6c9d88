/*
 * Shows the user's collected items for one course, lets the user edit and bulk-delete that list,
 * and opens the player when an item is tapped. getData sends the course id through
 * YPTopicCollPresenter, and onScuess either rebuilds the adapter from the YPCollListBean reply or
 * shows an empty placeholder. Tapping an item stores it in dataBean and asks YPCourseTabPresenter
 * for courseware (type 1) or live replays (any other type). That second reply also arrives in
 * onScuess, which turns its list into HuodeVideoInfo entries and calls setData to launch
 * NewSpeedPlayActivity. Failures go to onFaile, which shows a retry page, and onViewClicked drives
 * the edit, select-all and delete bar through the adapter.
 */
package io.dcloud.yuanpei.activity.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.adapter.course.YPCollectCourseListAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.YPCourseTabClass;
import io.dcloud.yuanpei.bean.live.YPLiveCourseBean;
import io.dcloud.yuanpei.bean.publicbean.YPCollListBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseTabPresenter;
import io.dcloud.yuanpei.presenter.mine.YPTopicCollPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.XMathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the Contract.BaseView for every presenter it creates, so list, courseware and live
 * replies all arrive in the one onScuess method and every failure arrives in onFaile.
 */
public class YPCollectCourseListActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;

    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Placeholder page shared by the empty state (noData) and the error state (errorData); it is
     * shown in place of the recycler view.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    /**
     * Bottom edit bar holding the select-all and delete texts; it is visible only while edit mode
     * is on.
     */
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    /**
     * Course id taken from the launching intent and sent as the course_id parameter on every list
     * request.
     */
    private String coll_id;
    /**
     * Rebuilt on each successful list reply and null until the first one, which is why every click
     * handler checks it before use.
     */
    private YPCollectCourseListAdapter YPCollectCourseListAdapter;
    private String name;
    /**
     * Scratch values written while converting courseware items in onScuess; lecture_at1 plays the
     * same role for live items.
     */
    private int lecture_at;
    private String strTimes;
    /**
     * The collected item the user last tapped. setData reads its ids and type, so the item click
     * must set it before a courseware or live reply arrives.
     */
    private YPCollListBean.DataBean dataBean;
    /**
     * Playlist handed to the player; it is replaced with a new list on each courseware or live
     * reply.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    private int lecture_at1;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_collect_course_list;
    }


    @Override
    protected void initV() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        // The label doubles as the edit-mode flag: onViewClicked compares it with this exact text
        // to decide whether to enter or leave edit mode.
        toolbarRightTest.setText("编辑");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the list every time the screen returns to the foreground, in addition to the
        // request made in initD.
        getData();
    }

    @Override
    protected void initD() {
        Intent intent = getIntent();
        // Both extras are null if the launcher omitted them; a null coll_id is still sent as
        // course_id.
        coll_id = intent.getStringExtra("coll_id");
        name = intent.getStringExtra("name");
        toolbarTitle.setText(name);
        getData();
        collectCourseListRefreshLayout.setEnableLoadMore(true);
        // Load-more is enabled but immediately marked as having no more data, so the footer stays
        // in its finished state and the list loads as a single page.
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
        // This is a static field, so the empty text applies to every ClassicsFooter in the
        // process, not only to this screen's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        collectCourseListRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (isFinishing()) {
                return;
            }
            // Reloads after a fixed 2000 ms delay. finishRefresh closes the header at that moment,
            // whether or not the new request has returned.
            collectCourseListRecyclerView.postDelayed(() -> {
                getData();
                // Guards against the view field being null when the delayed task finally runs.
                if (collectCourseListRefreshLayout == null) {
                    return;
                }
                collectCourseListRefreshLayout.finishRefresh();
            }, 2000);
        });
    }

    /**
     * 请求课件收藏
     */
    public void getData() {
        // A new presenter is built per request with this activity as its view, so the reply comes
        // back through onScuess or onFaile.
        YPTopicCollPresenter courseTabPresenter = new YPTopicCollPresenter(this);
        Map<String, Object> parms = new HashMap<>();
        parms.put("course_id", coll_id);
        courseTabPresenter.co_list(returnToken(), parms);
    }

    /**
     * NoDataScuessBack
     */
    public void noData() {
        // Reuses the error-page widgets with the empty-collection image and hides the second line;
        // the retry button's visibility is left unchanged.
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackgroundResource(R.mipmap.wushou);
        textOne.setText("还没有收藏课程哦～");
        textTwo.setVisibility(View.GONE);
        collectCourseListRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onScuess(Object data) {
        // Called for every reply type, so the loading dialog started by a retry is closed
        // whichever request finishes.
        dismissLoading();
        if (data instanceof YPCollListBean) {
            YPCollListBean studyBean = (YPCollListBean) data;
            int err = studyBean.getErr();
            String msg = studyBean.getMsg();
            // An err of 0 means success; any other value only shows the server message and leaves
            // the current list on screen.
            if (err == 0) {
                List<YPCollListBean.DataBean> bannerDatas = studyBean.getData();
                if (bannerDatas != null) {
                    if (bannerDatas.size() > 0) {
                        // If the bound views are null, the method returns early and skips building
                        // the adapter.
                        if (netLin == null) {
                            return;
                        }
                        netLin.setVisibility(View.GONE);
                        if (collectCourseListRecyclerView == null) {
                            return;
                        }
                        collectCourseListRecyclerView.setVisibility(View.VISIBLE);
                        // The adapter receives the edit-bar views and the toolbar text so it can
                        // update the delete count and labels itself while items are checked.
                        YPCollectCourseListAdapter = new YPCollectCourseListAdapter(this, bannerDatas, this, toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
                        collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseListRecyclerView.setAdapter(YPCollectCourseListAdapter);
                        // The listener captures this reply's list, so positions always index the
                        // data the adapter was built from.
                        YPCollectCourseListAdapter.setOnItemClickListener((view, position) -> {
                            // Must be stored before the request below, because setData reads it
                            // when the courseware or live reply comes back.
                            dataBean = bannerDatas.get(position);
                            int type = bannerDatas.get(position).getType();
                            int kc_id = bannerDatas.get(position).getKc_id();
                            HashMap<String, Object> listMap = new HashMap<>();
                            listMap.put("s_id", kc_id);
                            listMap.put("typ", type);
                            listMap.put("rule", "1");
                            Log.e("tag", "OnItemClick: " + type);
                            // Without a network, no request is sent and dataBean still points at
                            // the tapped item.
                            if (NetUtil.isNetworkAvailable(this)) {
                                // Type 1 is courseware and gets the courseware list; every other
                                // type is treated as live and gets the live list.
                                if (type == 1) {
                                    YPCourseTabPresenter courseTabPresenter = new YPCourseTabPresenter(this);
                                    courseTabPresenter.starts(returnToken(), listMap);
                                } else {
                                    YPCourseTabPresenter courseTabPresenter = new YPCourseTabPresenter(this);
                                    courseTabPresenter.startsLive(returnToken(), listMap);
                                }
                            } else {
                                ToastUtil.showText(this, "网络不可用，请检查网络");
                            }
                        });

                    } else noData();
                } else noData();
            } else ToastUtil.showText(this, msg);
        }
        // The reply-type checks run one after another, so a YPCollListBean passes through these
        // checks without matching any of them.
        if (data instanceof YPCourseTabClass) {
            YPCourseTabClass ypCourseTabClass = (YPCourseTabClass) data;
            int err = ypCourseTabClass.getErr();
            String msg = ypCourseTabClass.getMsg();
            if (err == 0) {
                // A success response with no data body is treated like an empty list, as in the
                // live branch below.
                YPCourseTabClass.DataBean dataBean = ypCourseTabClass.getData();
                List<YPCourseTabClass.DataBean.ListBean> listBeans = dataBean != null ? dataBean.getList() : null;
                if (listBeans != null) {
                    if (listBeans.size() > 0) {
                        // Every courseware item becomes one entry, and the list is handed over
                        // only when the reply has at least one item.
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < listBeans.size(); i++) {
                            YPCourseTabClass.DataBean.ListBean listBean = listBeans.get(i);
                            List<YPCourseTabClass.DataBean.ListBean.RectBean> rectBeans = listBean.getRect();
                            // Defaults to the item's own duration; when progress entries exist,
                            // the total from the last entry replaces it.
                            int play_duration = listBean.getPlay_duration();//时长秒
                            if (rectBeans != null && rectBeans.size() > 0) {
                                // Each entry overwrites the same fields, so only the last progress
                                // entry decides the values kept for this item.
                                for (int j = 0; j < rectBeans.size(); j++) {
                                    lecture_at = rectBeans.get(j).getLecture_at();
                                    String total_at = rectBeans.get(j).getTotal_at();
                                    if (OtherUtils.isNumeric(total_at)) {
                                        int intTotalTime = Integer.valueOf(total_at);
                                        // Worked example: lecture_at 3 with total_at "600" gives
                                        // 3/600*100 = 0.5. A total of "0" gives Infinity or NaN,
                                        // neither of which falls in the range tested below.
                                        Double aDouble = (Double.valueOf(String.valueOf(lecture_at)) / Double.valueOf(String.valueOf(total_at)) * 100);
                                        // A progress that is positive but under 1 percent is shown
                                        // as "1", so a barely started item does not display as
                                        // zero; other values go to XMathUtil.pronum.
                                        if (aDouble > 0 && aDouble < 1) {
                                            strTimes = "1";
                                        } else {
                                            strTimes = XMathUtil.pronum(lecture_at, intTotalTime);
                                        }
                                        play_duration = Integer.valueOf(total_at);

                                    } else {
                                        // A non-numeric total gives zero progress and a zero
                                        // duration for this item.
                                        strTimes = "0";
                                        play_duration = 0;

                                    }

                                }
                            } else {
                                // An item with no progress entries gets zero progress but keeps
                                // its own play_duration.
                                strTimes = "0";
                                lecture_at = 0;
                            }

                            String play_name = listBean.getPlay_name();
                            String play_instructor = listBean.getPlay_instructor();
                            String play_replay_id = listBean.getPlay_replay_id();
                            int is_coll = listBean.getIs_coll();

                            int play_id = listBean.getPlay_id();
                            int play_sid = listBean.getPlay_sid();
                            // The constructor already receives the title, id and duration; the
                            // setters below fill the fields the player reads.
                            HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(play_name, play_replay_id, play_duration + "", "", play_instructor);
                            huodeVideoInfo.setNickname(play_instructor);
                            huodeVideoInfo.setVideoTime(play_duration + "");
                            huodeVideoInfo.setVideoTitle(play_name);
                            huodeVideoInfo.setVideoId(play_replay_id);
                            huodeVideoInfo.setStrTimes(strTimes);
                            huodeVideoInfo.setStrTime(lecture_at);
                            huodeVideoInfo.setIs_coll(is_coll);

                            // Both colId and cid carry play_id, while sid carries the section id
                            // play_sid.
                            huodeVideoInfo.setColId(play_id + "");
                            huodeVideoInfo.setSid(play_sid + "");
                            huodeVideoInfo.setCid(play_id + "");

                            videoDatas.add(huodeVideoInfo);
                        }
                        // Reached only for a non-empty list; an empty or null list does nothing
                        // and shows no message.
                        setData();
                    }
                }
            } else ToastUtil.showText(this, msg);
        } else if (data instanceof YPLiveCourseBean) {
            YPLiveCourseBean ypLiveCourseBean = (YPLiveCourseBean) data;
            int err = ypLiveCourseBean.getErr();
            if (err == 0) {
                YPLiveCourseBean.DataBean dataBean = ypLiveCourseBean.getData();
                if (dataBean != null) {
                    List<YPLiveCourseBean.DataBean.ListBean> list = dataBean.getList();
                    if (list != null && list.size() > 0) {
                        videoDatas = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {

                            YPLiveCourseBean.DataBean.ListBean listBean = list.get(i);
                            String live_courseware = listBean.getLive_courseware();
                            int live_duration = listBean.getLive_duration();
                            String live_revideo_id = listBean.getLive_revideo_id();
                            String live_instructor = listBean.getLive_instructor();
                            int is_coll = listBean.getIs_coll();

                            int live_id = listBean.getLive_id();
                            int live_s_id = listBean.getLive_s_id();
                            int live_states = listBean.getLive_states();


                            // Only live items whose state equals 3 are added; the others are
                            // skipped, so videoDatas can end up empty.
                            if (live_states == 3) {
                                List<YPLiveCourseBean.DataBean.ListBean.RectBean> rect = listBean.getRect();
                                // The instructor is passed as an empty string here and set only as
                                // the nickname on the next line.
                                HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(live_courseware, live_revideo_id, live_duration + "", "", "");
                                huodeVideoInfo.setNickname(live_instructor);
                                huodeVideoInfo.setVideoTitle(live_courseware);
                                huodeVideoInfo.setVideoId(live_revideo_id);
                                huodeVideoInfo.setIs_coll(is_coll);

                                huodeVideoInfo.setColId(live_id + "");
                                huodeVideoInfo.setSid(live_s_id + "");
                                huodeVideoInfo.setCid(live_id + "");
                                if (rect != null) {
                                    if (rect.size() > 0) {
                                        for (int j = 0; j < rect.size(); j++) {
                                            lecture_at1 = rect.get(j).getLecture_at();
                                            String total_at = rect.get(j).getTotal_at();
                                            // Called inside the loop and again after it, so the
                                            // value left from the last progress entry is what
                                            // remains.
                                            huodeVideoInfo.setStrTime(lecture_at1);
                                            if (OtherUtils.isNumeric(total_at)) {
                                                // Uses the same rule as the courseware branch: a
                                                // positive progress under 1 percent is shown as "1".
                                                Double aDouble = (Double.valueOf(String.valueOf(lecture_at1)) / Double.valueOf(String.valueOf(total_at)) * 100);
                                                if (aDouble > 0 && aDouble < 1) {
                                                    huodeVideoInfo.setStrTimes("1");
                                                } else {
                                                    huodeVideoInfo.setStrTimes(XMathUtil.pronum(lecture_at1, Integer.valueOf(total_at)));
                                                }
                                                // As in the courseware branch, the numeric total
                                                // replaces the item's own live_duration.
                                                live_duration = Integer.valueOf(total_at);
                                            } else {
                                                huodeVideoInfo.setStrTimes("0");
                                                live_duration = 0;
                                            }
                                        }
                                    }
                                } else {
                                    // A null progress list gives zero progress, and live_duration
                                    // stays at the item's own value.
                                    huodeVideoInfo.setStrTimes("0");
                                    lecture_at1 = 0;
                                }
                                huodeVideoInfo.setStrTime(lecture_at1);
                                huodeVideoInfo.setVideoTime(live_duration + "");

                                videoDatas.add(huodeVideoInfo);
                            }
                        }
                        // setData can be reached with an empty playlist when no item had state 3;
                        // setData then starts nothing.
                        setData();
                    }
                }
            }
        }
    }

    public void setData() {
        // dataBean must not be null here; only the item click in the list reply sets it.
        String coll_url = dataBean.getColl_url();//课件id或直播id
        int kc_id = dataBean.getKc_id();//小节id
        String coll_name = dataBean.getColl_name();//课件名称
        dataBean.getColl_lecture_at();//收藏进度时间
        int coll_sid = dataBean.getColl_sid();//章节id
        int type = dataBean.getType();//1课件,2直播

        // Saves the tapped item's section id under ConstantsYuanPei.SUBJECT before the player
        // opens.
        SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP(ConstantsYuanPei.SUBJECT, kc_id + "");
        Intent intent = new Intent(this, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", coll_url);
        intent.putExtra("videoTitle", coll_name);
        intent.putExtra("tag", "1");
        intent.putExtra("title", name);
        // cid is given the chapter id (coll_sid) and sid the section id (kc_id).
        intent.putExtra("cid", coll_sid + "");
        intent.putExtra("sid", kc_id + "");
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        intent.putExtra("type", type);
        // The player opens only with at least one playlist entry; otherwise the tap has no visible
        // effect.
        if (videoDatas != null && videoDatas.size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * 请求失败回调，统一显示错误页面，供用户点击重试
     */
    @Override
    public void onFaile(String msg) {
        // Every failure, whatever the request, replaces the list with the error page.
        dismissLoading();
        errorData();
    }

    /**
     * 错误数据
     */
    public void errorData() {
        // Returns early if the views are null, so a late failure callback cannot touch them.
        if (textOne == null) {
            return;
        }
        // Checks the network again to choose between the no-network message and the generic
        // load-failure message.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Unlike noData, the error page makes the retry button visible.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseListRecyclerView.setVisibility(View.GONE);
    }


    /**
     * One handler serves the back button, the edit toggle, retry, and the edit bar; the bar
     * container's id has no case and falls to default.
     */
    @OnClick({R.id.collect_course_list_rl_alltext, R.id.toolbar_right_test, R.id.im_back, R.id.retry, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // Entering edit mode passes true to setGuan on the adapter and shows the bar.
                // Leaving it also clears every selection and resets the delete label.
                if (toolbarRightTest.getText().equals("编辑")) {
                    toolbarRightTest.setText("取消");
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    if (YPCollectCourseListAdapter != null) {
                        YPCollectCourseListAdapter.setGuan(true);
                    }
                } else {
                    toolbarRightTest.setText("编辑");
                    if (YPCollectCourseListAdapter != null) {
                        YPCollectCourseListAdapter.setGuan(false);
                        collectCourseListRlAlltext.setText("删除");
                        YPCollectCourseListAdapter.unSelectAll();
                        collectCourseListRl.setVisibility(View.GONE);
                    }
                }
                break;
            //重试
            case R.id.retry:
                // showLoading is closed by dismissLoading in onScuess or onFaile when this request
                // returns.
                showLoading();
                getData();
                break;
            case R.id.collect_course_list_rl_text:
                // The label again serves as the toggle state, switching between select all and
                // deselect all.
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (YPCollectCourseListAdapter != null) {
                        YPCollectCourseListAdapter.selectAll();
                        // The checked count is read after selectAll so the delete label shows the
                        // full number selected.
                        int getchecked = YPCollectCourseListAdapter.getchecked();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.dataSelect));
                        collectCourseListRlAlltext.setText("删除(" + getchecked + ")");
                        // Delete is enabled only after a select-all and disabled again after
                        // deselect-all; the adapter also gets these views for updates on single
                        // checks.
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    collectCourseListRlText.setText("全选");
                    if (YPCollectCourseListAdapter != null) {
                        YPCollectCourseListAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }

                }
                break;
            case R.id.collect_course_list_rl_alltext:
                if (YPCollectCourseListAdapter != null) {
                    // The adapter carries out the deletion itself, using its own checked items.
                    YPCollectCourseListAdapter.deletingData();
                }
                break;
            default:
                break;
        }
    }
}
