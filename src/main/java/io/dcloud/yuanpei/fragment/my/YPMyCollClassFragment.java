/*
 * Shows the user's collected courses in a pull-to-refresh list, and swaps to a placeholder panel
 * when the list is empty or the request fails. getData builds a YPTopicCollPresenter with this
 * fragment as its view. It runs on resume, when the fragment is unhidden, on pull-to-refresh and
 * on a retry click, and its answers arrive through onScuess or onFaile. The text of the retry
 * label is state shared by these callbacks and the click handler: it decides whether a click
 * reloads the data or opens HomeActivity.
 */
package io.dcloud.yuanpei.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.course.YPCollectCourseListActivity;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.adapter.course.YPCollectCourseAdapter;
import io.dcloud.yuanpei.adapter.course.YPCollectCourseTwoAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.publicbean.YPCollProBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPTopicCollPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.List;

public class YPMyCollClassFragment extends BaseFragment  implements Contract.BaseView {

    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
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
    private List<String> list;
    private YPCollectCourseTwoAdapter YPCollectCourseTwoAdapter;
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public YPMyCollClassFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YPMyCollClassFragment.
     */
   public static YPMyCollClassFragment newInstance(String param1, String param2) {
        // The strings go into the arguments bundle rather than fields so that onCreate can recover
        // them after the system recreates the fragment.
        YPMyCollClassFragment fragment = new YPMyCollClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor instead of
        // newInstance, which leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);


        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the YPCollectCourseListActivity that
        // joinClass starts.
        getData();
        Log.e("tag", "onResume: ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change from hidden to shown reloads; hiding the fragment sends no request.
        if (!hidden) {
            getData();
        }
    }

    @Override
    protected void initYView(View inflate) {

    }

    @Override
    protected void initYD() {
        // Load-more is switched on and at once marked as finished, so the footer only ever shows
        // its no-more-data state.
        courseRecordRefreshLayout.setEnableLoadMore(true);//启用上拉加载功能
        courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();//设置之后不再有更多数据
        // REFRESH_FOOTER_NOTHING is a static field, so blanking it is not limited to this
        // fragment's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // The spinner closes after a fixed 1000 ms delay, whenever the presenter actually
                // answers.
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        courseRecordRefreshLayout.finishRefresh();
                        //休眠1s加载结束刷新隐藏
                    }
                }, 1000);
            }
        });
    }

    public void getData() {
        // A new presenter is made for each call; the token from returnToken goes to collPro, and
        // the result comes back through onScuess or onFaile.
        YPTopicCollPresenter virusListPresenter = new YPTopicCollPresenter(this);
        virusListPresenter.collPro(returnToken());
    }

    @Override
    public void onScuess(Object o) {
        dismissLoading();
        // YPMyCollClassFragment_ViewBinding.unbind sets retry to null, so a response that arrives
        // after the views are released is dropped here.
        if (retry == null) return;
        if (o instanceof YPCollProBean){
            YPCollProBean YPCollProBean=(YPCollProBean)o;
            int err = YPCollProBean.getErr();
            String msg1 = YPCollProBean.getMsg();
            // The label is reset before branching, even when err is nonzero, so a later click
            // opens HomeActivity instead of repeating the request.
            retry.setText("去听课");
            if (err==0) {
                List<YPCollProBean.DataBean> dataBeans = YPCollProBean.getData();
                if (dataBeans!=null) {
                    if (dataBeans.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        courseRecordRecyclerView.setVisibility(View.VISIBLE);
                        // Each successful load installs a new adapter and layout manager,
                        // replacing the previous list rather than updating it.
                        YPCollectCourseAdapter adapter = new YPCollectCourseAdapter(dataBeans, getContext());
                        courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        courseRecordRecyclerView.setAdapter(adapter);
                        adapter.setEvent(new YPCollectCourseAdapter.EventT() {
                            @Override
                            public void joinClass(YPCollProBean.DataBean.CollClassListBean beann, int cid, String name) {
                                // The chosen class URL is saved under class_url in shared
                                // preferences before the launch; cid is sent as a string extra, so
                                // cid 12 becomes "12".
                                String s_class_url = beann.getS_class_url();
                                SharedPreferencesUtil.getInstance(getContext()).putSP("class_url",s_class_url);
                                Intent intent = new Intent(getContext(), YPCollectCourseListActivity.class);
                                intent.putExtra("coll_id", ""+cid);
                                intent.putExtra("name",name);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // An empty list and a null list both end in the same empty-collection
                        // panel.
                        noData();
                    }

                }else{
                    noData();
                }
            }else{
                // On a nonzero err the server message is shown as a toast, and the current list or
                // panel stays as it was.
                ToastUtil.showText(getContext(), msg1);
            }
        }
    }

    public void errorData() {
        // Unbinding sets textOne to null, so a late failure changes nothing once the views are
        // gone.
        if (textOne == null) return;
        // Uses the network-error image and text when no connection is available, and the
        // load-failure set otherwise.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Moving the label away from the go-to-class text makes the next retry click call getData
        // instead of navigating.
        retry.setText("重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        courseRecordRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Replaces the list with the placeholder panel showing the empty-collection image, a gray
     * message and the go-to-class button, and hides textTwo.
     */
    public void noData() {
        courseRecordRecyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.wushou);
        textOne.setText("还没有收藏课程哦～");
        textOne.setTextColor(getResources().getColor(R.color.use_gray));
        textTwo.setVisibility(View.GONE);
        retry.setText("去听课");
        netLin.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String s) {
        // Hides the loading indicator that a retry click may have shown, then lets errorData
        // replace the list with the error panel.
        dismissLoading();
        errorData();
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_coll_class;
    }


    @OnClick({R.id.retry, R.id.text_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.retry:
                // The label acts as a mode flag. The go-to-class text set by onScuess and noData
                // opens HomeActivity with tab extra 2, while any other text, such as the retry
                // text from errorData, shows loading and fetches again.
                if (retry.getText().toString().equals("去听课")) {
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    intent.putExtra("tab", 2);
                    startActivity(intent);
                } else {
                    showLoading();
                    getData();
                }
                break;

        }
    }

}
