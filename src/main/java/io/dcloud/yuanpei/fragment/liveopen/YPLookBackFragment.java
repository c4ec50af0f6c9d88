/*
 * Shows a paged list of past live sessions grouped by year, with pull-to-refresh, load more, an
 * empty layout and a network error panel. getData builds the request from page, count, rule and a
 * comma-joined pid filter taken from stored preferences, and sends it through the presenter. The
 * presenter answers through onScuess or onFaile. onScuess appends each page to endList, rebuilds
 * the year groups from the whole list and hands them to the adapter. The page field is shared by
 * refresh, load more, retry and re-showing the fragment, and onFaile steps it back after a failed
 * later page.
 */
package io.dcloud.yuanpei.fragment.liveopen;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.liveStreaming.YPLiveAdapter;
import io.dcloud.yuanpei.adapter.liveStreaming.YPOpenBackAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.YPCourseProjectBean;
import io.dcloud.yuanpei.bean.live.YPLiveStreamBean;
import io.dcloud.yuanpei.bean.live.YPLiveStreamListBean;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.live.YPLiveBckPresenter;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.SortListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.essentials.StringUtils;

public class YPLookBackFragment extends BaseFragment implements Contract.BaseView {

    /**
     * Bundle keys under which newInstance stores the two string arguments that onCreate reads back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Replaced with a new instance on every getData call; onScuess uses the latest one for the
     * follow-up request once the project list arrives.
     */
    private YPLiveBckPresenter YPLiveBckPresenter;
    /**
     * One-based page number sent as "page". It is reset to 1 on refresh and when the fragment is
     * shown again, raised by load more, and stepped back by onFaile after a failed later page.
     */
    private int page = 1;
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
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
    /**
     * Created on the first non-empty result and refilled with setData after that, so the layout
     * manager and adapter are set only once.
     */
    private YPOpenBackAdapter newPlaybackTimeAdapter;
    /**
     * Every item received since the last reset to page 1. Each response is appended here, and the
     * year groups are rebuilt from the whole list rather than from the new page alone.
     */
    private List<YPLiveStreamBean.DataBean.ListBean> endList;
    private String mParam1;
    private String mParam2;
    private YPLiveAdapter YPLiveAdapter;

    public YPLookBackFragment() {
        // Required empty public constructor
    }


    /**
     * The arguments go in a Bundle so they survive the system recreating the fragment; onCreate
     * reads them back.
     */
    public static YPLookBackFragment newInstance(String param1, String param2) {
        YPLookBackFragment fragment = new YPLookBackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yplive;
    }

