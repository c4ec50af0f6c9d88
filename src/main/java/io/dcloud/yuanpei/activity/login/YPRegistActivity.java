/*
 * Runs registration through three server calls whose replies all arrive in onScuess, told apart by
 * reply type. Asking for a code first checks the phone with isRegist. Only a 不存在 reply starts the
 * timer and requests the SMS code. Submit checks the fields locally and sends forgetPws, and the
 * registering flag marks its YPRegisterClass reply as the one that should lead to a password
 * login. The login reply is written to shared preferences, then the interest screen or home opens
 * in a cleared task.
 */
package io.dcloud.yuanpei.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.WebViewActivity;
import io.dcloud.yuanpei.activity.YPUserAgreementActivity;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.publicbean.YPEstAddBean;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.login.YPLoginPresenter;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.MD5Utils;
import io.dcloud.yuanpei.util.OSUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册, after the interest choice ("like_pid" extra): the phone must be new; the SMS code and the
 * password set the account up through forget_pass with type 2, then the screen logs in.
 */
public class YPRegistActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.login_forget_password_leftarrows)
    ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.btSubmit)
    TextView btSubmit;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Created in initD. Every reply it produces arrives in onScuess or onFaile.
     */
    private YPLoginPresenter YPLoginPresenter;
    /**
     * Set by startTimer and cancelled in onDestroy, so ticks stop after the screen closes.
     */
    private CountDownTimer mTimer;
    /** True while the register request runs, to tell its answer from the SMS code's. */
    private boolean registering;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_regist;
    }

    @Override
    protected void initV() {
        // Both eye toggles behave the same, each tied to its own password field.
        showPassword(chPws, newPws);
        showPassword(sureChPws, sureNewPws);
    }

    private void showPassword(CheckBox eye, EditText editText) {
        eye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the text in plain form; unchecked masks it.
            editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            eye.setBackgroundResource(isChecked ? R.mipmap.yan_hei : R.mipmap.yan_nor);
            // Puts the cursor back at the end of the text after the switch.
            editText.setSelection(editText.getText().length());
        });
    }

    @Override
    protected void initD() {
        YPLoginPresenter = new YPLoginPresenter(this);
    }

    @OnClick({R.id.rl, R.id.login_eliminate, R.id.tvCheckCode, R.id.btSubmit,
            R.id.login_cant_get_verification_code, R.id.login_protocol, R.id.login_policy})
    public void onViewClicked(View view) {
        // Read on every tap, though only the code and submit branches use it.
        String phone = etAccount.getText().toString();
        switch (view.getId()) {
            case R.id.rl:
                finish();
                break;
            case R.id.login_eliminate:
                etAccount.getText().clear();
                break;
            case R.id.tvCheckCode:
                // Only the length is checked: 10 or 12 characters both show the format message,
                // and exactly 11 go on.
                if (phone.length() == 0) {
                    ToastUtil.showText(this, "请输入手机号");
                } else if (phone.length() != 11) {
                    ToastUtil.showText(this, "手机号格式不正确");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", phone);
                    // The reply is a YPEstAddBean, and the SMS code is requested only after that
                    // reply says the number is new.
                    YPLoginPresenter.isRegist(map);
                }
                break;
            case R.id.btSubmit:
                register(phone);
                break;
            case R.id.login_cant_get_verification_code:
                View dialogView = LayoutInflater.from(this).inflate(R.layout.login_dialog_verification_code, null);
                // Not cancelable, so only the dialog's own button closes it.
                AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setView(dialogView).setCancelable(false).create();
                dialogView.findViewById(R.id.logen_btn).setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.login_protocol:
                IntentClass(YPUserAgreementActivity.class);
                break;
            case R.id.login_policy:
                IntentClass(WebViewActivity.class);
                break;
        }
    }

    private void register(String phone) {
        String pws = newPws.getText().toString();
        // Checks run in this order and stop at the first failure, so only one message shows. For
        // example, a 5-character password with a matching confirmation reports the format error.
        if (phone.length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
        } else if (etCheckCode.getText().length() == 0) {
            ToastUtil.showText(this, "请输入验证码");
        } else if (pws.length() < 6 || pws.length() > 16) {
            ToastUtil.showText(this, "密码格式不正确");
        } else if (!pws.equals(sureNewPws.getText().toString())) {
            ToastUtil.showText(this, "两次输入的密码不一致");
        } else if (!checkbox.isChecked()) {
            ToastUtil.showText(this, "同意用户协议，隐私协议后方可注册");
        } else {
            // Set just before sending, so onScuess can tell this call's YPRegisterClass reply from
            // others.
            registering = true;
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", etCheckCode.getText().toString());
            // Only the MD5 hash is sent. pass and pass1 carry the same value, since the two
            // entries were already checked equal.
            map.put("pass", MD5Utils.MD5(pws));
            map.put("pass1", MD5Utils.MD5(pws));
            map.put("type", 2);
            // 0 if the extra is missing.
            map.put("like_pid", getIntent().getIntExtra("like_pid", 0));
            YPLoginPresenter.forgetPws(map);
        }
    }

    /**
     * Logs in with the new account, as the login screen does with a password.
     */
    private void login() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etAccount.getText().toString());
        map.put("type", 1);
        // The password is read from the field again and hashed the same way as at registration.
        map.put("pass", MD5Utils.MD5(newPws.getText().toString()));
        map.put("info", JPushInterface.getRegistrationID(this));
        // 3 on a tablet, 4 otherwise.
        map.put("term_type", OSUtil.isPad(this) ? 3 : 4);
        map.put("is_agree_sign", 1);
        YPLoginPresenter.starts(map);
    }

    @Override
    public void onScuess(Object object) {
        if (object instanceof YPEstAddBean) {
            String msg = ((YPEstAddBean) object).getMsg();
            // The reply is matched on its exact message text. Any other text is shown as it is and
            // starts nothing.
            if ("已存在".equals(msg)) {
                ToastUtil.showText(this, "该手机号已注册，请直接登录");
            } else if ("不存在".equals(msg)) {
                // The timer starts before the code request, so the button stays disabled even if
                // that request then fails.
                startTimer();
                Map<String, Object> map = new HashMap<>();
                map.put("phone", etAccount.getText().toString());
                YPLoginPresenter.getVerf(map);
            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (object instanceof YPRegisterClass) {
            YPRegisterClass bean = (YPRegisterClass) object;
            // Shows data when it is non-empty, otherwise msg.
            ToastUtil.showText(this, TextUtils.isEmpty(bean.getData()) ? bean.getMsg() : bean.getData());
            // A YPRegisterClass that arrives while no registration is pending is only shown. Only
            // a registration reply with err 0 goes on to login.
            if (registering) {
                // Cleared before err is checked, so a failed registration can be submitted again.
                registering = false;
                if (bean.getErr() == 0) {
                    login();
                }
            }
        } else if (object instanceof YPLoginClass) {
            YPLoginClass loginClass = (YPLoginClass) object;
            YPLoginClass.DataBean data = loginClass.getData();
            // A non-zero err or missing data stops here, and nothing is stored.
            if (loginClass.getErr() != 0 || data == null) {
                ToastUtil.showText(this, loginClass.getMsg());
                return;
            }
            // Kept as the login screen keeps them.
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(this);
            sp.putSP("is_help", data.getIs_help());
            sp.putSP(ConstantsYuanPei.SHOWdirect, "" + data.getFagliv());
            sp.putSP("token", data.getToken());
            sp.putSP("phone", data.getUser().getStu_phone());
            sp.putSP("stu_id", "" + data.getUser().getStu_id());
            sp.putSP("inte_pid", "" + data.getLike_pid());
            List<YPLoginClass.DataBean.PListBean> p_list = data.getP_list();
            sp.putSP("like_list", GsonUtil.toJsonStr(p_list));
            sp.putSP("user_info", GsonUtil.toJsonStr(data));
            // The last entry of p_list becomes the trial pid; ids [3, 8] store "8". An empty or
            // missing list leaves the stored value unchanged.
            if (p_list != null && p_list.size() > 0) {
                sp.putSP(ConstantsYuanPei.trialPid, "" + p_list.get(p_list.size() - 1).getId());
            }
            sp.putSP("is_stu", "" + data.getIs_stu());
            Intent intent;
            // is_select 1 opens the interest screen with type 1, which saves on the server. Any
            // other value goes straight home.
            if (data.getIs_select() == 1) {
                intent = new Intent(this, YPInterestedActivity.class);
                intent.putExtra("type", 1);
            } else {
                intent = new Intent(this, HomeActivity.class);
            }
            // Clearing the task means Back cannot return to registration or login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 60 seconds before the code can be asked for again.
     */
    private void startTimer() {
        tvCheckCode.setEnabled(false);
        tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
        // 60,000 ms in 1,000 ms ticks. The label shows whole seconds by integer division, so
        // 59,999 ms reads "59s后重新获取".
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can outlive the bound views. A null field means the screen was unbound, so
                // the update is skipped.
                if (tvCheckCode != null) {
                    tvCheckCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the button only if the views are still bound.
                if (tvCheckCode != null) {
                    tvCheckCode.setText("获取验证码");
                    tvCheckCode.setTextColor(getResources().getColor(R.color.dataSelect));
                    tvCheckCode.setEnabled(true);
                }
            }
        }.start();
    }

    @Override
    public void onFaile(String msg) {
        // Any failure ends a pending registration, so a later YPRegisterClass reply is not taken
        // as its answer.
        registering = false;
        netError(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            // Stops further ticks once the screen is gone.
            mTimer.cancel();
        }
    }
}
