/*
 * Sends a login QR code's text to the server through the scan presenter. The request goes out at
 * once when the intent carries a result, or later when the user taps confirm on typed text. The
 * text sent is kept in code, so that an answer with err 0 can pass it on to the next screen before
 * this one closes. Any other err shows the server's message and leaves the screen open for another
 * try.
 */
package io.dcloud.yuanpei.activity.zxing.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
 * 扫一扫 for the login QR code. There is no camera scanner here: the code's text comes from the
 * "result" extra or from the text field; once the server takes it, ScannerSureActivity confirms.
 */
public class CaptureActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private YPScanPresenter presenter;
    private String code;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("扫一扫");
    }

    @Override
    protected void initD() {
        presenter = new YPScanPresenter(this);
        // When the result extra has text, the request goes out immediately, before any tap.
        String result = getIntent().getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
            scan(result);
        }
    }

    private void scan(String text) {
        // The text is kept for onScuess. A later scan replaces it, so the next screen gets the
        // last text that was sent.
        code = text;
        Map<String, Object> map = new HashMap<>();
        map.put("code", text);
        presenter.getScan(returnToken(), map);
    }

    @OnClick({R.id.im_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_sure:
                // Surrounding spaces are removed first, and blank input only shows a toast.
                String text = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showText(this, "请输入二维码内容");
                } else {
                    scan(text);
                }
                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        if (object instanceof YPRegisterClass) {
            YPRegisterClass bean = (YPRegisterClass) object;
            if (bean.getErr() == 0) {
                Intent intent = new Intent(this, ScannerSureActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
                finish();
            } else {
                // The toast shows data when it is non-empty, and msg otherwise.
                ToastUtil.showText(this, TextUtils.isEmpty(bean.getData()) ? bean.getMsg() : bean.getData());
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }
}