    /**
     * When the fragment becomes visible again it reloads from page 1 and clears the no-more-data
     * flag, so load more works again after an earlier short page. The null check covers a call
     * made before the views are bound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            page = 1;
            getData();
            if (courseRecordRefreshLayout!= null){
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    protected void initYView(View view) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    protected void initYD() {
        // This list must exist before the first response, because onScuess appends to it on the
        // non-empty path without a null check.
        endList = new ArrayList<>();
        getData();
        //上拉加载更多
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is requested after a 2 second delay. The footer's loading state
                // ends as soon as the request is sent, not when the answer arrives; onScuess
                // signals the end of data separately.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });

        //下拉刷新
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the list and notifying the adapter empties the visible rows at once;
                // the page 1 response then fills endList again.
                page = 1;
                if (endList != null) {
                    endList.clear();
                    if (newPlaybackTimeAdapter != null) {
                        newPlaybackTimeAdapter.notifyDataSetChanged();
                    }
                }
                getData();
                if (courseRecordRefreshLayout != null) {
                    courseRecordRefreshLayout.finishRefresh();
                }
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // page is left unchanged, so this repeats the request that failed; onFaile has
                // already stepped a failed later page back.
                showLoading();
                getData();
            }
        });
    }

    /**
     * Picks one of three request paths from stored preferences. When "is_stu" is "2", the ids in
     * the "like_list" JSON become the pid filter. Otherwise the ids in the stored project list are
     * used, and if that list is empty the projects are fetched first and onScuess sends the
     * look-back request. With "is_stu" set to "2" and an empty "like_list", no request is sent.
     */
    public void getData() {
        YPLiveBckPresenter = new YPLiveBckPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", "10");
        map.put("rule", 2);
        String isTrial = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.trialPid);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        boolean equals = is_stu.equals("2");
        if (equals) {
            String like = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(like)) {
                List<Integer> pLists = new ArrayList<>();
                GsonUtil gsonUtil = new GsonUtil();
                List<YPLoginClass.DataBean.PListBean> pList = gsonUtil.toList(like, YPLoginClass.DataBean.PListBean.class);
                for (int i = 0; i < pList.size(); i++) {
                    pLists.add(pList.get(i).getId());
                }
                // The ids are joined with commas; for example, ids 3 and 7 give "3,7".
                String strings = StringUtils.join(pLists, ",");
                map.put("pid", strings);
                YPLiveBckPresenter.LiveLookBack(returnToken(), map);
            }
        } else {
            String projectList = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.PROJECTLIST);
            if (!TextUtils.isEmpty(projectList)) {
                List<YPCourseProjectBean.DataBean> project = GsonUtil.toList(projectList, YPCourseProjectBean.DataBean.class);
                List<Integer> pLists = new ArrayList<>();
                for (int i = 0; i < project.size(); i++) {
                    pLists.add(project.get(i).getId());
                }
                String strings = StringUtils.join(pLists, ",");
                map.put("pid", strings);
                YPLiveBckPresenter.LiveLookBack(returnToken(), map);
            } else {
                // The answer comes back to onScuess as a YPCourseProjectBean, and onScuess then
                // requests the current page with the fetched ids.
                YPLiveBckPresenter.openproject(returnToken());
            }
        }
    }


    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof YPLiveStreamBean) {
            YPLiveStreamBean List = (YPLiveStreamBean) data;
            if (List.getErr() == 0) {
                List<YPLiveStreamListBean> listBeans = new ArrayList<>();
                YPLiveStreamBean.DataBean list = List.getData();
                if (list != null) {
                    List<YPLiveStreamBean.DataBean.ListBean> list1 = list.getList();
                    if (list1 != null) {
                        // A null view means the fragment's views were unbound, so the result is
                        // dropped.
                        if (courseRecordRefreshLayout== null){
                            return;
                        }
                        // A page with fewer than 10 items is taken as the last one, and the footer
                        // switches to its no-more-data state. For example, page 2 with 3 items
                        // appends those 3 and stops further load more.
                        if (list1.size() < 10) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // An empty page falls through to noData, which shows the empty layout only
                        // if nothing was loaded before.
                        if (list1.size() > 0) {
                            if (page == 1) {
                                endList.clear();
                            }
                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endList.addAll(list1);
                            // Builds one holder per loaded item, carrying only the year string
                            // that DateUtil.getYear returns for its live_lat; duplicate years are
                            // removed next.
                            for (int i = 0; i < endList.size(); i++) {
                                YPLiveStreamListBean beans = new YPLiveStreamListBean();
                                String year = DateUtil.getYear(endList.get(i).getLive_lat());
                                beans.setTime(year);
                                listBeans.add(beans);
                            }
                            // HashSet.add returns false for a year already seen, so newList keeps
                            // one holder per year, in the order in which each year first appears.
                            Set<String> ids = new HashSet<>();
                            ArrayList<YPLiveStreamListBean> newList = new ArrayList<>();
                            //按年份去重
                            for (YPLiveStreamListBean item : listBeans) {
                                // 不可重复的
                                if (ids.add(item.getTime())) {
                                    newList.add(item);
                                }
                            }
                            // Each year holder gets the items from endList with the same year, in
                            // endList order. For example, items from 2021, 2020 and 2021 give a
                            // 2021 group with the first and third items and a 2020 group with the
                            // second.
                            for (int i = 0; i < newList.size(); i++) {
                                String time = newList.get(i).getTime();
                                YPLiveStreamListBean strings = newList.get(i);
                                List<YPLiveStreamBean.DataBean.ListBean> timeOrder = new ArrayList<>();
                                for (int j = 0; j < endList.size(); j++) {
                                    String year = DateUtil.getYear(endList.get(j).getLive_lat());
                                    YPLiveStreamBean.DataBean.ListBean insert = endList.get(j);
                                    if (time.equals(year)) {
                                        timeOrder.add(insert);
                                        strings.setList(timeOrder);
                                    }
                                }
                            }
                            // The groups are passed to SortListUtil with the field "time" and
                            // "desc", and the adapter receives them in that order.
                            List<YPLiveStreamListBean> sort = SortListUtil.sort(newList, "time", "desc");
                            if (newPlaybackTimeAdapter == null) {
                                newPlaybackTimeAdapter = new YPOpenBackAdapter(sort, getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newPlaybackTimeAdapter);
                            } else {
                                newPlaybackTimeAdapter.setData(sort);
                            }
                        } else {
                            noData();
                        }
                    } else {
                        noData();
                    }
                } else {
                    noData();
                }
            } else {
                loadFail();
            }
        } else if (data instanceof YPCourseProjectBean) {
            YPCourseProjectBean project = (YPCourseProjectBean) data;
            if (project.getErr() == 0) {
                List<YPCourseProjectBean.DataBean> list = project.getData();
                if (list != null) {
                    List<Integer> pLists = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        pLists.add(list.get(i).getId());
                    }
                    String strings = StringUtils.join(pLists, ",");
                    Map<String, Object> map = new HashMap<>();
                    map.put("pid", strings);
                    map.put("page", page);
                    map.put("count", 10);
                    map.put("rule", 2);
                    YPLiveBckPresenter.LiveLookBack(returnToken(), map);
                }
            }
        }
    }

    //列表为空时显示空布局
    public void noData() {
        // Returns early when the views are unbound. The empty layout replaces the list only when
        // endList is null or empty, so an empty later page leaves the loaded rows on screen.
        if (courseRecordRecyclerView == null) {
            return;
        }
        if (endList != null) {
            if (endList.size() == 0) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
            }
        } else {
            courseRecordRecyclerView.setVisibility(View.GONE);
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            courseRecordEmptyText.setText("暂时还没有往期回顾哦～");
        }
    }

    @Override
    public void onFaile(String str) {
        Log.e("tag", "onFaile: " + str);
        dismissLoading();
        // Stepping back keeps page pointing at the last page that loaded, so the next load more
        // asks again for the page that failed. For example, a failed request for page 3 leaves
        // page at 2.
        if (page > 1) {
            page--;
        }
        // A null textOne means the views are unbound, so only the page counter is adjusted.
        if (textOne == null) {
            return;
        }
        // The message and image depend on whether a network is reachable: with no connection the
        // network prompt is shown, otherwise a generic load failure.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The error panel replaces both the list container and the empty layout; its retry button
        // sends the same page again.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Called when the list response has a non-zero err. Unlike onFaile, it does not step page back
     * and always shows the load failure message.
     */
    public void loadFail() {
        dismissLoading();
        if (courseRecordRecyclerView == null) {
            return;
        }
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }
}
