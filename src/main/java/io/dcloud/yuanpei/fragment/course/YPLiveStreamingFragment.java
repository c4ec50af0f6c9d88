/*
 * Shows a list of live sessions for the id passed in as the first argument, fetched through a
 * presenter and sorted by live_lat ascending. initYD starts the first fetch and wires up
 * pull-to-refresh and retry, and both of these fetch again. Replies come back through onScuess or
 * onFaile, which switch among three panels: the list, an empty-state panel, and a failure panel
 * with a retry button. The bound view fields are shared with the binding class, which sets them to
 * null on unbind, so the reply handlers check for null before touching them.
 */
package io.dcloud.yuanpei.fragment.course;

import android.os.Bundle;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.course.YPNewLiveStreamAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.course.YPCourseLiveBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPCourseLivePresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SortListUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPLiveStreamingFragment extends BaseFragment implements Contract.BaseView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.course_audition_recycler_view)
    RecyclerView courseAuditionRecyclerView;
    @BindView(R.id.course_audition_foot)
    ClassicsFooter courseAuditionFoot;
    @BindView(R.id.course_audition_refreshLayout)
    SmartRefreshLayout courseAuditionRefreshLayout;
    @BindView(R.id.course_audition_framelayout)
    FrameLayout courseAuditionFramelayout;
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

    private String mParam1;
    private String mParam2;
    /**
     * Holds the rows of the latest successful reply; the refresh handler empties it and the item
     * click handler indexes into it by row position.
     */
    private List<YPCourseLiveBean.DataBean.ListBean> list;
    /**
     * Rebuilt on every successful reply that has a non-empty list, and null until then, which the
     * refresh handler checks before notifying it.
     */
    private YPNewLiveStreamAdapter YPNewLiveStreamAdapter;

    public YPLiveStreamingFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initYView(View view) {
        // The failure panel starts hidden; only onFaile and loadFail show it, and the retry button
        // hides it again.
        netLin.setVisibility(View.GONE);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YPLiveStreamingFragment.
     */
    public static YPLiveStreamingFragment newInstance(String param1, String param2) {
        YPLiveStreamingFragment fragment = new YPLiveStreamingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null, so getData would send a null s_id.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initYD() {
        // Paging is off because each fetch replaces the whole list, so the footer is put straight
        // into its no-more-data state.
        courseAuditionRefreshLayout.setEnableLoadMore(false);
        courseAuditionRefreshLayout.finishLoadMoreWithNoMoreData();
        //获取数据
        getData();
        // 设置刷新事件
        courseAuditionRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The work runs one second later on the RecyclerView's handler. Clearing the list
                // and notifying the adapter empties the screen before the new reply arrives.
                // finishRefresh then ends the spinner right after the request is started, not when
                // its reply comes back, and its null check covers the layout being unbound during
                // the delay.
                courseAuditionRecyclerView.postDelayed(new Runnable() {
                    public void run() {

                        if (list != null && list.size() > 0) {
                            list.clear();
                            if (YPNewLiveStreamAdapter != null) {
                                YPNewLiveStreamAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseAuditionRefreshLayout != null) {
                            courseAuditionRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });

        retry.setOnClickListener(view -> {
            // The panels are switched before the reply arrives; if the fetch fails again, onFaile
            // shows the failure panel once more.
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            courseAuditionFramelayout.setVisibility(View.VISIBLE);
        });

    }

    public void getData() {
        // A new presenter is built on each call with this fragment as its view, so every fetch
        // reports back to onScuess or onFaile. The request carries the token from returnToken and
        // the first fragment argument as s_id.
        YPCourseLivePresenter presenter = new YPCourseLivePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("s_id", mParam1);
        presenter.starts(returnToken(), map);
    }

    @Override
    public void onScuess(Object data) {
        dismissLoading();
        // Replies of any other type are ignored: the loading indicator is already dismissed and
        // the panels stay as they were.
        if (data instanceof YPCourseLiveBean) {
            YPCourseLiveBean bean = (YPCourseLiveBean) data;
            if (bean.getErr() == 0) {
                list = bean.getData().getList();
                // The reply can arrive after the views are unbound; both branches use them.
                if (alreadyDownloadRl == null) return;
                if (list.size() > 0) {
                    alreadyDownloadRl.setVisibility(View.GONE);
                    courseAuditionRecyclerView.setVisibility(View.VISIBLE);
                    // Rows are ordered by the live_lat field, ascending, before a fresh adapter
                    // and layout manager replace any earlier ones.
                    List<YPCourseLiveBean.DataBean.ListBean> sort = SortListUtil.sort(list, "live_lat", "asc");
                    YPNewLiveStreamAdapter = new YPNewLiveStreamAdapter(sort, getActivity(), getActivity());
                    courseAuditionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    courseAuditionRecyclerView.setAdapter(YPNewLiveStreamAdapter);
                    // The viewer's profile (phone, avatar) that joining a room hands on.
                    YPNewLiveStreamAdapter.getData();
                    YPNewLiveStreamAdapter.setOnItemClickListener((view, i) -> {
                        // A session whose live_states is 1 only gets a toast saying it has not
                        // started, and the click goes no further.
                        if (list.get(i).getLive_states() == 1) {
                            ToastUtil.showText(getContext(), "直播未开始，请持续关注");
                            return;
                        }
                    });
                } else {
                    alreadyDownloadRl.setVisibility(View.VISIBLE);
                    courseAuditionRecyclerView.setVisibility(View.GONE);
                }

            } else {
                // A non-zero err code is treated as a load failure, shown without the network
                // check that onFaile makes.
                loadFail();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: " + msg);
        dismissLoading();
        if (textOne == null) return;
        // The message depends on whether the device has a network. With none, it shows the
        // network-error image and text; otherwise it shows the generic load-failed image and text.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Both the list frame and the empty-state panel are hidden, so only the failure panel and
        // its retry button remain.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
        alreadyDownloadRl.setVisibility(View.GONE);
    }


    /**
     * Shows the failure panel for a reply with an error code; it returns early when the views are
     * already unbound, as onFaile does.
     */
    public void loadFail() {
        dismissLoading();
        if (textOne == null) return;
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseAuditionFramelayout.setVisibility(View.GONE);
    }


    @Override
    public int getFragmentLayout() {
        // Layout resource for this fragment; every id bound in YPLiveStreamingFragment_ViewBinding
        // must exist in it, since each binding is required.
        return R.layout.fragment_yp_live_streaming;
    }

}
