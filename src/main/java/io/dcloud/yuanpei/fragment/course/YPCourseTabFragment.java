/*
 * Shows one tab of a course list: it asks YPAuditionPresenter for the classes of the id passed as
 * param1 and renders the reply in a pull-to-refresh RecyclerView. A load starts from onCreate when
 * the tab is already visible, from setUserVisibleHint each time the tab becomes visible, from
 * pull-to-refresh, from the retry view and from refreshData. The presenter answers through the
 * Contract.BaseView callbacks: onScuess sorts and shows the list or switches to an empty or
 * load-failure panel, and onFaile puts a new adapter into its network-error mode. The callbacks
 * check one bound view for null and skip the screen updates once the views have been released.
 */
package io.dcloud.yuanpei.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import io.dcloud.yuanpei.activity.course.YPCopySowCatalogueActivity;
import io.dcloud.yuanpei.activity.course.YPLiveLessonActivity;
import io.dcloud.yuanpei.adapter.course.YPCourseCollQuesAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.course.ClassComparator;
import io.dcloud.yuanpei.bean.course.YPClassNameBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.course.YPAuditionPresenter;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class YPCourseTabFragment extends BaseFragment implements Contract.BaseView {

    /**
     * Bundle keys for the arguments built in newInstance; param1 is sent to the server as s_id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ArrayList<String> list;
    @BindView(R.id.btn)
    ImageView imgbtn;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.course_img)
    ImageView courseImg;
    @BindView(R.id.course_text)
    TextView courseText;
    /**
     * Replaced by a new adapter on each non-empty successful reply and on each failure.
     */
    private YPCourseCollQuesAdapter newcourseCollQuesAdapterYP;
    @BindView(R.id.fl)
    RelativeLayout fl;

    //无数据页面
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


    public YPCourseTabFragment() {
    }
    /**
     * Builds a separate fragment whose arguments carry both parameters; it is an instance method,
     * so the fragment it is called on is left unchanged.
     */
    public YPCourseTabFragment newInstance(String param1, String param2) {
        YPCourseTabFragment fragment = new YPCourseTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);

        return fragment;
    }

    private boolean isFirstLoad;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_tab_course_new;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments keeps mParam1 null, and getData then puts null
        // under s_id.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isFirstLoad=true;
            // A tab that is already visible when it is created loads at once; a hidden tab waits
            // for setUserVisibleHint.
            if (getUserVisibleHint()) {
                getData();
                Log.e("tag", "getData: "+mParam1);
                isFirstLoad=false;
            }
        }
    }

    /**
     * Each call makes a new presenter with this fragment as its view, so the reply arrives in
     * onScuess or onFaile; the request carries s_id equal to mParam1 plus the value of
     * returnToken().
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("s_id", mParam1);
        Log.e("TAG", "getData: ++++mParam1++++"+mParam1);
        YPAuditionPresenter yuanPeiPresenter = new YPAuditionPresenter(YPCourseTabFragment.this);
        yuanPeiPresenter.getListClass(returnToken(), map);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches on every switch to visible, not only the first, so revisiting the tab reloads
        // the list. The arguments are read again here because this method may run before onCreate
        // has copied them.
        if (isVisibleToUser) {
            if (getArguments() != null) {
                mParam1 = getArguments().getString(ARG_PARAM1);
                mParam2 = getArguments().getString(ARG_PARAM2);
            }
            getData();
            Log.e("tag", "getData:sss "+mParam1);
            isFirstLoad=false;
        }

    }


    @Override
    protected void initYD() {
        // REFRESH_FOOTER_NOTHING is a static field of ClassicsFooter, so this no-more-data text
        // changes for every footer in the app, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING="没有更多了～";
        // Load-more is switched off and the footer is put straight into its no-more-data state, so
        // pull-to-refresh is the only gesture that triggers a reload.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload is posted 2000 ms later and the spinner is closed when that delay
                // ends, not when the reply arrives, so it can stop before or after the list
                // updates.
                if(mRecyclerView == null) return;
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                            // This refreshLayout is the listener's parameter, not the fragment
                            // field.
                            if(refreshLayout==null)return;
                            refreshLayout.finishRefresh();
                        }
                    }, 2000);


            }
        });
        // Retry hides the failure panel and shows the list container right away; if the reload
        // fails again, loadFail shows the panel again.
        retry.setOnClickListener(view->{
            showLoading();
            getData();
            netLin.setVisibility(View.GONE);
            fl.setVisibility(View.VISIBLE);
        });

    }
    /**
     * The request is sent even when the views are gone; only the panel toggling is skipped in that
     * case.
     */
    public void refreshData(){
        showLoading();
        getData();
        if (netLin==null)return;
        netLin.setVisibility(View.GONE);
        fl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initYView(View view) {
        // The failure panel starts hidden; only loadFail makes it visible.
        netLin.setVisibility(View.GONE);

    }
    @Override
    public void onScuess(Object data) {
        // The loading indicator is dismissed before the null check, so it closes even when the
        // views are already released.
        dismissLoading();
        if(ll == null) return;
        // Replies of any other type are ignored. err 0 means success and any other value shows the
        // failure panel; when getData() returns null nothing on screen changes.
        if (data instanceof YPClassNameBean) {
            YPClassNameBean classNameBean = (YPClassNameBean) data;
            if (classNameBean.getErr() == 0) {
                YPClassNameBean.DataBean data1 = classNameBean.getData();
                List<YPClassNameBean.Data1Bean> data2 = classNameBean.getData1();
                if (data1 != null) {
                    List<YPClassNameBean.DataBean.ListBean> list1 = data1.getList();
                    if (mRecyclerView == null) {
                        noData();
                    } else {
                        // A null list and an empty list both end in noData, which shows the
                        // empty-state layout ll.
                        if (list1 != null) {
                            if (list1.size() > 0) {
                                ll.setVisibility(View.GONE);
                                netLin.setVisibility(View.GONE);
                                // The sort runs in place on list1, which is the same list handed
                                // to the adapter, so the click listener's position lookups match
                                // the rows shown.
                                Collections.sort(list1, new ClassComparator());
                                newcourseCollQuesAdapterYP = new YPCourseCollQuesAdapter(list1, getActivity(), data2);
                                // A fresh layout manager and adapter are installed for each reply,
                                // replacing any error-mode adapter left by onFaile.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                mRecyclerView.setAdapter(newcourseCollQuesAdapterYP);
                                newcourseCollQuesAdapterYP.setNeterror(false);
                                newcourseCollQuesAdapterYP.setOnItemClickListener(new YPCourseCollQuesAdapter.OnItemClickListener() {
                                    @Override
                                    public void OnItemClick(View view, int position) {
                                        // Positions index straight into list1. A non-zero year is
                                        // put in front of the name: s_year 3 and s_name "Math"
                                        // give "3Math".
                                        int s_typ = list1.get(position).getS_typ();
                                        int s_id = list1.get(position).getS_id();
                                        String s_name = list1.get(position).getS_name();
                                        int s_year = list1.get(position).getS_year();
                                        if(s_year!=0){
                                            s_name=s_year+s_name;
                                        }

                                        // courseId, the year and class_url are saved before the
                                        // type is checked, so they are updated even when s_typ is
                                        // neither 1 nor 2 and no screen opens.
                                        SharedPreferencesUtil.getInstance(getContext()).putSP("courseId", s_id + "");
                                        //存放下载地址
                                        String s_class_url = list1.get(position).getS_class_url();
                                        SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.DOWNYEAR, s_year + "");
                                        SharedPreferencesUtil.getInstance(getContext()).putSP("class_url", s_class_url);
                                        // Type 2 opens the live lesson screen; type 1 also stores
                                        // the id under SUBJECT and opens the catalogue with stype
                                        // 1 and the year.
                                        if (s_typ == 2) {
                                            Intent intent = new Intent(getContext(), YPLiveLessonActivity.class);
                                            intent.putExtra("s_id", s_id + "");
                                            intent.putExtra("s_name", s_name);
                                            startActivity(intent);
                                        } else if (s_typ == 1) {
                                            SharedPreferencesUtil.getInstance(getContext()).putSP(ConstantsYuanPei.SUBJECT, s_id + "");
                                            Intent intent = new Intent(getContext(), YPCopySowCatalogueActivity.class);
                                            intent.putExtra("stype", 1);
                                            intent.putExtra("s_id", s_id + "");
                                            intent.putExtra("s_name", s_name);
                                            intent.putExtra("years", s_year);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        // The back-to-top button shows only when scrolling has
                                        // stopped away from the top: idle with item 0 first hides
                                        // it, idle elsewhere shows it, dragging hides it, and the
                                        // settling state leaves it unchanged.
                                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//没有滚动事件
                                            if (firstItemPosition == 0) {//如果当前列表显示到最顶部，按钮消失
                                                imgbtn.setVisibility(View.GONE);
                                            } else {
                                                imgbtn.setVisibility(View.VISIBLE);
                                            }
                                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖动事件，按钮消失
                                            imgbtn.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                noData();
                            }
                        } else {
                            Log.e("tag", "onScuess: ddsssss");
                            noData();
                        }
                    }

                }

            } else {
                Log.e("tag", "onScuess: ddd");
                loadFail();
            }
        }

    }

    /**
     * Shows the empty-state layout while keeping the RecyclerView visible and the failure panel
     * hidden; the adapter is not touched, so rows from an earlier reply stay on screen.
     */
    public void noData(){
        Log.e("tag", "noData: " );
        netLin.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String msg) {
        Log.e("tag", "onFaile: dddd"+msg);
        dismissLoading();
        // textOne serves as the check that the views are still bound.
        if(textOne == null) return;

        // The adapter is rebuilt in network-error mode with this fragment passed in, and ll is
        // hidden; the failure panel netLin is not changed here.
        newcourseCollQuesAdapterYP = new YPCourseCollQuesAdapter(true ,getActivity(),this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(newcourseCollQuesAdapterYP);
        newcourseCollQuesAdapterYP.setNeterror(true);
        ll.setVisibility(View.GONE);
    }
    //列表加载失败
    public void loadFail() {
        // Reached from onScuess when err is non-zero; it has no null checks of its own and depends
        // on onScuess having returned early when the views were released.
        dismissLoading();
        Log.e("Tag", "loadFail: " );

        // The failure panel gets the load-failure image, two lines of text and the retry view,
        // which the retry listener from initYD hides again.
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }

    //返回顶部
    @OnClick({R.id.recycler_view, R.id.btn})
    public void onViewClicked(View view) {
        // Bound to both the list and the button, but only the button acts by smoothly scrolling
        // back to the first item; clicks on the RecyclerView itself do nothing here.
        if (view.getId() == R.id.btn) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

}
