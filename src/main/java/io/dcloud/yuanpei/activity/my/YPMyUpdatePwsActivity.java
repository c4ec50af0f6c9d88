/*
 * Shows the saved phone number masked and asks the presenter to send an SMS code to it, locking
 * the code button for sixty seconds. It then checks the code and the two new passwords and hands
 * them to the presenter, MD5-hashed. The phone is read from SharedPreferences in initD and is the
 * only number used, since it is shown in a TextView that the user cannot edit. initD must run
 * before any click, because both requests go through the presenter it creates. Answers arrive in
 * onScuess or onFaile, and the screen closes only when the server reports err 0.
 */
package io.dcloud.yuanpei.activity.my;

import android.os.CountDownTimer;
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
import io.dcloud.yuanpei.presenter.login.YPLoginPresenter;
import io.dcloud.yuanpei.util.MD5Utils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: the logged-in phone gets an SMS code, and the new password is set with it, as the
 * forgotten-password screen does.
 */
public class YPMyUpdatePwsActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_new_pws)
    EditText etNewPws;
    @BindView(R.id.et_sure_pws)
    EditText etSurePws;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    private YPLoginPresenter presenter;
    private String phone;
    private CountDownTimer timer;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_my_update_pws;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("修改密码");
    }

    @Override
    protected void initD() {
        presenter = new YPLoginPresenter(this);
        // This may be null or empty when no phone was saved, and both request paths test for that
        // before using it.
        phone = SharedPreferencesUtil.getInstance(this).getSP("phone");
        // Only an 11-digit number is masked: 13812345678 keeps its first three and last four
        // digits and shows as 138****5678. A number of any other length is shown unchanged.
        if (phone != null && phone.length() == 11) {
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            tvPhone.setText(phone);
        }
    }

    @OnClick({R.id.im_back, R.id.tv_get_code, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked here, not the format that the toast names.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showText(this, "手机号格式不正确");
                    return;
                }
                Map<String, Object> sms = new HashMap<>();
                sms.put("phone", phone);
                presenter.getVerf(sms);
                // The countdown starts as soon as the request is sent, whatever the server
                // answers.
                startTimer();
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    private void startTimer() {
        // A disabled view gets no clicks, so a second countdown cannot start while one is running.
        tvGetCode.setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds left are found by integer division, so 42500 ms shows as 42s后重新获取.
                tvGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    private void submit() {
        // The code is trimmed but the passwords are not, so spaces count toward their length.
        String code = etCode.getText().toString().trim();
        String pws = etNewPws.getText().toString();
        String surePws = etSurePws.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showText(this, "手机号格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showText(this, "请输入验证码");
        } else if (pws.length() < 6 || pws.length() > 16) {
            ToastUtil.showText(this, "密码格式不正确");
        } else if (!pws.equals(surePws)) {
            ToastUtil.showText(this, "两次输入的密码不一致");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", code);
            // Both entries are hashed before sending, and since they are equal by this point, pass
            // and pass1 carry the same hash.
            map.put("pass", MD5Utils.MD5(pws));
            map.put("pass1", MD5Utils.MD5(surePws));
            map.put("type", 1);
            presenter.forgetPws(map);
        }
    }

    @Override
    public void onScuess(Object object) {
        // The toast shows data when it is non-empty, and msg otherwise.
        if (object instanceof YPRegisterClass) {
            YPRegisterClass registerClass = (YPRegisterClass) object;
            String data = registerClass.getData();
            ToastUtil.showText(this, TextUtils.isEmpty(data) ? registerClass.getMsg() : data);
            // Any other err leaves the screen open, so the user can correct the input and submit
            // again.
            if (registerClass.getErr() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the views after destroy. timer
        // stays null if the code button was never tapped.
        if (timer != null) {
            timer.cancel();
        }
    }
}
