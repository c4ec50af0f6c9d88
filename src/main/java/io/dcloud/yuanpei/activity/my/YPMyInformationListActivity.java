/*
 * Loads the messages of one kind and shows them in a vertical list, or shows an empty notice when
 * nothing comes back. initV sets the layout manager before initD asks the presenter for data. The
 * presenter then reports through onScuess or onFaile.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.mine.MineInformationListAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.publicbean.YPInformationListBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.information.YPInformationPresenter;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of one kind; YPMyInformationActivity passes the kind as the "type" extra.
 */
public class YPMyInformationListActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.information_list_recycler)
    RecyclerView informationListRecycler;
    @BindView(R.id.information_list_empty)
    TextView informationListEmpty;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_information_list;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("消息列表");
        informationListRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initD() {
        Map<String, Object> params = new HashMap<>();
        String type = getIntent().getStringExtra("type");
        // A missing extra is sent as an empty string, so the request always carries a "type" key.
        params.put("type", type == null ? "" : type);
        // The result is not returned here; it arrives later in onScuess as a
        // YPInformationListBean, or in onFaile.
        new YPInformationPresenter(this).information(returnToken(), params);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onScuess(Object object) {
        // Other result types are ignored. The null check makes a response that arrives after the
        // views were unbound do nothing.
        if (object instanceof YPInformationListBean && informationListRecycler != null) {
            YPInformationListBean bean = (YPInformationListBean) object;
            // A non-zero err shows the server message and leaves the list and the empty notice as
            // they were.
            if (bean.getErr() != 0) {
                ToastUtil.showText(this, bean.getMsg());
                return;
            }
            List<YPInformationListBean.DataBean> data = bean.getData();
            // A null list and a list of size 0 are treated alike: the empty notice is shown, the
            // list is hidden, and the adapter is not replaced.
            boolean empty = data == null || data.isEmpty();
            informationListEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            informationListRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (!empty) {
                informationListRecycler.setAdapter(new MineInformationListAdapter(data, this));
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }
}
