/*
 * Shows a confirmation screen for a scanned login code. The login button sends the code from the
 * launching intent to YPScanPresenter, and the result comes back through onScuess or onFaile. Back
 * and cancel both just close the screen. The presenter is only set in initD, so a login click
 * relies on initD having run first.
 */
package io.dcloud.yuanpei.activity.zxing.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPScanPresenter;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码登录: confirms the login of the QR code that CaptureActivity read (the "code" extra).
 */
public class ScannerSureActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private YPScanPresenter presenter;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_scanner_sure;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("扫码登录");
    }

    @Override
    protected void initD() {
        presenter = new YPScanPresenter(this);
    }

    @OnClick({R.id.im_back, R.id.tv_login, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                Map<String, Object> map = new HashMap<>();
                // The extra is read at click time; if the intent has no "code", a null value goes
                // into the map.
                map.put("code", getIntent().getStringExtra("code"));
                presenter.getScanLogin(returnToken(), map);
                break;
            // Covers im_back and tv_cancel, the only other ids bound to this handler.
            default:
                finish();
                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        // Results of any other type are ignored.
        if (object instanceof YPRegisterClass) {
            YPRegisterClass bean = (YPRegisterClass) object;
            if (bean.getErr() == 0) {
                ToastUtil.showText(this, "登录成功");
                finish();
            } else {
                // On a nonzero err the data text is preferred, falling back to msg when data is
                // empty, and the screen stays open.
                ToastUtil.showText(this, TextUtils.isEmpty(bean.getData()) ? bean.getMsg() : bean.getData());
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }
}
