/*
 * Shows a list of delivery addresses fetched through YPAddressPresenter, with a fallback panel for
 * the empty, failed and offline cases. Every onResume starts a fresh fetch, and the presenter
 * reports back through onScuess or onFaile. onScuess fills the RecyclerView or reveals the
 * no-address panel, while onFaile goes to errorData, which turns the panel's submit button into a
 * retry button. The submit button's text is the state that decides what a later tap does.
 */
package io.dcloud.yuanpei.activity.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.mine.MineAddressListAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.mine.YPAddressListClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPAddressPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.List;

public class YPMyAddressActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;

    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.im_add)
    ImageView imAdd;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.no_address_re)
    RelativeLayout noAddressRe;
    @BindView(R.id.texttwo)
    TextView texttwo;

    @Override
    protected void initD() {

    }

    @Override
    protected void initV() {
        toolbarTitle.setText("地址管理");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("添加地址");
    }

    /**
     * Fetching here rather than once at creation reloads the list whenever the user comes back,
     * for example after adding or editing an address in YPEditAddressActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAddress();
    }

    /**
     * Builds a new presenter on every call, passing this activity as the view and the value of
     * returnToken(); the result arrives later in onScuess or onFaile.
     */
    public void getAddress() {
        new YPAddressPresenter(this).getAddress(returnToken());
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test,R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                IntentClass(YPEditAddressActivity.class);
                break;
            case R.id.submit:
                // The label works as a mode flag. errorData sets it to "重试" (retry) and onScuess
                // resets it to "添加收货地址", so this one button either reloads with the loading
                // indicator shown or opens the add-address screen.
                if (submit.getText().equals("重试")){
                    showLoading();
                    getAddress();
                }else {
                    IntentClass(YPEditAddressActivity.class);
                }
                break;
        }
    }


    @Override
    public void onScuess(Object result) {
        dismissLoading();
        if (result instanceof YPAddressListClass) {
            YPAddressListClass addressClass = (YPAddressListClass) result;
            int err = addressClass.getErr();
            String msg = addressClass.getMsg();
            // unbind in the view binding nulls the fields, so a result that arrives after the
            // views are released stops here.
            if (submit ==null){
                return;
            }
            // Resets the panel to its empty-list wording, undoing any retry state left by
            // errorData; the visibility calls below decide whether the panel is shown at all.
            submit.setText("添加收货地址");
            text.setText("还没有收货地址，快去添加吧!");
            texttwo.setVisibility(View.INVISIBLE);
            // A nonzero err only shows msg as a toast; the list and the panel keep the visibility
            // they had before.
            if (err == 0) {
                final List<YPAddressListClass.DataBean> data = addressClass.getData();
                Log.e("tag","onScuess: "+data);
                imAdd.setBackground(getResources().getDrawable(R.mipmap.yp_no_address));
                // A list of size 3 shows the RecyclerView and hides the panel, while a list of
                // size 0 or a null list hides the RecyclerView and shows the no-address panel.
                if (data!=null) {
                    if (data.size() > 0) {
                        // A new adapter and layout manager are installed on every successful load,
                        // replacing the previous ones.
                        MineAddressListAdapter addressListAdapter = new MineAddressListAdapter(this, data);
                        recyAddress.setLayoutManager(new LinearLayoutManager(this));
                        recyAddress.setAdapter(addressListAdapter);
                        addressListAdapter.setOnItemClickListener(new MineAddressListAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View view, int pisition) {
                                // The listener captures the same list the adapter was built from,
                                // so the clicked position indexes straight into it.
                                YPAddressListClass.DataBean clickitem = data.get(pisition);
                                Intent intent = new Intent(YPMyAddressActivity.this, YPEditAddressActivity.class);
                                intent.putExtra("databean", clickitem);
                                // The edit path passes the item as "databean" with "type" 1, while
                                // the add paths go through IntentClass instead.
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        });
                        noAddressRe.setVisibility(View.GONE);
                        recyAddress.setVisibility(View.VISIBLE);
                    }else {
                        recyAddress.setVisibility(View.GONE);
                        noAddressRe.setVisibility(View.VISIBLE);
                    }
                }else {
                    noAddressRe.setVisibility(View.VISIBLE);
                    recyAddress.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }
    /**
     * Chooses offline wording and image when NetUtil reports no network, and load-failed wording
     * otherwise. Either way it sets the "重试" label that onViewClicked checks, shows the panel and
     * hides the list.
     */
    public void errorData(){
        if (!NetUtil.isNetworkAvailable(this)){
            text.setText("您的网络好像出现了点问题");
            texttwo.setText("点击按钮再试一下吧!");
            imAdd.setBackground(getResources().getDrawable(R.mipmap.net_error));
        }else{
            imAdd.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            text.setText("数据加载失败");
            texttwo.setText("请点击重试");
        }
        submit.setText("重试");
        texttwo.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        noAddressRe.setVisibility(View.VISIBLE);
        recyAddress.setVisibility(View.GONE);
    }
    @Override
    public void onFaile(String data) {
        dismissLoading();
        errorData();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_address;
    }
}
