/*
 * Shows the user's answered-question record: a paged list of log entries filtered by category, a
 * bar chart of counts per day, week or month, and a line of encouragement from comparing recent
 * weeks. initD fires three requests through YPDoRecodePresenter (chart, recent weeks, first list
 * page), and every reply comes back to onScuess, which dispatches on the result class. The fields
 * type (category), t_type (period) and page drive both the requests and how replies are read, so
 * onViewClicked sets them before requesting. Failures go to onFaile or loadFail, which swap the
 * content for a retry panel.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.StripAdapter;
import io.dcloud.yuanpei.adapter.topic.YPTopicRecodeAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.topic.YPChartClass;
import io.dcloud.yuanpei.bean.topic.YPChartWeekClass;
import io.dcloud.yuanpei.bean.topic.YPRecodeTopicClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.question.YPDoRecodePresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.GalleryLayoutManager;
import io.dcloud.yuanpei.view.LooperLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Passes itself as the view to each YPDoRecodePresenter it creates. Replies are handled by the
 * overridden onScuess and onFaile below.
 */
public class YPDoRecodeActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.linian)
    TextView linian;
    @BindView(R.id.zhangjie)
    TextView zhangjie;
    @BindView(R.id.moni)
    TextView moni;
    /**
     * Horizontal chart strip fed by textAdapter. Its layout manager is replaced on every
     * successful chart reply.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Record list. Pull-to-refresh and the library's own load-more are switched off in initD, so
     * the next page is fetched only through the outer scroll listener.
     */
    @BindView(R.id.recy_zhen)
    PullToRefreshRecyclerView recyZhen;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.day_view)
    View dayView;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.week_view)
    View weekView;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.month_view)
    View monthView;
    @BindView(R.id.request)
    Button request;
    /**
     * Empty-state layout, shown when a list reply reports a total of 0.
     */
    @BindView(R.id.lin_kong)
    LinearLayout linKong;
    @BindView(R.id.lin_ji)
    LinearLayout linJi;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.lin_do)
    RelativeLayout linDo;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    /**
     * Error panel with the retry button. onFaile and loadFail show it; any later successful reply
     * hides it again.
     */
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.text)
    TextView text;
    /**
     * Column of y-axis labels, rebuilt from scratch by bindData on each chart reply.
     */
    @BindView(R.id.dates)
    LinearLayout dates;
    @BindView(R.id.shoucang)
    TextView shoucang;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Encouragement text set from the recent-weeks reply. It is hidden when there are no records.
     */
    @BindView(R.id.text_ti)
    TextView textTi;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.lin_recode)
    LinearLayout linRecode;
    @BindView(R.id.lin_day)
    LinearLayout linDay;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    /**
     * Footer views inflated in initD. They toggle between a loading spinner with text and a "no
     * more records" line.
     */
    private TextView load_complete;
    private TextView load_text;
    /**
     * The type is written fully qualified because the field has the same simple name as its class.
     * In expressions such as YPTopicRecodeAdapter.getItemCount(), the name refers to this field.
     */
    private io.dcloud.yuanpei.adapter.topic.YPTopicRecodeAdapter YPTopicRecodeAdapter;
    private ProgressBar mtv_foot;
    private RelativeLayout foot_lin;
    /**
     * Entries from every page loaded so far, in arrival order. Item clicks index into it, and it
     * is cleared in place when the category changes.
     */
    List<YPRecodeTopicClass.DataBean.TTnlogListBean> list;
    //布局管理器
    private LinearLayoutManager linearLayoutManager;
    //图表数据
    private ArrayList<YPChartClass.DataBean> listChart;

    /**
     * The chart series most recently built for the current period, with server counts copied onto
     * zero-filled slots.
     */
    private List<YPChartClass.DataBean> defaultData;

    private StripAdapter textAdapter;

    /**
     * Top of the y-axis computed by bindData. It is always a multiple of 40 and at least 80.
     */
    private int maxValue;

    /**
     * The page most recently received. A size under 15 (the page size sent as pnum) means there
     * are no further pages.
     */
    private List<YPRecodeTopicClass.DataBean.TTnlogListBean> t_tnlog_list;

    /**
     * 1-based page index. It is reset to 1 on every category change and incremented before each
     * load-more request.
     */
    private int page = 1;

    /**
     * Category id sent with both requests. The all, linian, zhangjie and moni buttons set it to
     * "0", "1", "2" and "3".
     */
    private String type = "0";
    private View footinflat;

    /**
     * Chart period: 1 day, 2 week, 3 month. getDefaultData and the chart branch of onScuess read
     * it to decide how to build and match labels.
     */
    private int t_type = 1;

    /**
     * Sets the title and the empty-state image and text, and starts with the error panel hidden.
     */
    @Override
    protected void initV() {
        toolbarTitle.setText("做题记录");
        img.setBackground(ContextCompat.getDrawable(this, R.mipmap.yp_nodatacuo));
        shoucang.setText("还没有做题记录哦～");
        netLin.setVisibility(View.GONE);
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_do_recode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    /**
     * Aligns item n to the start with zero offset, then lays items out from the end. The chart
     * uses this to keep its last bar in view.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    /**
     * Builds the adapters, sends the three initial requests, and wires the footer and the
     * scroll-driven paging.
     */
    @Override
    protected void initD() {
        listChart = new ArrayList<>();
        list = new ArrayList<>();
        textAdapter = new StripAdapter(listChart, this);
        recyclerView.setVisibility(View.VISIBLE);

        YPTopicRecodeAdapter = new YPTopicRecodeAdapter(this, list);
        // Vertical scrolling is disabled so the list scrolls with the surrounding
        // NestedScrollView. The outer scroll listener can then detect the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The chart, recent-weeks and first-page requests are sent here. onScuess tells their
        // replies apart by result class, so the replies can be handled in any order.
        getDatas(type, t_type);
        // Always asks for category "0" with data type 2, whatever category is selected. The reply
        // only feeds textTi.
        getDataWeek("0", 2);
        getData(page, type);

        recyZhen.setPullRefreshEnabled(false);
        recyZhen.setLoadingMoreEnabled(false);
        recyZhen.setLayoutManager(layoutManager);
        recyZhen.setAdapter(YPTopicRecodeAdapter);

        // Inflated without a parent and attached as the list footer below. It starts hidden, and
        // load-more starts ended until a full page arrives.
        footinflat = LayoutInflater.from(this).inflate(R.layout.foot_item_layout, null);
        foot_lin =  footinflat.findViewById(R.id.foot_lin);
        mtv_foot = footinflat.findViewById(R.id.mtv_foot);
        load_text = footinflat.findViewById(R.id.load_text);
        load_complete = footinflat.findViewById(R.id.load_complete);

        load_complete.setText("没有更多记录了~");
        foot_lin.setVisibility(View.GONE);
        recyZhen.addFooterView(footinflat);
        recyZhen.loadMoreEnd();
        // onRefresh is empty because pull-to-refresh is disabled above.
        recyZhen.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

                // Waits 2000 ms, then requests the next page and ends the loading state. It uses
                // the current type, so a category switch during the wait affects which category is
                // fetched.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // 当视图销毁,则会recyZhen为null
                        if (recyZhen == null) {
                            return;
                        }
                        page = page + 1;
                        getData(page,type);
                        //加载完数据设置为不加载状态，将加载进度收起来
                        recyZhen.setLoadMoreComplete();
                    }
                }, 2000);
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when scrolled exactly to the bottom. For example, content 2400 px tall
                // in an 1800 px viewport triggers at scrollY 600.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

                    if (foot_lin == null) {
                        return;
                    }
                    //没有数据进来就改变带隐藏,避免出现一直刷新,加载更多的情况
                    if (YPTopicRecodeAdapter != null ) {
                        int mItemCount = YPTopicRecodeAdapter.getItemCount();
                        // A short last page ends paging without triggering load-more. Before any
                        // page has arrived t_tnlog_list is null, so control falls through to the
                        // else branch.
                        if (t_tnlog_list != null && t_tnlog_list.size() < 15) {
                            recyZhen.loadMoreEnd();
                            return;
                        }else {
                            // The spinner footer appears only when there are items. Load-more is
                            // still triggered below even when the adapter is empty.
                            if (mItemCount > 0) {
                                foot_lin.setVisibility(View.VISIBLE);
                                load_complete.setVisibility(View.GONE);
                                mtv_foot.setVisibility(View.VISIBLE);
                                load_text.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    recyZhen.onLoadMoare();
                }
            }
        });
    }

    /**
     * Requests one list page of 15 entries for the given page and category. The session id is read
     * from the "new_sid" preference on every call.
     */
    public void getData(int page, String type) {
        String new_sid = SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        HashMap<String, Object> map = new HashMap<>();
        map.put("pnum", "15");
        map.put("page", page);
        map.put("sid", new_sid);
        map.put("type_id", type);
        YPDoRecodePresenter presenter = new YPDoRecodePresenter(this);
        presenter.getRecordData(returnToken(), map);
    }

    /**
     * Requests chart counts for one period. The category goes under the key t_type and the period
     * under data_type, the reverse of the field names. The range runs from DateUtil.getChuo() to
     * the current time.
     */
    public void getDatas(String type, int data_type) {
        String new_sid = SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        HashMap<String, Object> map = new HashMap<>();
        map.put("data_type", data_type);
        map.put("sid", new_sid);
        map.put("t_type", type);

        long b_at = DateUtil.getChuo();
        long e_at = DateUtil.getCurTimeLong();
        map.put("b_at", b_at);
        map.put("e_at", e_at);


        YPDoRecodePresenter presenter = new YPDoRecodePresenter(this);
        presenter.getRecordZhu(returnToken(), map);
    }

    /**
     * Requests per-week counts for the recent-weeks comparison. The range uses the second element
     * and the second-to-last element of the DateUtil.geLastLastWeekMonday() list, so that list
     * needs at least two entries.
     */
    public void getDataWeek(String type, int data_type) {
        String new_sid = SharedPreferencesUtil.getInstance(this).getSP("new_sid");
        HashMap<String, Object> map = new HashMap<>();
        map.put("data_type", data_type);
        map.put("sid", new_sid);
        map.put("t_type", type);

        // 上周一
        List<String> geLastLastWeekMonday = DateUtil.geLastLastWeekMonday();
        long b_at = DateUtil.getStringToDate(geLastLastWeekMonday.get(1));
        long e_at = DateUtil.getStringToDate(geLastLastWeekMonday.get(geLastLastWeekMonday.size()-2));

        map.put("b_at", b_at);
        map.put("e_at", e_at);
        YPDoRecodePresenter presenter = new YPDoRecodePresenter(this);
        presenter.getDatasWeek(returnToken(), map);
    }

    /**
     * Period buttons change t_type and re-request only the chart. Category buttons reset page to
     * 1, empty the list and re-request both the chart and the list. The start button returns
     * result code 202 with the extra name="activity" to the caller, on the same intent that
     * launched this screen.
     */
    @OnClick({R.id.im_back, R.id.st_text, R.id.lin_month, R.id.lin_week
            , R.id.lin_day, R.id.all, R.id.zhangjie, R.id.linian, R.id.moni, R.id.retry, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.lin_month:
                t_type = 3;
                getDatas(type, 3);
                changeMonth();
                break;
            case R.id.lin_week:
                t_type = 2;
                getDatas(type, 2);
                changeWeek();
                break;
            case R.id.lin_day:
                // 日
                t_type = 1;
                getDatas(type, 1);
                changeDay();
                break;
            case R.id.all:
                type = "0";
                page = 1;
                clearData();

                getData(page, type);
                getDatas(type, t_type);

                changeAll();
                break;
            case R.id.zhangjie:
                type = "2";
                page = 1;
                clearData();
                getDatas(type, t_type);
                getData(page, type);

                changeZhang();

                break;
            case R.id.linian:
                type = "1";
                page = 1;
                clearData();

                getDatas(type, t_type);
                getData(page, type);

                changeLi();

                break;
            case R.id.moni:
                type = "3";
                page = 1;

                clearData();
                getDatas(type, t_type);
                getData(page, type);

                changeMo();

                break;
            // Retry resets to all categories and the day period and requests the chart and list again.
            case R.id.retry:
                type = "0";
                t_type = 1;
                page = 1;
                clearData();

                getDatas("0", 1);
                getData(page, type);
                changeAll();
                changeDay();
                break;
            case R.id.start:
                Intent intent = getIntent();
                intent.putExtra("name", "activity");
                setResult(202, intent);
                finish();

                break;
            default:
                break;
        }

    }

    /**
     * 数据清空
     */
    public void clearData() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * changeAll, changeZhang, changeLi and changeMo each color the selected category with
     * dataSelect and the other three with use_gray.
     */
    public void changeAll() {
        all.setTextColor(getResources().getColor(R.color.dataSelect));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeZhang() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.dataSelect));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeLi() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.dataSelect));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeMo() {
        all.setTextColor(getResources().getColor(R.color.use_gray));
        linian.setTextColor(getResources().getColor(R.color.use_gray));
        zhangjie.setTextColor(getResources().getColor(R.color.use_gray));
        moni.setTextColor(getResources().getColor(R.color.dataSelect));
    }

    /**
     * changeDay, changeWeek and changeMonth each show only the selected period's underline view
     * and color its label with dataSelect.
     */
    public void changeDay() {
        dayView.setVisibility(View.VISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.INVISIBLE);

        dayView.setBackground(this.getResources().getDrawable(R.drawable.origin_view));
        day.setTextColor(getResources().getColor(R.color.dataSelect));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeWeek() {
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.VISIBLE);
        monthView.setVisibility(View.INVISIBLE);

        day.setTextColor(getResources().getColor(R.color.use_gray));
        weekView.setBackground(this.getResources().getDrawable(R.drawable.origin_view));
        week.setTextColor(getResources().getColor(R.color.dataSelect));
        month.setTextColor(getResources().getColor(R.color.use_gray));
    }

    public void changeMonth() {
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        monthView.setVisibility(View.VISIBLE);

        day.setTextColor(getResources().getColor(R.color.use_gray));
        week.setTextColor(getResources().getColor(R.color.use_gray));
        month.setTextColor(getResources().getColor(R.color.dataSelect));

        monthView.setBackground(this.getResources().getDrawable(R.drawable.origin_view));

    }


    /**
     * Handles every successful reply. Any success, including a chart or recent-weeks reply, hides
     * the error panel and shows the record content.
     */
    @Override
    public void onScuess(Object result) {
        dismissLoading();
        // A null bound view means the views are no longer bound, so the reply is dropped.
        if (netLin == null) {
            return;
        }

        netLin.setVisibility(View.GONE);
        linRecode.setVisibility(View.VISIBLE);

        if (result instanceof YPRecodeTopicClass) {
            YPRecodeTopicClass recodeTopicClass = (YPRecodeTopicClass) result;
            // err 0 means success. Any other value shows the load-failure panel.
            if (recodeTopicClass.getErr() == 0) {

                YPRecodeTopicClass.DataBean data = recodeTopicClass.getData();
                if (data != null) {

                    int total = data.getTotal();
                    if (linKong == null) {
                        return;
                    }

                    // A positive total appends this page and updates the footer. Zero shows the
                    // empty state and ends paging.
                    if (total > 0) {
                        linDo.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);

                        t_tnlog_list = data.getT_tnlog_list();

                        // A page shorter than 15 entries is the last one.
                        if (t_tnlog_list != null && t_tnlog_list.size() < 15) {
                            recyZhen.loadMoreEnd();
                        }

                        list.addAll(data.getT_tnlog_list());

                        YPTopicRecodeAdapter.setData(list);

                        // Shows the footer in its finished state: the "no more records" text
                        // without the spinner.
                        foot_lin.setVisibility(View.VISIBLE);
                        textTi.setVisibility(View.VISIBLE);
                        mtv_foot.setVisibility(View.GONE);
                        load_text.setVisibility(View.GONE);
                        load_complete.setVisibility(View.VISIBLE);

                        // Paging also ends when everything has arrived. For example, a total of 30
                        // after two pages of 15 stops further loads.
                        if (total == list.size()) {
                            recyZhen.loadMoreEnd();
                        }

                        // The listener is registered again on every page. It reads list at click
                        // time, so positions map into the accumulated entries.
                        YPTopicRecodeAdapter.setOnItemClickListener(new YPTopicRecodeAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, final int position) {

                                //快速点击
                                if (OtherUtils.isFastClick()){
                                    if (list.size() > 0) {
                                        int s_type = list.get(position).getType_id();
                                        int tq_ide = list.get(position).getId();

                                        // Opens YPDoExActivity for the clicked entry with its
                                        // type_id and id, plus fixed values for the other extras.
                                        Intent intent = new Intent(YPDoRecodeActivity.this, YPDoExActivity.class);
                                        intent.putExtra("type", s_type);
                                        intent.putExtra("h_type", 3);
                                        intent.putExtra("style", 4);
                                        intent.putExtra("tq_id", tq_ide);
                                        intent.putExtra("t_dotype", 4);
                                        intent.putExtra("s_type", "[-1]");
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    } else {
                        linDo.setVisibility(View.GONE);
                        foot_lin.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                        recyZhen.loadMoreEnd();
                        textTi.setVisibility(View.GONE);
                    }
                }

            } else {
                loadFail();
            }
        } else if (result instanceof YPChartClass) {
            //柱形图表
            YPChartClass recodeChartClass = (YPChartClass) result;

            if (recodeChartClass.getErr() == 0) {
                List<YPChartClass.DataBean> data = recodeChartClass.getData();

                if (data != null) {
                    if (data.size() > 0) {
                        // Day period: server entries are relabelled by Day and copied onto the
                        // zero-filled day slots with an equal label. An empty label returns from
                        // onScuess entirely, so the chart is not rebound for this reply.
                        if (t_type == 1) {
                            List<YPChartClass.DataBean> day = Day(data);
                            defaultData = getDefaultData();
                            for (int i = 0; i < day.size(); i++) {
                                int num = day.get(i).getNum();
                                String update_at = day.get(i).getUpdate_at();
                                if (TextUtils.isEmpty(update_at)) {
                                    return;
                                }

                                for (int j = 0; j < defaultData.size(); j++) {
                                    if (update_at.equals(defaultData.get(j).getUpdate_at())) {
                                        defaultData.get(j).setNum(num);
                                    }
                                }
                            }

                            text.setText("日");


                        } else if (t_type == 2) {
                            // Week period: counts are copied by position, and only when Week
                            // produced exactly as many slots as getDefaultData. Otherwise every
                            // bar stays 0.
                            List<YPChartClass.DataBean> week = Week(data);
                            defaultData = getDefaultData();

                            for (int i = 0; i < week.size(); i++) {
                                int num = week.get(i).getNum();
                                String s = week.get(i).getUpdate_at();
                                if (TextUtils.isEmpty(s)) {
                                    return;
                                }

                                for (int j = 0; j < defaultData.size(); j++) {
                                    if (week.size() == defaultData.size()) {
                                        if (i == j) {
                                            defaultData.get(j).setNum(num);
                                        }
                                    }

                                }

                            }

                            text.setText("周");
                        } else if (t_type == 3) {
                            // Month period: counts are copied onto the default slot whose label,
                            // such as "3月", is identical.
                            List<YPChartClass.DataBean> mounth = Mounth(data);
                            defaultData = getDefaultData();
                            for (int i = 0; i < mounth.size(); i++) {
                                int num = mounth.get(i).getNum();
                                String update_at = mounth.get(i).getUpdate_at();
                                if (TextUtils.isEmpty(update_at)) {
                                    return;
                                }


                                for (int j = 0; j < defaultData.size(); j++) {
                                    if (update_at.equals(defaultData.get(j).getUpdate_at())) {
                                        defaultData.get(j).setNum(num);
                                    }
                                }
                            }

                            text.setText("月");
                        }

                        // The y-axis gets 6 label rows. The adapter receives the filled series and
                        // the period.
                        bindData(6, defaultData,t_type);
                        textAdapter.setListChart(defaultData, t_type);

                    } else {

                        // An empty data list still redraws the chart, with all counts 0.
                        List<YPChartClass.DataBean> dataDefault = getDefaultData();
                        bindData(6, dataDefault,t_type);
                        textAdapter.setListChart(dataDefault, t_type);
                    }
                }


            // 使用循环布局管理器
            LooperLayoutManager looperLayoutManager = new LooperLayoutManager();
            // 设置启用循环播放
            looperLayoutManager.setLooperEnable(true);

            // 设置图库布局管理器
            GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(0);
            // 绑定RecyclerView
            galleryLayoutManager.mRecyclerView = recyclerView;
               // A new horizontal manager is attached on each chart reply. It scrolls to the last
               // bar so the latest period is visible. This runs whenever err is 0, even if data
               // was null.
               linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
               recyclerView.setLayoutManager(linearLayoutManager);
               recyclerView.setAdapter(textAdapter);
               MoveToPosition(linearLayoutManager, textAdapter.getItemCount() - 1);
            }

        } else if (result instanceof YPChartWeekClass) {
            YPChartWeekClass recodeWeekClass = (YPChartWeekClass) result;
            int err = recodeWeekClass.getErr();

            if (textTi == null) {
                return;
            }

            if (err == 0) {

                List<YPChartWeekClass.DataBean> data = recodeWeekClass.getData();
                if (data != null) {
                    String s = "";
                    List<String> weekOfYear = DateUtil.getWeekOfYear(DateUtil.geLastLastWeekMonday());

                        if (data.size() > 0) {
                            if (data.size() == 1) {
                                s = weekOfYear.get(weekOfYear.size() - 2);
                                if (data.get(0).getUpdate_at().substring(5).equals(s)) {
                                    textTi.setText("最近学习状态还不错嘛！继续保持!");
                                } else {
                                    textTi.setText("加油！考试需要不断提升自己的激情。");
                                }
                            } else if (data.size() == 2) {
                                int num1 = data.get(0).getNum();
                                int num2 = data.get(1).getNum();

                                if (num1 > num2) {
                                    textTi.setText("加油！考试需要不断提升自己的激情。");
                                } else if (num1 < num2) {
                                    textTi.setText("最近学习状态还不错嘛！继续保持!");
                                } else if (num1 == num2) {
                                    textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                                }

                            }
                        } else {
                            textTi.setText("同学,课程与试题结合会达到更好的效果哦!");
                        }

                }
            }
        }

    }


    /**
     * Builds a zero-count slot per label for the current period. Day labels come from
     * DateUtil.main() formatted "MM.dd", month labels from DateUtil.getMonth() with "月" appended,
     * and each drops one leading zero. Week labels come from DateUtil.mainWeek(-12, 12) from index
     * 1 on.
     */
    public List<YPChartClass.DataBean> getDefaultData() {
        List<YPChartClass.DataBean> datas = new ArrayList<>();

        if (t_type == 1) {
            List<Date> main = DateUtil.main();
            for (int i = 0; i < main.size(); i++) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
                YPChartClass.DataBean dataBeans = new YPChartClass.DataBean();
                String format = sdf.format(main.get(i).getTime());
                if (format.startsWith("0")) {
                    dataBeans.setUpdate_at(format.substring(1));
                } else {
                    dataBeans.setUpdate_at(format);
                }

                dataBeans.setNum(0);
                datas.add(dataBeans);
            }
        } else if (t_type == 2) {
            List<YPChartClass.DataBean> replaceCopy;

            List<String> mainWeek = DateUtil.mainWeek(-12, 12);
            replaceCopy = new ArrayList<>();

            // Odd indices (1, 3, 5 …) become chart slots. Even indices (2, 4 …) go into
            // replaceCopy, which is handed to textAdapter.setWeekChart. Index 0 is skipped, which
            // means textAdapter must exist before this is called.
            for (int i = 1; i < mainWeek.size(); i++) {

                if (i % 2 != 0) {
                    YPChartClass.DataBean ypWeekChart = new YPChartClass.DataBean();
                    ypWeekChart.setUpdate_at(mainWeek.get(i));
                    ypWeekChart.setNum(0);
                    datas.add(ypWeekChart);
                } else {
                    YPChartClass.DataBean ypWeekCharts = new YPChartClass.DataBean();
                    ypWeekCharts.setUpdate_at(mainWeek.get(i));
                    ypWeekCharts.setNum(0);
                    replaceCopy.add(ypWeekCharts);

                }
            }

            textAdapter.setWeekChart(replaceCopy);

        } else if (t_type == 3) {
            List<String> month = DateUtil.getMonth();
            for (int i = 0; i < month.size(); i++) {
                YPChartClass.DataBean dataBeans = new YPChartClass.DataBean();
                String substring = month.get(i);
                if (substring.startsWith("0")) {
                    dataBeans.setUpdate_at(substring.substring(1) + "月");
                } else {
                    dataBeans.setUpdate_at(substring + "月");
                }
                dataBeans.setNum(0);
                datas.add(dataBeans);
            }
        }

        return datas;
    }


    /**
     * 天数据
     */
    public List<YPChartClass.DataBean> Day(List<YPChartClass.DataBean> data) {
        List<YPChartClass.DataBean> datas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SimpleDateFormat dateFormats = new SimpleDateFormat("MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
            YPChartClass.DataBean dataBeans = new YPChartClass.DataBean();

            String substring = data.get(i).getUpdate_at().substring(5);
            try {
                String format = sdf.format(dateFormats.parse(substring));
                if (format.startsWith("0"))
                    dataBeans.setUpdate_at(format.substring(1));
                else {
                    dataBeans.setUpdate_at(format);
                }
                dataBeans.setNum(data.get(i).getNum());
                datas.add(dataBeans);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return datas;
    }

    /**
     * week周
     */
    public List<YPChartClass.DataBean> Week(List<YPChartClass.DataBean> data) {

        List<String> mainWeeks = DateUtil.getWeekOfYear(DateUtil.mainWeeks(-12, 12));

        List<YPChartClass.DataBean> dataBeans = new ArrayList<>();
        for (int i = 1; i < mainWeeks.size(); i++) {

            if (i % 2 != 0) {
                YPChartClass.DataBean dataBeans1 = new YPChartClass.DataBean();
                dataBeans1.setNum(0);
                dataBeans1.setUpdate_at(mainWeeks.get(i));
                dataBeans.add(dataBeans1);
            }

        }

        for (int i = 0; i < data.size(); i++) {
            String update_at = data.get(i).getUpdate_at();
            int num = data.get(i).getNum();
            String substring = update_at.substring(5);
            for (int j = 0; j < dataBeans.size(); j++) {
                if (substring.equals(dataBeans.get(j).getUpdate_at())) {
                    dataBeans.get(j).setNum(num);
                }
            }

        }

        return dataBeans;
    }

    /**
     * month月
     */
    public List<YPChartClass.DataBean> Mounth(List<YPChartClass.DataBean> data) {

        List<YPChartClass.DataBean> datas = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            YPChartClass.DataBean year = new YPChartClass.DataBean();

            // The label is substring(5) plus "月", with one leading zero dropped as in the default
            // labels, so it matches a default label only when the two strings are identical.
            String update_at = data.get(i).getUpdate_at();
            String substring = update_at.substring(5);
            if (substring.startsWith("0")) {
                substring = substring.substring(1);
            }

            year.setUpdate_at(substring + "月");
            year.setNum(data.get(i).getNum());
            datas.add(year);
        }

        return datas;
    }


    /**
     * 给表的y轴的数值,不停变换
     */
    public void bindData(int i, List<YPChartClass.DataBean> datas,int t) {

        maxValue = 0;
        for (int a = 0; a < datas.size(); a++) {
            if (maxValue < datas.get(a).getNum()) {
                int num = datas.get(a).getNum();
                maxValue = num;
                int num2 = 40 - maxValue % 40;
                maxValue = num + num2;
            }
        }

        if (maxValue < 80) {
            maxValue = 80;
        }

        textAdapter.setnum(maxValue);

        dates.setWeightSum(i);
        dates.removeAllViews();

        // Builds six labels top to bottom. Row 0 holds the unit "道", rows 1 to 4 hold maxValue/4
        // times 4, 3, 2 and 1, and row 5 holds 0. With a maxValue of 120 that gives 120, 90, 60,
        // 30 and 0. Since maxValue is a multiple of 40, the division by 4 is exact.
        for (int g = 0; g < 6; g++) {
            LinearLayout.LayoutParams layoutParams;
            TextView view = new TextView(this);
            view.setTextSize(12);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            if (g == 0) {
                view.setText("道");
            }else if (g != 5) {
                String str = String.format("%d", maxValue / 4 * (4 - (g - 1)));
                view.setText(str);
            } else {
                String ss = String.format("%d", 0);
                view.setText(ss);
            }

            // Row height depends on 196 dp converted to pixels. If dip2px returned 392, each row
            // would be 392/5 - 5 = 73. Values from 550 up to 599 take the -7 branch. Exactly 400
            // or 600 matches no branch and keeps the height of 0 from the constructor.
            int viewWidth = OtherUtils.dip2px(this, 196);

            if (viewWidth < 400) {
                layoutParams.height = viewWidth / 5 - 5;
            } else if (viewWidth > 600) {
                layoutParams.height = viewWidth / 5 + 6;
            }else if (viewWidth > 400&&viewWidth < 550) {
                layoutParams.height = viewWidth / 5 + 4;
            }else if (viewWidth > 400&&viewWidth < 600) {
                layoutParams.height = viewWidth / 5 - 7;
            }
            layoutParams.gravity = Gravity.BOTTOM;

            dates.addView(view, layoutParams);
        }

    }

    /**
     * Chooses the network-error or the load-failure text by whether a network is available, then
     * shows the retry panel in place of the content.
     */
    @Override
    public void onFaile(String err) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        if (!NetUtil.isNetworkAvailable(this)) {

            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linRecode.setVisibility(View.GONE);

    }

    /**
     * 网络请求成功,但是有其他问题
     */
    public void loadFail() {
        dismissLoading();
        if (imgNet == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linRecode.setVisibility(View.GONE);
    }
}
