/*
 * Shows a paged list of the user's course study history, grouped under three headings: today,
 * within a week, and earlier. getData asks the presenter for one page of 10 rows. onScuess appends
 * the rows, sorts the new page into three grouping lists by timestamp, and hands the non-empty
 * groups to the adapter. Pull-to-refresh resets the page and the lists; load-more advances the
 * page. onFaile steps the page back and shows a network or load-failure panel with a retry button.
 * initYView must build the group holders and initYD the lists before the first response arrives,
 * because onScuess writes into both.
 */
package io.dcloud.yuanpei.fragment.course;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.adapter.course.YPCourseHistroyAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.course.YPCourseHistoryClass;
import io.dcloud.yuanpei.bean.course.YPRecodeHistoryClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseHistoryPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * fragment_yp_course_history
 * 课程学习历史
 */
public class YPCourseHistoryFragment extends BaseFragment implements Contract.BaseView{

    /**
     * These fields are injected from fragment_yp_course_history and can be null once the view is
     * unbound, which is why callbacks check some of them before use.
     */
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_btn)
    TextView courseRecordEmptyBtn;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    /**
     * The page number starts at 1. Load-more increments it, refresh resets it, and a failure
     * decrements it so that a retry asks for the same page again.
     */
    private int page = 1;
    private YPCourseHistroyAdapter YPCourseHistroyAdapter;

    /**
     * endlist collects every loaded row. beanList, weekList and longAgo hold the grouped rows, and
     * these same list objects are set into the group holders, so clearing them on refresh empties
     * the groups too.
     */
    private List<YPCourseHistoryClass.DataBean.ListBean> endlist;
    private List<YPCourseHistoryClass.DataBean.ListBean> beanList;
    private List<YPCourseHistoryClass.DataBean.ListBean> longAgo;
    private List<YPCourseHistoryClass.DataBean.ListBean> weekList;
    /**
     * Three fixed holders in the order today, within a week, earlier; onScuess addresses them by
     * index 0, 1 and 2.
     */
    private List<YPRecodeHistoryClass> newRecodeHistories;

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
    @BindView(R.id.rl)
    RelativeLayout rl;

    @Override
    protected void initYView(View view) {
        netLin.setVisibility(View.GONE);

        newRecodeHistories = new ArrayList<>();
        YPRecodeHistoryClass newRecodeHistory = new YPRecodeHistoryClass();
        newRecodeHistory.setTitle("今天");
        newRecodeHistories.add(newRecodeHistory);
        YPRecodeHistoryClass newRecodeHistory1 = new YPRecodeHistoryClass();
        newRecodeHistory1.setTitle("一周内");
        newRecodeHistories.add(newRecodeHistory1);
        YPRecodeHistoryClass newRecodeHistory2 = new YPRecodeHistoryClass();
        newRecodeHistory2.setTitle("更早");
        newRecodeHistories.add(newRecodeHistory2);
        // Load-more waits 2000 ms and then requests the next page; finishLoadMore runs right after
        // the request is issued, not when the response arrives.
        courseRecordRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            courseRecordRecyclerView.postDelayed(() -> {
                // The delayed runnable may fire after the views are unbound, so it stops if the
                // injected layout is gone.
                if (courseRecordRefreshLayout == null) return;
                page++;
                getData();
                courseRecordRefreshLayout.finishLoadMore();
            }, 2000);
        });
        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout -> {
            courseRecordRecyclerView.postDelayed(() -> {
                if (courseRecordRefreshLayout == null) return;
                // Resetting to page 1 and clearing all lists before the request keeps the fresh
                // first page from being appended to the old rows.
                page = 1;
                if (endlist != null) {
                    endlist.clear();
                }
                if (beanList != null) {
                    beanList.clear();
                }
                if (longAgo != null) {
                    longAgo.clear();
                }
                if (weekList != null) {
                    weekList.clear();
                }
                if (YPCourseHistroyAdapter != null) {
                    YPCourseHistroyAdapter.notifyDataSetChanged();
                }
                getData();
                courseRecordRefreshLayout.finishRefresh();
            }, 2000);
        });
    }

    @Override
    protected void initYD() {

        // The lists are created before the first getData so that onScuess always has somewhere to
        // add rows.
        endlist = new ArrayList<>();
        beanList = new ArrayList<>();
        longAgo = new ArrayList<>();
        weekList = new ArrayList<>();
        getData();
        // Retry shows the loading state and requests the current page again, which onFaile has
        // already stepped back.
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
        });
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
        });

    }

    /**
     * Each call builds a new presenter and requests the current page with a count of 10,
     * authenticated by the fragment's token.
     */
    public void getData() {
        YPCourseHistoryPresenter presenter=new YPCourseHistoryPresenter(this);
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("count",10);
        presenter.history(returnToken(),map);
    }
    /**
     * Same request as getData but without a count parameter, leaving the page size to the server.
     */
    public void getDatas() {
        YPCourseHistoryPresenter presenter=new YPCourseHistoryPresenter(this);
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        presenter.history(returnToken(),map);
    }
    @Override
    public void onScuess(Object o) {
        dismissLoading();
        if (o instanceof YPCourseHistoryClass){
            YPCourseHistoryClass  recodeBeans= (YPCourseHistoryClass) o;
            if (recodeBeans.getErr()==0){
                YPCourseHistoryClass.DataBean data = recodeBeans.getData();
                if (data!=null){
                    List<YPCourseHistoryClass.DataBean.ListBean> list = data.getList();
                    int total = data.getTotal();
                    // A null netLin means the view is gone, so the response is dropped after the
                    // loading dismissal.
                    if (netLin==null)return;
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    if (list!= null&&list.size()>0){
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        courseRecordEmptyRl.setVisibility(View.GONE);
                        // This compares the server's total, not the page size: a total of 7 marks
                        // the list as having no more data after the first page.
                        if (total<10)
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();

                        endlist.addAll(list);
                        // Only the newly loaded page is sorted into the groups
                        for (int i = 0; i < list.size(); i++) {
                            YPCourseHistoryClass.DataBean.ListBean timesample = list.get(i);
                            int couId = list.get(i).getCord_s_id();
                            // cord_at is the row's timestamp and feeds every date check below.
                            int chapterId = list.get(i).getCord_at();
                            boolean today = DateUtil.isToday(chapterId);
                            String stringTimesss = DateUtil.getStringTimesss(chapterId);
                            ///当前时间一周前时间
                            String oldDate = DateUtil.getOldDate(-7);
                            ///当前时间一天前时间
                            String oldDated = DateUtil.getOldDate(-1);

                            int timeCompares = DateUtil.timeCompares(stringTimesss, oldDated);
                            int timeCompares1 = DateUtil.timeCompares(stringTimesss, oldDate);
                            // A row from today goes to group 0. Otherwise, result 3 against the
                            // date seven days back sends it to group 2, and the combined checks
                            // send it to group 1. A row matching none of these stays only in
                            // endlist.
                            if (today) {
                                beanList.add(timesample);
                                // The setter receives the same list on every iteration, so the
                                // group always points at the growing list.
                                newRecodeHistories.get(0).setNewCourseHistoryBeans(beanList);
                            } else if (timeCompares1 == 3) {
                                longAgo.add(timesample);
                                newRecodeHistories.get(2).setNewCourseHistoryBeans(longAgo);

                            } else if ((timeCompares1 == 1 && timeCompares == 3) ||
                                    (timeCompares == 2 || timeCompares1 == 2)) {
                                weekList.add(timesample);
                                newRecodeHistories.get(1).setNewCourseHistoryBeans(weekList);
                            }
                        }
                        // A fresh list keeps only the non-empty groups, in their fixed order; if
                        // only week rows exist, the adapter gets a single group.
                        List<YPRecodeHistoryClass> newRecodeHistories1 = new ArrayList<>();
                        for (int i = 0; i < newRecodeHistories.size(); i++) {
                            String title = newRecodeHistories.get(i).getTitle();
                            List<YPCourseHistoryClass.DataBean.ListBean> newCourseHistoryBeans = newRecodeHistories.get(i).getNewCourseHistoryBeans();
                            if (newCourseHistoryBeans!=null&&newCourseHistoryBeans.size()>0){
                                YPRecodeHistoryClass newRecodeHistory2 = new YPRecodeHistoryClass();
                                newRecodeHistory2.setNewCourseHistoryBeans(newCourseHistoryBeans);
                                newRecodeHistory2.setTitle(title);
                                newRecodeHistories1.add(newRecodeHistory2);
                            }

                        }
                        // The adapter and layout manager are created on the first page that has
                        // rows; later pages replace the adapter's data through setData.
                        if(YPCourseHistroyAdapter==null){
                            YPCourseHistroyAdapter = new YPCourseHistroyAdapter(newRecodeHistories1,getContext());
                            //设置布局管理器
                            courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            //设置adapter
                            courseRecordRecyclerView.setAdapter(YPCourseHistroyAdapter);
                        }else {
                            YPCourseHistroyAdapter.setData(newRecodeHistories1);
                        }

                        if (YPCourseHistroyAdapter!=null){
                            // An empty item callback is registered again on every successful page.
                            YPCourseHistroyAdapter.setEvent((items, position) -> {
                            });
                        }

                    }else {
                        // An empty page shows the empty state only when the total is 0; an empty
                        // later page leaves the current list untouched.
                        if (total == 0) {
                            courseRecordEmptyRl.setVisibility(View.VISIBLE);
                            courseRecordRecyclerView.setVisibility(View.GONE);
                        }
                    }

                }else {
                    // Null data shows the empty view but does not hide the list.
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                }

            }else {
                // A nonzero err takes the load-failure path, provided the view still exists.
                if (netLin==null)return;
                loadFail();
            }

        }
    }

    @Override
    public void onFaile(String s) {
        Log.e("tag", "onFaile: "+s );
        dismissLoading();
        // Rolling back undoes the increment from load-more: a failed request for page 3 resets it
        // to 2, so the next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }
        if (textOne==null)return;
        // requireNonNull throws if the fragment has no context; the wording and image depend on
        // whether any network is available.
        if (!NetUtil.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        }else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        // The empty view is hidden so that only the error panel shows.
        courseRecordEmptyRl.setVisibility(View.GONE);
    }
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_course_history;
    }

    /**
     * Unlike onFaile, this always shows the load-failure text, does not check the network, does
     * not roll back the page, and leaves the empty view as it is.
     */
    public void loadFail(){
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);

    }

    /**
     * Only the empty-state button case acts; any other clicked id falls through and does nothing.
     */
    @OnClick({2131296688, 2131296685})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_record_empty_btn:
                //空页面  课程按钮跳转事件

                Intent intent = new Intent(getContext(), HomeActivity.class);
                // Opens HomeActivity with the int extra "tab" set to 2.
                intent.putExtra("tab", 2);
                startActivity(intent);
                break;
        }
    }
}
