/*
 * Shows the version from BuildConfig and asks the presenter for update data when tv_update is
 * tapped. The answer comes back through the Contract.BaseView callbacks: onScuess handles a result
 * and onFaile passes failures to the base class's netError. The presenter is created in initD and
 * must exist before that tap. If the answer names a newer version, a dialog offers to open the
 * download address in another app; otherwise a toast says the app is current.
 */
package io.dcloud.yuanpei.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.BuildConfig;
import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.mine.YPUpdateBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPPersonalPresenter;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.UpdateUtil;

/**
 * 关于我们: the app's version and the update check.
 */
public class NewAboutActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    private YPPersonalPresenter presenter;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_new_about;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("关于我们");
        tvVersion.setText("当前版本 V" + BuildConfig.VERSION_NAME);
    }

    @Override
    protected void initD() {
        presenter = new YPPersonalPresenter(this);
    }

    @OnClick({R.id.im_back, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_update:
                presenter.update();
                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        // Answers of any other type are ignored.
        if (object instanceof YPUpdateBean) {
            YPUpdateBean.InfoBean info = ((YPUpdateBean) object).getInfo();
            // Compared as MainActivity does: a higher version means an update.
            if (info == null || info.getHighVer() == null || UpdateUtil.getInstance().compareVersion(BuildConfig.VERSION_NAME, info.getHighVer()) >= 0) {
                // Also reached when info or its high version is missing, so an empty answer reads
                // as up to date. Only a compareVersion result below zero goes on to the dialog.
                ToastUtil.showText(this, "当前已是最新版本");
                return;
            }
            // When mustUpdate is 1, back and outside taps cannot dismiss the dialog and it gets no
            // cancel button, so 立即更新 is the only button. Any other value allows both.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("发现新版本 V" + info.getHighVer())
                    .setMessage(info.getUpdateContent())
                    .setCancelable(info.getMustUpdate() != 1)
                    .setPositiveButton("立即更新", (dialog, which) -> {
                        // A null address makes Uri.parse throw, and having no app to open the
                        // address makes startActivity throw. Both cases end in the toast.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getHighVerUrl())));
                        } catch (Exception e) {
                            ToastUtil.showText(this, "下载地址无效");
                        }
                    });
            if (info.getMustUpdate() != 1) {
                builder.setNegativeButton("取消", null);
            }
            builder.show();
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }
}
