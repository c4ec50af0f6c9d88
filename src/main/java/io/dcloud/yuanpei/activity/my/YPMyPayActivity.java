/*
 * Shows an order's price and sends a payment request for it through WeChat or Alipay, chosen by
 * the radio buttons. A tap on pay sends the order id to the presenter. The presenter answers in
 * onScuess with a WXPayBean or a PayBean, depending on the route. For WeChat, the server's prepay
 * fields are copied into a PayReq and passed to the WeChat app through the SDK; the payment
 * outcome is not handled here.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.PayBean;
import io.dcloud.yuanpei.bean.WXPayBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPOrderDetailPresenter;
import io.dcloud.yuanpei.util.Arith;
import io.dcloud.yuanpei.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays an unpaid order ("orderid" and "price" extras from YPNOrderFragment) with WeChat or
 * Alipay: the server makes the pay order, which is handed to the payment app.
 */
public class YPMyPayActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.pay_sure)
    TextView paySure;
    private String orderid;
    private YPOrderDetailPresenter presenter;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_my_pay;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("支付订单");
    }

    @Override
    protected void initD() {
        orderid = getIntent().getStringExtra("orderid");
        // the price comes in fen, as the order list has it
        payPrice.setText("¥" + new DecimalFormat("0.00").format(Arith.div(Double.valueOf(getIntent().getStringExtra("price")), 100, 2)));
        presenter = new YPOrderDetailPresenter(this);
    }

    @OnClick({R.id.im_back, R.id.pay_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.pay_sure:
                Map<String, Object> map = new HashMap<>();
                map.put("order_id", orderid);
                // Any state other than the WeChat button being checked, including neither button
                // being checked, takes the Alipay route.
                if (rbWx.isChecked()) {
                    presenter.WXpay(returnToken(), map);
                } else {
                    presenter.pay(returnToken(), map);
                }
                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        if (object instanceof WXPayBean) {
            WXPayBean bean = (WXPayBean) object;
            // A non-zero err or a missing data block stops here with the server message, so no
            // PayReq is built from null fields.
            if (bean.getErr() != 0 || bean.getData() == null) {
                ToastUtil.showText(this, bean.getMsg());
                return;
            }
            IWXAPI api = BaseApplication.getWxApi();
            // Falls back to a new API object for the app id when the application holds none; the
            // true argument asks the SDK to check signatures.
            if (api == null) {
                api = WXAPIFactory.createWXAPI(this, ConstantsYuanPei.APP_ID, true);
            }
            // Checked before the request is built, so the user is told why nothing opens when
            // WeChat is absent.
            if (!api.isWXAppInstalled()) {
                ToastUtil.showText(this, "未安装微信");
                return;
            }
            WXPayBean.DataBean data = bean.getData();
            PayReq req = new PayReq();
            // Every field is copied as the server returned it, including the sign, so the client
            // computes nothing itself.
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.packageValue = data.getPackageX();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSign();
            // false means the request could not be handed to WeChat; true only means it was sent,
            // not that the payment succeeded.
            if (!api.sendReq(req)) {
                ToastUtil.showText(this, "调起微信支付失败");
            }
        } else if (object instanceof PayBean) {
            PayBean bean = (PayBean) object;
            if (bean.getErr() != 0) {
                ToastUtil.showText(this, bean.getMsg());
            } else {
                // The Alipay client library is not part of this build: the order cannot be paid.
                ToastUtil.showText(this, "未安装支付宝");
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }
}
