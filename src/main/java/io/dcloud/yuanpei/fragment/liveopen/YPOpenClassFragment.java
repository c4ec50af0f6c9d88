/*
 * Shows a paged list of open classes grouped into year sections, with pull-to-refresh, load-more
 * and an error panel with a retry button. getData builds the request from the page counter and a
 * comma-joined list of project ids read from shared preferences, choosing the source by the stored
 * is_stu value. When no project list is cached, it asks the presenter for projects first, and
 * onScuess turns that reply into the class request. onScuess adds each page to endlist, rebuilds
 * the year groups from the whole list and hands them to the adapter, while onFaile and loadFail
 * swap the list for the error panel. The page field is shared by all of these and goes back to 1
 * on refresh and whenever the fragment is shown again.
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
import io.dcloud.yuanpei.adapter.liveStreaming.YPLiveOpenAdapter;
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

/**
 * Implements Contract.BaseView so the presenter reports back through onScuess and onFaile; the
 * view fields are filled and cleared by the generated binding class.
 */
public class YPOpenClassFragment extends BaseFragment implements Contract.BaseView {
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
     * Page number sent with every request. It starts at 1, load-more raises it, and onFaile steps
     * it back so a failed page is requested again.
     */
    private int page = 1;
    private YPLiveOpenAdapter newLiveAdapter;
    /**
     * A new presenter is made on every getData call, and onScuess uses the latest one to send the
     * class request after a project reply.
     */
    private YPLiveBckPresenter YPLiveBckPresenter;
    /**
     * All entries loaded so far across pages. It is emptied when page 1 is reloaded and regrouped
     * by year after each success. It is created in initYD, so it is null before that runs.
     */
    private List<YPLiveStreamBean.DataBean.ListBean> endlist;
    /**
     * Bundle keys shared by newInstance, which writes the values, and onCreate, which reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Factory that stores both strings in the argument bundle so they come back in onCreate,
     * including after the fragment is re-created.
     */
    public static YPOpenClassFragment newInstance(String param1, String param2) {
        YPOpenClassFragment fragment = new YPOpenClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initYView(View view) {
        // The error panel stays hidden until a request fails.
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * When the fragment is shown again, it reloads from page 1 and turns load-more back on,
     * because finishLoadMoreWithNoMoreData may have switched it off. The null check skips the
     * footer reset while the view fields are not bound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            getData();
            if (courseRecordRefreshLayout != null) {
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }

    }

    /**
     * Runs the first load and wires up the refresh, load-more and retry controls. endlist must be
     * created before getData because onScuess adds to it.
     */
    @Override
    protected void initYD() {
        endlist = new ArrayList<>();
        getData();
        // Assigns a static footer text, so it applies to every ClassicsFooter in the process, not
        // just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Waits two seconds before asking for the next page. finishLoadMore runs as soon
                // as getData returns, not when the reply arrives.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        if (courseRecordRefreshLayout!=null)
                            courseRecordRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties endlist so the reply rebuilds the year groups from
                // scratch instead of adding to old entries.
                page = 1;
                if (endlist != null) {
                    endlist.clear();
                    if (newLiveAdapter != null) {
                        newLiveAdapter.notifyDataSetChanged();
                    }
                }
                getData();
                if (courseRecordRefreshLayout!=null)
                    courseRecordRefreshLayout.finishRefresh();
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for the current page again. After a failed load-more, onFaile has
                // already stepped page back, so it is the failed page that gets requested.
                showLoading();
                getData();
            }
        });
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yplive;
    }

    /**
     * Builds the request map (page, count 10, rule 1, and pid when project ids are known) and
     * sends it through a new presenter. Replies come back through onScuess and errors through
     * onFaile.
     */
    public void getData() {
        YPLiveBckPresenter = new YPLiveBckPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", 10);
        map.put("rule",1);
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        Log.e("tag", "getData: " + is_stu);


        // When is_stu is "2", project ids come from like_list. If like_list is empty, no request
        // is sent and the empty state is shown instead.
        if (is_stu.equals("2")) {
            String like_list = SharedPreferencesUtil.getInstance(getContext()).getSP("like_list");
            if (!TextUtils.isEmpty(like_list)) {
                List<Integer> pids = new ArrayList<>();
                // like_list is parsed as a JSON list of project entries, and only their ids are
                // kept.
                List<YPLoginClass.DataBean.PListBean> ypProjecetBeanList = new GsonUtil().toList(like_list, YPLoginClass.DataBean.PListBean.class);
                for (int a = 0; a < ypProjecetBeanList.size(); a++) {
                    pids.add(ypProjecetBeanList.get(a).getId());
                }
                // The ids are joined with commas, so projects 3, 7 and 12 give the pid "3,7,12".
                String join = StringUtils.join(pids, ",");
                map.put("pid", join);
                Log.e("tag", "getDatabbbbbbbbb: " + join);
                YPLiveBckPresenter.openclass(returnToken(), map);
            } else {
                dismissLoading();
                // Views are touched only while they are bound; otherwise the empty state is
                // skipped.
                if (courseRecordEmptyRl != null) {
                    netLin.setVisibility(View.GONE);
                    rl.setVisibility(View.VISIBLE);
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.GONE);
                    courseRecordEmptyText.setText("暂无公开课哦～");
                }
            }

        } else {

            // In this branch the project ids come from the cached project list stored under
            // ConstantsYuanPei.PROJECTLIST.
            String project = SharedPreferencesUtil.getInstance(getContext()).getSP(ConstantsYuanPei.PROJECTLIST);
            if (!TextUtils.isEmpty(project)) {
                List<YPCourseProjectBean.DataBean> ypProjecetBeanList = GsonUtil.toList(project, YPCourseProjectBean.DataBean.class);
                List<Integer> pids = new ArrayList<>();
                for (int a = 0; a < ypProjecetBeanList.size(); a++) {
                    pids.add(ypProjecetBeanList.get(a).getId());
                }
                map.put("pid", StringUtils.join(pids, ","));
                YPLiveBckPresenter.openclass(returnToken(), map);

            } else {
                // With no cached projects, the project list is fetched first, and onScuess then
                // sends the class request using those ids.
                YPLiveBckPresenter.openproject(returnToken());
            }
        }
    }

    /**
     * Handles two reply types: a page of classes is merged and regrouped by year, and a project
     * list triggers the class request. The netLin check returns early once the views are unbound.
     */
    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if (netLin == null) return;
        if (object instanceof YPLiveStreamBean) {
            YPLiveStreamBean liveStreamBean = (YPLiveStreamBean) object;
            if (liveStreamBean.getErr() == 0) {
                List<YPLiveStreamListBean> list = new ArrayList<>();
                YPLiveStreamBean.DataBean data1 = liveStreamBean.getData();
                if (data1 != null) {
                    List<YPLiveStreamBean.DataBean.ListBean> list1 = data1.getList();
                    if (list1 != null) {
                        // A page shorter than the requested count of 10 is treated as the last
                        // one, so load-more is turned off. On page 1 the old entries are dropped
                        // first.
                        if (list1.size() < 10) {
                            if (page == 1) {
                                if (endlist != null)
                                    endlist.clear();
                            }
                            if (courseRecordRefreshLayout != null)
                                courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // For a non-empty page, page 1 replaces endlist and later pages are added
                        // to it, so a page of 10 followed by a page of 4 gives 14 entries.
                        if (list1.size() > 0) {
                            if (page == 1) {
                                if (endlist != null)
                                    endlist.clear();
                            }
                            netLin.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);
                            endlist.addAll(list1);
                            // Group the loaded entries by the year of their live time
                            for (int a = 0; a < endlist.size(); a++) {
                                YPLiveStreamListBean liveStreamListBean = new YPLiveStreamListBean();
                                String year = DateUtil.getYear(endlist.get(a).getLive_lat());
                                liveStreamListBean.setTime(year);
                                list.add(liveStreamListBean);
                            }
                            // Keeps the first holder made for each distinct year, in the order the
                            // years first appear. For example, years A, A, B leave two holders, A
                            // and B.
                            Set<String> set = new HashSet<>();
                            List<YPLiveStreamListBean> listBeans = new ArrayList<>();
                            for (YPLiveStreamListBean ilist : list) {
                                boolean add = set.add(ilist.getTime());
                                if (add) {
                                    listBeans.add(ilist);
                                }
                            }
                            // For each year holder, this collects every entry in endlist whose
                            // year matches. setList is called with the same growing list each
                            // time, so the holder ends up with all the matches.
                            for (int j = 0; j < listBeans.size(); j++) {
                                String time = listBeans.get(j).getTime();
                                YPLiveStreamListBean ypLiveStreamListBean = listBeans.get(j);
                                List<YPLiveStreamBean.DataBean.ListBean> listBeanList = new ArrayList<>();
                                for (int a = 0; a < endlist.size(); a++) {
                                    String year = DateUtil.getYear(endlist.get(a).getLive_lat());
                                    YPLiveStreamBean.DataBean.ListBean listBean = endlist.get(a);
                                    if (time.equals(year)) {
                                        listBeanList.add(listBean);
                                        ypLiveStreamListBean.setList(listBeanList);
                                    }

                                }
                            }
                            // Orders the groups by their time field through SortListUtil; the
                            // direction of the order is set by that utility.
                            List<YPLiveStreamListBean> aa = SortListUtil.sort(listBeans, "time");
                            // The adapter and layout manager are created once, and later loads
                            // only replace the grouped data.
                            if (newLiveAdapter == null) {
                                newLiveAdapter = new YPLiveOpenAdapter(aa, getContext(), getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                courseRecordRecyclerView.setAdapter(newLiveAdapter);
                            } else {
                                newLiveAdapter.setData(aa);
                            }
                        } else {
                            // An empty later page leaves the current list on screen. The empty
                            // state appears only when nothing has been loaded at all.
                            if (endlist.size() == 0) {
                                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                                courseRecordRecyclerView.setVisibility(View.GONE);
                                courseRecordEmptyText.setText("暂无公开课哦～");
                            }
                        }
                    } else {
                        courseRecordEmptyRl.setVisibility(View.VISIBLE);
                        courseRecordRecyclerView.setVisibility(View.GONE);
                        courseRecordEmptyText.setText("暂无公开课哦～");
                    }
                } else {
                    courseRecordEmptyRl.setVisibility(View.VISIBLE);
                    courseRecordRecyclerView.setVisibility(View.GONE);
                    courseRecordEmptyText.setText("暂无公开课哦～");
                }
            } else {
                // A non-zero err code is shown as a load failure.
                loadFail();
            }
        } else if (object instanceof YPCourseProjectBean) {
            YPCourseProjectBean ypCourseProjectBean = (YPCourseProjectBean) object;
            if (ypCourseProjectBean.getErr() == 0) {
                List<YPCourseProjectBean.DataBean> data = ypCourseProjectBean.getData();
                // Builds the same request getData would, using the fetched ids, and sends it
                // through the presenter that getData created last.
                if (data != null) {
                    List<Integer> projoc = new ArrayList<>();
                    for (int a = 0; a < data.size(); a++) {
                        YPCourseProjectBean.DataBean dataBean = data.get(a);
                        projoc.add(dataBean.getId());
                    }
                    String join = StringUtils.join(projoc, ",");
                    Map<String, Object> map = new HashMap<>();
                    map.put("pid", join);
                    map.put("page", page);
                    map.put("count", 10);
                    map.put("rule",1);
                    Log.e("tag", "onScuess: " + map.toString());
                    YPLiveBckPresenter.openclass(returnToken(), map);
                }
            }
        }

    }

    /**
     * Steps page back so the next load-more or retry asks for the failed page again. It then shows
     * the error panel, with its text and image chosen by whether a network is available.
     */
    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (page > 1) {
            page--;
        }
        // textOne is null once the views are unbound, so all view updates are skipped then.
        if (textOne == null) return;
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
        courseRecordEmptyRl.setVisibility(View.GONE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows the load-failure panel for a reply that carries an error code. Unlike onFaile, it
     * leaves page unchanged.
     */
    public void loadFail() {
        dismissLoading();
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
