/*
 * Shows the user's submitted feedback records in a list. On data load, a YPFeedPresenter requests
 * the records with the session token and answers through the Contract.BaseView callbacks. A
 * non-empty successful result fills the RecyclerView, and an empty one turns the shared status
 * panel into an empty notice. A failure turns that panel into an error message with a retry
 * button, and retry starts the same request again. The panel (netLin) and the list are toggled
 * together so only one of them shows after each response.
 */
package io.dcloud.yuanpei.activity.my;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.mine.MineFeedListAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.mine.YPFeedListClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPFeedPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.List;

public class YPMyFeedListActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.recy_feed_back)
    RecyclerView recyFeedBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;


    @Override
    public int getActivityLayout() {
        // The layout must contain every id bound in this class, since the binding throws on any
        // missing one.
        return R.layout.activity_yp_feed_list;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("反馈记录");
    }

    @Override
    protected void initD() {
    getData();
    }

    public void getData() {
        // A new presenter is created for every request, so each retry starts a fresh call with the
        // current token.
        new YPFeedPresenter(this).getFeed(returnToken());
    }

    /**
     * Retry shows the loading indicator before refetching; both onScuess and onFaile dismiss it.
     */
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                getData();
                break;
        }
    }


    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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

    @Override
    public void onScuess(Object data) {
        // Loading is dismissed before the type check, so an unexpected result type still hides the
        // indicator but changes nothing else.
        dismissLoading();
        if (data instanceof YPFeedListClass) {
            YPFeedListClass ypflc = (YPFeedListClass) data;
            int err = ypflc.getErr();
            String msg = ypflc.getMsg();
            // err 0 means the server accepted the request; any other value only shows the server's
            // message in a toast and leaves the current views as they are.
            if (err == 0) {
                List<YPFeedListClass.DataBean> list = ypflc.getData();
                if (list != null && list.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    recyFeedBack.setVisibility(View.VISIBLE);
                    // Adapter and layout manager are replaced on every success, so a retry
                    // rebuilds the list instead of adding to it.
                    MineFeedListAdapter mineFeedListAdapter = new MineFeedListAdapter(this, list);
                    recyFeedBack.setLayoutManager(new LinearLayoutManager(this));
                    recyFeedBack.setAdapter(mineFeedListAdapter);
                } else {
                    // An empty or null list reuses the error panel as an empty notice, with the
                    // retry button and second line hidden because there is nothing to retry.
                    netLin.setVisibility(View.VISIBLE);
                    recyFeedBack.setVisibility(View.GONE);
                    imgNet.setBackgroundResource(R.mipmap.yp_nodata_question);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showText(this, msg);
            }

        }
    }

    public void errorData() {
        // textOne is null once the bindings are cleared, so a failure arriving after the
        // activity's views are gone returns here without touching any view.
        if (textOne == null) {
            return;
        }
        // The message depends on connectivity at the time of the failure: no network gives the
        // network hint, otherwise a generic load failure.
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Retry is shown in both failure cases, and the list is hidden so the panel takes its
        // place.
        retry.setVisibility(View.VISIBLE);

        netLin.setVisibility(View.VISIBLE);
        recyFeedBack.setVisibility(View.GONE);

    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        errorData();
    }
}
