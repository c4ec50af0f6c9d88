/*
 * Shows the user's collected courses in a list, with pull-to-refresh and one shared panel for both
 * the empty state and the failure state. getData asks a new YPTopicCollPresenter for the
 * collection, passing returnToken and this activity as its Contract.BaseView. onScuess then either
 * fills the RecyclerView or calls noData when the list is null or empty, while onFaile calls
 * errorData. Both states reuse netLin, imgNet, textOne, textTwo and retry. The retry label also
 * acts as state: onViewClicked reads it to choose between reloading and opening HomeActivity on
 * tab 2.
 */
package io.dcloud.yuanpei.activity.course;

import android.content.Intent;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.adapter.course.YPCollectCourseAdapter;
import io.dcloud.yuanpei.adapter.course.YPCollectCourseTwoAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.publicbean.YPCollProBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPTopicCollPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.List;

public class YPCollectCourseActiity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_null_img)
    ImageView collectCourseNullImg;
    @BindView(R.id.collect_course_null_text)
    TextView collectCourseNullText;
    @BindView(R.id.collect_course_null_btn)
    TextView collectCourseNullBtn;
    @BindView(R.id.collect_course_null)
    RelativeLayout collectCourseNull;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.collect_course_fragment)
    FrameLayout collectCourseFragment;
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
    private String name;
    private YPCollectCourseAdapter YPCollectCourseAdapter;
    private YPCollectCourseTwoAdapter YPCollectCourseTwoAdapter;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_collect_course_actiity;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("收藏课程");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so changes made while it was in
        // the background appear.
        getData();
    }

    @Override
    protected void initD() {
        // Load-more is switched on but at once marked as having no more data, so the footer never
        // triggers a load. The list is always fetched whole.
        collectCourseRefreshLayout.setEnableLoadMore(true);
        collectCourseRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        // This text is a static field of ClassicsFooter, so blanking it is shared beyond this
        // screen's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        getData();
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isFinishing()) {
                    return;
                }
                // The reload runs 2000 ms after the pull. finishRefresh is called as soon as
                // getData has started the request, not when the reply arrives. The null check
                // covers the binding being cleared during the delay.
                collectCourseRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        if (collectCourseRefreshLayout == null) {
                            return;
                        }
                        collectCourseRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    public void getData() {
        // A new presenter is built for each request, with this activity as its view and the token
        // from returnToken.
        new YPTopicCollPresenter(this).collPro(returnToken());
    }
    @Override
    public void onScuess(Object o) {
        // The loading indicator is dismissed first on every reply, whatever its type or error
        // code.
        dismissLoading();
        if (o instanceof YPCollProBean) {
            YPCollProBean data = (YPCollProBean) o;
            int err = data.getErr();
            String msg = data.getMsg();
            // A null retry means the bindings have been cleared, so the reply is dropped without
            // touching any view.
            if(retry==null){
                return;
            }
            // The label is reset to the go-to-courses text before branching. A failure state left
            // by errorData therefore no longer makes a tap on retry reload.
            retry.setText("去听课");
            // err 0 marks success. Any other value only shows msg as a toast and leaves the views
            // unchanged.
            if (err == 0) {
                List<YPCollProBean.DataBean> datadata = data.getData();
                if (datadata != null) {
                    if (datadata.size() > 0) {
                        if(netLin==null){
                            return;
                        }
                        netLin.setVisibility(View.GONE);
                        collectCourseRecyclerView.setVisibility(View.VISIBLE);
                        // Each successful reply builds a new adapter and layout manager rather
                        // than updating the old ones.
                        YPCollectCourseAdapter collectCourseAdapter = new YPCollectCourseAdapter(datadata,this);
                        collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        collectCourseRecyclerView.setAdapter(collectCourseAdapter);
                        collectCourseAdapter.setEvent(new YPCollectCourseAdapter.EventT() {
                            @Override
                            public void joinClass(YPCollProBean.DataBean.CollClassListBean collClassListBean, int id, String namea) {
                                String class_url = collClassListBean.getS_class_url();
                                SharedPreferencesUtil.getInstance(YPCollectCourseActiity.this).putSP("class_url", class_url);
                                Intent intent = new Intent(YPCollectCourseActiity.this, YPCollectCourseListActivity.class);
                                intent.putExtra("coll_id", id + "");
                                intent.putExtra("name", namea);
                                YPCollectCourseActiity.this.startActivity(intent);

                            }
                        });
                    } else {
                        // An empty list and a null list lead to the same empty state.
                        noData();
                    }
                }else {
                    noData();
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }
    /**
     * Returns early once textOne has been cleared by unbind. Otherwise it picks one of two failure
     * looks by connectivity: with no network it shows the network-error art and wording, and with
     * a network it shows the load-fail art and a retry prompt.
     */
    public void errorData(){
        if(textOne==null){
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
        // retry is relabelled here, so a tap reloads the data rather than going to the course tab.
        retry.setText("重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Reuses the failure panel with its own art and a single gray line, and hides textTwo. retry
     * keeps the go-to-courses label, so a tap leaves for the home screen.
     */
    public void noData() {
        netLin.setVisibility(View.VISIBLE);
        collectCourseRecyclerView.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.wushou);
        textOne.setText("还没有收藏课程哦～");
        textOne.setTextColor(getResources().getColor(R.color.use_gray));
        textTwo.setVisibility(View.GONE);
        retry.setText("去听课");
        retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaile(String data) {
        // Every failure ends in errorData, whatever data holds; the string is never shown.
        dismissLoading();
        errorData();
    }

    @OnClick({R.id.im_back, R.id.retry,R.id.collect_course_null_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collect_course_null_btn:
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Compares against the exact label written by onScuess and noData. Any other text,
                // such as the one errorData sets, falls to the else branch.
                if (retry.getText().toString().equals("去听课")) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    // This screen finishes after starting HomeActivity, so pressing back from
                    // there does not return here.
                    intent.putExtra("tab", 2);
                    startActivity(intent);
                    finish();
                } else {
                    // Only this path shows the loading indicator. Reloads from resume, from initD
                    // and from pull-to-refresh call getData without it.
                    showLoading();
                    getData();
                }
                break;
        }
    }
}
