/*
 * Shows a paged list of exam papers of one kind, chosen by the "type" intent extra, and opens
 * PaperIntroduceActivity for a tapped item. initV sets the titles from type. initD creates the
 * shared list, requests page 1 through YPBankPreviousPastPresenter and wires the adapter and the
 * refresh layout. Results come back through the Contract.BaseView callbacks onScuess and onFaile.
 * The page counter and list tie it together: load-more advances page and appends, refresh and
 * retry clear the list and restart at page 1, and a failure rolls page back. The netLin panel
 * serves as both the empty view and the error view.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.topic.YPPreviousPastAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.topic.YPPreviousPastBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.question.YPBankPreviousPastPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *历年真题、模拟试题查看
 */
public class YPPreviousPastActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    /**
     * Named like its class. It is built over list in initD and handed list again through setData
     * in onScuess.
     */
    private YPPreviousPastAdapter YPPreviousPastAdapter;
    /**
     * Accumulates rows across pages. Load-more appends to it; refresh and retry clear it before
     * asking for page 1.
     */
    private List<YPPreviousPastBean.DataBean.TpListBean> list;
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
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the most recent request, starting at 1. onScuess reads it to decide whether
     * to notify the adapter.
     */
    private int page = 1;
    /**
     * Kept as a string from the intent extra; it is sent as type_id, and the value "1" selects the
     * past-paper wording.
     */
    private String type;
    /**
     * While true, the touch listener consumes every touch on the list. onScuess clears it whenever
     * a paper result arrives.
     */
    private boolean mIsRefreshing;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_previous_past;
    }

    @Override
    protected void initV() {
        type = getIntent().getStringExtra("type");
        // Presets the shared panel to the "no data" look; onFaile later swaps in error images and
        // texts.
        imgNet.setBackgroundResource(R.mipmap.yp_nodata_gray_wuti);
        textTwo.setVisibility(View.GONE);
        if(type.equals("1")){
            toolbarTitle.setText("历年真题");
            textOne.setText("暂时没有历年真题");
        }else{
            toolbarTitle.setText("模拟试题");
            textOne.setText("暂时没有模拟试题");
        }
    }

    @Override
    protected void initD() {
        list=new ArrayList<>();
        // Starting at page 1 makes onScuess treat the first result as an initial load, which uses
        // setData without notifyDataSetChanged.
        page =1;
        getData(1);
        YPPreviousPastAdapter=new YPPreviousPastAdapter(list,this) ;
        dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
        dataQuestionBank.setAdapter(YPPreviousPastAdapter);
        YPPreviousPastAdapter.setOnItemClickListener(new YPPreviousPastAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The item opens only when OtherUtils.isFastClick() returns true.
                if(OtherUtils.isFastClick()){
                    int n_id = list.get(position).getN_id();
                    int n_type = list.get(position).getN_type();
                    String n_name = list.get(position).getN_name();
                    Intent intent = new Intent(YPPreviousPastActivity.this, PaperIntroduceActivity.class);
                    intent.putExtra("n_id", n_id);
                    // The item's own int n_type is passed as "type", unlike this screen's string
                    // type. The current title is passed along as typename.
                    intent.putExtra("type", n_type);
                    intent.putExtra("typename", toolbarTitle.getText().toString());
                    intent.putExtra("name", n_name);
                    startActivity(intent);
                }

            }
        });
        //刷新和加载更多
        // 上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Waits 2000 ms before asking for the next page. finishLoadMore(true) runs right
                // after the request is issued, not when it returns, so the footer stops regardless
                // of the outcome.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the load when the views have already been unbound during the
                        // delay.
                        if(dataQuestionBank != null) {
                            page = page + 1;
                            getData(page);
                            // 传入false表示加载失败
                            refreshLayout.finishLoadMore(true);
                        }
                    }
                }, 2000);
            }
        });
        // Assigns a static field, so the no-more-data text changes for every ClassicsFooter in the
        // process, not just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
        refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(list!=null){
                            // Clearing and notifying first removes the old rows at once; the fresh
                            // page 1 result then fills the list again.
                            list.clear();
                            if(YPPreviousPastAdapter!=null){
                                YPPreviousPastAdapter.notifyDataSetChanged();
                            }
                        }
                        page=1;
                        getData(page);
                        if(refreshLayout!=null) {
                            refreshLayout.finishRefresh(true);
                        }
                    }
                }, 2000);
            }
        });

        dataQuestionBank.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mIsRefreshing){
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        dismissLoading();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    //获取考试列表
    public void getData(int page){
        Map<String,Object> map =new HashMap<>();
        // pnum is sent as the string "15", while page, order and orule are sent as Integers. sid
        // comes from the "new_sid" preference.
        map.put("pnum", "15");
        map.put("page",page);
        map.put("order", 0);
        map.put("orule", 0);
        map.put("type_id",type);
        map.put("sid", SharedPreferencesUtil.getInstance(this).getSP("new_sid"));
        // A new presenter is made for each request. Its answer returns to this activity's onScuess
        // or onFaile.
        YPBankPreviousPastPresenter ypBankPreviousPastPresenter=new YPBankPreviousPastPresenter(this);
        ypBankPreviousPastPresenter.getData(returnToken(),map);
    }
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            //重试
            case R.id.retry:
                // Retry resets the same way a pull-to-refresh does, but without the delay.
                if(list!=null){
                    list.clear();
                    if(YPPreviousPastAdapter!=null){
                        YPPreviousPastAdapter.notifyDataSetChanged();
                    }
                }
                page = 1;
                getData(1);
                break;
        }

    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        //请求考试通知历年真题成功
        if(object instanceof YPPreviousPastBean){
            mIsRefreshing = false;
            YPPreviousPastBean bean = (YPPreviousPastBean) object;
            if(bean.getErr()==0){
                YPPreviousPastBean.DataBean data = bean.getData();
                // A null netLin means the views were unbound, for example after the activity was
                // destroyed, so the result is dropped.
                if(netLin==null){
                    return;
                }
                if(data!=null){
                    int total = data.getTotal();
                    // With total 0 the panel is reset to the empty-state look, and its visibility
                    // is left as it was. Otherwise the panel is hidden.
                    if(total==0){
                        dismissLoading();
                        if(type.equals("1")){
                            textOne.setText("暂时没有历年真题");
                        }else{
                            textOne.setText("暂时没有模拟试题");
                        }
                        imgNet.setBackgroundResource(R.mipmap.yp_nodata_gray_wuti);
                        textTwo.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                    }else{
                        netLin.setVisibility(View.GONE);
                    }
                    list.addAll(data.getTp_list());
                    if(list!=null){
                        YPPreviousPastAdapter.setData(list);
                        // On later pages the appended rows need an explicit notify. Page 1 relies
                        // on setData alone.
                        if(page!=1){
                            YPPreviousPastAdapter.notifyDataSetChanged();
                        }
                        // Paging stops once the list holds total items. Example with total 40:
                        // page 1 gives 15 items, page 2 gives 30, and page 3 reaches 40, which
                        // equals total and triggers finishLoadMoreWithNoMoreData. With total 0 and
                        // an empty list the sizes also match, so load-more is disabled only when
                        // total is 0 while the list still holds items.
                        if(total!=list.size()){
                            if(total==0){
                                refreshLayout.setEnableLoadMore(false);
                            }else{
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }else{
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        }
    }
    /**
     * 请求失败,展示失败样式
     */
    @Override
    public void onFaile(String error) {
        dismissLoading();
        // Stepping page back means the next load-more asks for the failed page again. Example:
        // page 3 fails, page becomes 2, and the next load-more requests 3.
        if(page>1){
            page = page - 1;
        }
        if(textOne==null){
            return;
        }
        // The panel text and image depend on whether any network is available. Either way, the
        // retry button is then shown.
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
        textTwo.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
    }
}
