/*
 * Shows the user's learning track as a paged list, ten items per page, with pull-to-refresh,
 * load-more, an empty panel and a network or load-error panel with retry. getData sends the
 * current page number through a new presenter; onScuess and onFaile receive the result. Each page
 * of track items is converted into course-history items so the history adapter can show them. page
 * and endlist are shared by the listeners and callbacks: page 1 replaces the list, and higher
 * pages append to it.
 */
package io.dcloud.yuanpei.fragment.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.adapter.course.YPCourseHistoryTwoAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.course.YPCourseHistoryClass;
import io.dcloud.yuanpei.bean.course.YPCourseTrackClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseHistoryPresenter;
import io.dcloud.yuanpei.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fragment_yp_course_history
 * 学习轨迹：按服务端顺序平铺，点一条接着播放（与听课记录同一个条目适配器）
 */
public class YPCourseTrackFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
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

    /**
     * Page number for the next request; raised by load-more, reset by refresh, and lowered again
     * by onFaile when a later page fails.
     */
    private int page = 1;
    /**
     * Accumulates all loaded pages; it is final and only mutated in place, so it stays the list
     * given to the adapter when it was built.
     */
    private final List<YPCourseHistoryClass.DataBean.ListBean> endlist = new ArrayList<>();
    private YPCourseHistoryTwoAdapter adapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_course_history;
    }

    @Override
    protected void initYView(View view) {
        netLin.setVisibility(View.GONE);
        courseRecordEmptyText.setText("还没有学习轨迹哦～");
        // Load-more asks for the next page and ends the spinner straight away; the response is
        // handled later in onScuess.
        courseRecordRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getData();
            refreshLayout.finishLoadMore();
        });
        // Refresh restarts at page 1 and re-enables load-more, which an earlier end-of-data state
        // may have turned off.
        courseRecordRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            refreshLayout.setNoMoreData(false);
            getData();
            refreshLayout.finishRefresh();
        });
    }

    @Override
    protected void initYD() {
        page = 1;
        getData();
        // Retry requests the page currently held in page, which onFaile has already stepped back.
        retry.setOnClickListener(view -> {
            showLoading();
            getData();
        });
    }

    /**
     * 每页10条
     */
    public void getData() {
        // A fresh presenter is built for each request, with this fragment as its callback.
        YPCourseHistoryPresenter presenter = new YPCourseHistoryPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", 10);
        presenter.track(returnToken(), map);
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // A response can arrive after the views are released; the null check on a bound view drops
        // it then.
        if (netLin == null) return;
        if (o instanceof YPCourseTrackClass) {
            YPCourseTrackClass track = (YPCourseTrackClass) o;
            // A non-zero err shows the load-failure panel and leaves the list as it was.
            if (track.getErr() != 0) {
                loadFail();
                return;
            }
            netLin.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            YPCourseTrackClass.DataBean data = track.getData();
            List<YPCourseTrackClass.DataBean.ListBean> list = data == null ? null : data.getList();
            // Page 1 replaces earlier results, so a refresh does not append duplicates.
            if (page == 1) {
                endlist.clear();
            }
            if (list != null && list.size() > 0) {
                // 两个 ListBean 字段一一相同，转成听课记录的条目好复用其适配器
                Gson gson = new Gson();
                // The list is written out as JSON and read back as history items, so fields match
                // by JSON name; names missing from the history type are dropped.
                List<YPCourseHistoryClass.DataBean.ListBean> items = gson.fromJson(gson.toJson(list),
                        new TypeToken<List<YPCourseHistoryClass.DataBean.ListBean>>() {
                        }.getType());
                endlist.addAll(items);
            }
            // Load-more stops once the loaded total reaches the server total: with a total of 23,
            // pages of 10, 10 and 3 give 23 and end it. A missing data block also ends it.
            if (data == null || endlist.size() >= data.getTotal()) {
                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // The empty panel is chosen from the accumulated list, so an empty later page still
            // keeps earlier items on screen.
            if (endlist.isEmpty()) {
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordRecyclerView.setVisibility(View.GONE);
                return;
            }
            courseRecordEmptyRl.setVisibility(View.GONE);
            courseRecordRecyclerView.setVisibility(View.VISIBLE);
            // The adapter and layout manager are set up on the first non-empty result; later
            // results only notify.
            if (adapter == null) {
                adapter = new YPCourseHistoryTwoAdapter(endlist, getContext());
                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                courseRecordRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFaile(String s) {
        dismissLoading();
        // Undoes the increment made by load-more so the next attempt asks for the same page; page
        // 1 is never lowered.
        if (page > 1) {
            page--;
        }
        if (textOne == null) return;
        // The wording and image depend on whether any network is available.
        if (!NetUtil.isNetworkAvailable(getContext())) {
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
        rl.setVisibility(View.GONE);
    }

    /**
     * Shows the same panel as a server failure in onFaile, but without the network check and
     * without changing page.
     */
    public void loadFail() {
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }

    @OnClick(R.id.course_record_empty_btn)
    public void onViewClicked(View view) {
        //空页面  去听课
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.putExtra("tab", 2);
        startActivity(intent);
    }
}
