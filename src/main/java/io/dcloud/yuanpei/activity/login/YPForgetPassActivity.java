/*
 * Password-reset screen: the user enters a phone number, a verification code and a new password
 * twice, and can then reset the password and be logged straight in. Text watchers keep the submit
 * button enabled only while all four fields hold text. Tapping the code button first checks with
 * the presenter that the phone is registered, and only a positive answer starts the resend
 * countdown and requests a code. Submitting validates the input, MD5-hashes both entries and sends
 * the reset. Every presenter result comes back through onScuess, which branches on the bean class,
 * stores the session and routes to the next screen.
 */
package io.dcloud.yuanpei.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.publicbean.YPEstAddBean;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.login.YPLoginPresenter;
import io.dcloud.yuanpei.push.ExampleUtil;
import io.dcloud.yuanpei.push.TagAliasOperatorHelper;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.MD5Utils;
import io.dcloud.yuanpei.util.NetTwoUtil;
import io.dcloud.yuanpei.util.OSUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Contract.BaseView so the presenter built in initD can report each request's outcome
 * through onScuess or onFaile.
 */
public class YPForgetPassActivity extends BaseActivity implements Contract.BaseView{
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.new_pws)
    EditText newPws;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.sure_new_pws)
    EditText sureNewPws;
    @BindView(R.id.sure_ch_pws)
    CheckBox sureChPws;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.login_forget_password_leftarrows)
    ImageView loginForgetPasswordLeftarrows;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.login_cant_get_verification_code)
    TextView loginCantGetVerificationCode;
    /**
     * Created only after the registration check answers that the phone exists; onDestroy cancels
     * and clears it so no tick touches the label after the screen is gone.
     */
    private CountDownTimer mTimer;
    @BindView(R.id.lin)
    LinearLayout lin;

    /**
     * Non-empty flags for account, code, new password and confirmation, in that order; the shared
     * watcher enables submit only when all four are true, and all start false.
     */
    private boolean bool1, bool2, bool3, bool4;

    @Override
    public int getActivityLayout() {
        return R.layout.login_activity_pwd_forget;
    }

    @Override
    protected void initV() {
        // Each field gets its own watcher that remembers which view it watches, so one
        // afterTextChanged body can branch on the field that changed.
        etAccount.addTextChangedListener(listener(etAccount));
        etCheckCode.addTextChangedListener(listener(etCheckCode));
        newPws.addTextChangedListener(listener(newPws));
        sureNewPws.addTextChangedListener(listener(sureNewPws));
        // Checked shows the new password as plain text with the dark eye icon; unchecked masks it
        // again.
        chPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_hei);
                } else {
                    newPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    chPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                // Switching the transformation method moves the caret, so it is put back after the
                // last character, e.g. index 8 for an 8-character password.
                newPws.setSelection(newPws.getText().length());

            }
        });
        sureChPws.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sureNewPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_hei);
                } else {
                    sureNewPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sureChPws.setBackgroundResource(R.mipmap.yan_nor);
                }
                sureNewPws.setSelection(sureNewPws.getText().length());
            }
        });

    }

    /**
     * Returns a watcher bound to the given view; only afterTextChanged does work, updating that
     * field's flag and then recomputing the submit button state.
     */
    private TextWatcher listener(final View view) {
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reference comparison against the bound fields, so the view passed in must be one
                // of these four for any flag to change.
                if (view == etAccount) {
                    bool1 = s.length() > 0;

                    String account = etAccount.getText().toString();
                } else if (view == etCheckCode) {
                    bool2 = s.length() > 0;
                    String verfi = etCheckCode.getText().toString();
                } else if (view == newPws) {
                    bool3 = s.length() > 0;
                    // The eye toggle is visible only while the field has text and hides again when
                    // the field is cleared.
                    if (bool3) {
                        chPws.setVisibility(View.VISIBLE);
                    } else {
                        chPws.setVisibility(View.GONE);
                    }
                    String pwd = newPws.getText().toString();
                } else if (view == sureNewPws) {
                    bool4 = s.length() > 0;
                    if (bool4) {
                        sureChPws.setVisibility(View.VISIBLE);
                    } else {
                        sureChPws.setVisibility(View.GONE);
                    }
                    String pwds = sureNewPws.getText().toString();
                }
                // Re-evaluated after every edit to any field, e.g. clearing only the code sets
                // bool2 false and disables the button at half opacity even though the other three
                // hold text.
                if (bool1 && bool2 && bool3 && bool4) {
                    btSubmit.setEnabled(true);
                    btSubmit.setAlpha(1.0f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    btSubmit.setEnabled(false);
                    btSubmit.setAlpha(0.5f);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
        return watcher;
    }


    /**
     * Null until initD runs; getLogin checks for that, while the other request methods call it
     * directly.
     */
    private YPLoginPresenter YPLoginPresenter;

    @Override
    protected void initD() {
        YPLoginPresenter = new YPLoginPresenter(this);
    }

    /**
     * Sends the reset request; both entries are hashed separately and sent as pass and pass1. It
     * is reached only after onViewClicked has checked length and equality.
     */
    public void submitData() {
        Map<String, Object> map = new HashMap<>();

        String pad = newPws.getText().toString();
        String padd = MD5Utils.MD5(pad);
        String pads = sureNewPws.getText().toString();
        String padds = MD5Utils.MD5(pads);
        map.put("phone", etAccount.getText().toString());
        map.put("code", etCheckCode.getText().toString());
        map.put("pass", padd);
        map.put("pass1", padds);
        map.put("type", 1);
        YPLoginPresenter.forgetPws(map);
    }

    /**
     * Logs in with the phone and the new password still in the field, hashed the same way as in
     * submitData, so it matches the password just reset. The result comes back as a YPLoginClass
     * in onScuess.
     */
    public void getLogin() {
        if (null == YPLoginPresenter) {
            return;
        } else {
            String phone = etAccount.getText().toString();
            String pwd = newPws.getText().toString();
            int length = phone.length();
            Map map = new HashMap<String, Object>();
            map.put("phone", phone);
            map.put("type", 1);
            map.put("pass", MD5Utils.MD5(pwd));
            // The push registration ID is sent with the login, together with term_type 3 when
            // OSUtil.isPad reports a tablet and 4 otherwise.
            map.put("info", JPushInterface.getRegistrationID(this));
            boolean bool = OSUtil.isPad(this);
            Log.e("tag", "getLogin: " + bool);
            if (bool) {
                map.put("term_type", 3);
            } else {
                map.put("term_type", 4);
            }
            map.put("is_agree_sign", 1);
            Log.e("tag", "getLogin: " + map.keySet());
            YPLoginPresenter.starts(map);
        }
    }

    /**
     * Asks the presenter to send a code to the typed phone; called from onScuess only after the
     * registration check returns its "exists" message.
     */
    public void getVerf() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", etAccount.getText().toString());
        YPLoginPresenter.getVerf(map);
    }

    /**
     * 判断手机号是否已被注册
     */
    public void isRegist() {
        // The answer arrives in onScuess as a YPEstAddBean, whose message decides between a
        // "register first" toast and starting the countdown.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", etAccount.getText().toString());
        YPLoginPresenter.isRegist(map);

    }

    /**
     * One handler serves all listed views; the switch dispatches on the clicked view's id.
     */
    @OnClick({2131297702, 2131297344, 2131297341, 2131296533, 2131297887, 2131296468, 2131298005})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping rl closes the screen without sending anything.
            case R.id.rl:
                finish();
                break;
            case R.id.login_eliminate:
                etAccount.getText().clear();
                loginEliminate.setVisibility(View.GONE);
                break;
            case R.id.tvCheckCode:
                // Empty input asks for a phone number, exactly 11 characters goes on to the
                // registration check, and any other length shows a format error; only the length
                // is tested, so a 10-character entry fails while any 11 characters pass.
                String phones = etAccount.getText().toString();
                if (phones.length() == 0) {
                    ToastUtil.showText(this, "请输入手机号");
                    return;
                } else {
                    if (phones.length() == 11) {
                        isRegist();
                    } else {
                        ToastUtil.showText(this, "手机号格式不正确");
                        return;
                    }
                }
                break;
            case R.id.btSubmit:
                // A network state of 1 means no connection and shows a toast; 0 or 2 continue; any
                // other value does nothing.
                int ns = NetTwoUtil.getNetWorkStart(YPForgetPassActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + ns);
                if (ns == 1) {
                    ToastUtil.showText(this, "网络不可用，请检查网络");
                    return;
                } else if (ns == 0 || ns == 2) {

                    String phone = etAccount.getText().toString();
                    String verif = etCheckCode.getText().toString();
                    String pws = newPws.getText().toString();
                    String surep = sureNewPws.getText().toString();
                    // Checks run in order: phone length 11, new password length 6 to 16 inclusive,
                    // confirmation length 6 to 16, then equality, e.g. a 5-character password
                    // stops at the second check before equality is tested.
                    if (phone.length() != 11) {
                        ToastUtil.showText(this, "手机号格式不正确");
                        return;
                    } else if (pws.length() < 6 || pws.length() > 16) {
                        ToastUtil.showText(this, "密码格式不正确");
                        return;
                    } else if (surep.length() < 6 || surep.length() > 16) {
                        ToastUtil.showText(this, "密码格式不正确");
                        return;
                    } else {
                        if (pws.equals(surep)) {
                            submitData();

                        } else {
                            ToastUtil.showText(this, "两次输入的密码不一致");
                            return;
                        }
                    }
                }
                break;

            case R.id.login_cant_get_verification_code:
                // The dialog is not cancelable, so tapping outside or pressing back does not close
                // it and only its button dismisses it.
                View view1 = LayoutInflater.from(this).inflate(R.layout.login_dialog_verification_code, null);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                builder.setView(view1);
                builder.setCancelable(false);

                final AlertDialog dialog = builder.create();

                Button btn = view1.findViewById(R.id.logen_btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running when the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onScuess(Object bean) {
        // Results are told apart by bean class: YPRegisterClass is the branch where a
        // password-change message triggers login, YPLoginClass carries the login result, and
        // YPEstAddBean carries the registration check.
        if (bean instanceof YPRegisterClass) {
            YPRegisterClass classBean = (YPRegisterClass) bean;
            int err = classBean.getErr();
            String data = classBean.getData();
            String msg = classBean.getMsg();
            // err 0 means success; if the account view is no longer bound, the result is dropped.
            if (err == 0) {
                if (null == etAccount) {
                    return;
                } else {
                    // With empty data, msg is shown, and when it equals the password-changed text,
                    // getLogin starts the automatic login; with non-empty data, data is shown
                    // instead.
                    if (TextUtils.isEmpty(data)) {
                        if (msg.equals("密码修改成功")) {
                            getLogin();
                        }
                        Log.e("tag", "onScuess: sssssssssss");
                        ToastUtil.showText(this, msg);
                    } else {
                        if (data.equals("密码修改成功")) {
                        }
                        ToastUtil.showText(this, data);
                    }
                }

            } else {
                // On error the data text is preferred and msg is used only when data is empty.
                if (!TextUtils.isEmpty(data)) {
                    ToastUtil.showText(this, data);
                } else {
                    ToastUtil.showText(this, msg);
                }
            }
            Log.e("tag", "onScuess: " + err + "-==-" + data);
        } else if (bean instanceof YPLoginClass) {
            YPLoginClass yplc = (YPLoginClass) bean;
            int err = yplc.getErr();
            String msg = yplc.getMsg();
            if (err == 0) {
                // On login success the profile is saved to shared preferences: the whole data
                // object as JSON under user_info, plus token, phone, stu_id, is_stu, inte_pid, the
                // p_list JSON under like_list, fagliv under SHOWdirect, and is_help as an int.
                YPLoginClass.DataBean data = yplc.getData();
                if (null != data) {
                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();
                    int is_help = data.getIs_help();
                    SharedPreferencesUtil.getInstance(this).putSP("is_help", is_help);
                    String like_pid = data.getLike_pid();
                    data.getProjList();
                    int count_order = data.getCount_order();
                    String token = data.getToken();
                    YPLoginClass.DataBean.UserBean user = data.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int fagliv = data.getFagliv();
                    String json = GsonUtil.toJsonStr(data);
                    SharedPreferencesUtil.getInstance(this).putSP("user_info", json);

                    SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.SHOWdirect, fagliv + "");
                    SharedPreferencesUtil.getInstance(this).putSP("token", token);
                    SharedPreferencesUtil.getInstance(this).putSP("phone", stu_phone);
                    SharedPreferencesUtil.getInstance(this).putSP("stu_id", stu_id + "");
                    SharedPreferencesUtil.getInstance(this).putSP("is_stu", "" + is_stu);
                    SharedPreferencesUtil.getInstance(this).putSP("inte_pid", like_pid + "");
                    List<YPLoginClass.DataBean.PListBean> p_list = data.getP_list();
                    String json1 = new Gson().toJson(p_list);
                    SharedPreferencesUtil.getInstance(this).putSP("like_list", json1);
                    // The alias is read back from the phone value stored a few lines above; it is
                    // handed to TagAliasOperatorHelper with action 2 and sequence 0.
                    registerMessageReceiver();
                    alias = getInPutAlias();
                    // An empty stored phone returns here, before any of the navigation below runs.
                    if (TextUtils.isEmpty(alias)) {
                        return;
                    } else {
                        isAliasAction = true;
                        action = 2;
                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        tagAliasBean.action = action;
                        if (isAliasAction) {
                            tagAliasBean.alias = alias;
                        }
                        tagAliasBean.isAliasAction = isAliasAction;
                        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                    }

                    // Routing: is_stu 1 opens home; is_stu 2 with orders opens home on tab 3;
                    // is_stu 2 without orders opens YPInterestedActivity when is_select is 1,
                    // leaving this screen on the stack, or home when it is 2. Other values stay
                    // here.
                    if (is_stu == 1) {
                        startActivity(new Intent(this, HomeActivity.class));
                        finish();
                    } else if (is_stu == 2) {
                        if (count_order > 0) {
                            Intent intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (is_select == 1) {
                                Intent intent = new Intent(this, YPInterestedActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            } else if (is_select == 2) {
                                startActivity(new Intent(this, HomeActivity.class));
                                finish();
                            }
                        }
                    }
                }


            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (bean instanceof YPEstAddBean) {
            YPEstAddBean estAddBean = (YPEstAddBean) bean;
            String data = estAddBean.getMsg();

            // "Not found" tells the user to register first, "exists" starts the countdown and
            // requests a code, and any other message is shown as is.
            if (data.equals("不存在")) {
                ToastUtil.showText(this, "该账号未注册，请先注册");
            } else if (data.equals("已存在")) {

                // The countdown starts only on a usable network, but getVerf below runs whatever
                // the network state.
                int ns = NetTwoUtil.getNetWorkStart(YPForgetPassActivity.this);
                Log.e("TAG", "onViewClicked: ==-=-=" + ns);
                if (ns == 1) {
                    ToastUtil.showText(this, "网络不可用，请检查网络");
                } else if (ns == 0 || ns == 2) {
                    // 61 seconds ticking every second; the first tick shows 60 either way, e.g.
                    // 61000 ms gives 61, which maps to the fixed "60s" text, and 60998 ms gives
                    // 60.
                    mTimer = new CountDownTimer(61 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks can arrive after the views are unbound, so a null label ends
                            // the tick.
                            if (null == tvCheckCode) {
                                return;
                            }
                            // The label stays disabled and grey while counting, so it cannot
                            // request another code.
                            tvCheckCode.setClickable(false);
                            tvCheckCode.setEnabled(false);
                            long time = millisUntilFinished / 1000;
                            if (time == 61) {
                                tvCheckCode.setText("60s后重新获取");
                            } else {
                                tvCheckCode.setText(time + "s后重新获取");
                            }
                            tvCheckCode.setTextColor(Color.parseColor("#9E9FA9"));
                        }

                        @Override
                        public void onFinish() {
                            // Restores the label text, colour and clickability so another code can
                            // be requested.
                            if (null == tvCheckCode) {
                                return;
                            }else{
                                tvCheckCode.setText("获取验证码");
                                tvCheckCode.setTextColor(getResources().getColor(R.color.dataSelect));
                                tvCheckCode.setClickable(true);
                                tvCheckCode.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                }
                getVerf();
            } else {
                ToastUtil.showText(this, data);
            }
        }
    }

    /**
     * Alias request state, filled in the login-success branch just before it is passed to
     * TagAliasOperatorHelper.
     */
    private int action;
    private String alias;
    private boolean isAliasAction;

    /**
     * Returns the phone stored in shared preferences, or null when none is stored or it is empty.
     */
    private String getInPutAlias() {
        String alias = SharedPreferencesUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + alias);
        if (TextUtils.isEmpty(alias)) {
            return null;
        }
        return alias;
    }

    /**
     * Registers a new receiver on the local broadcast manager for the push message action,
     * replacing the reference held in mMessageReceiver; it runs on every login success.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    /**
     * Hides the loading indicator and shows the failure message through the base class.
     */
    @Override
    public void onFaile(String msg) {
        dismissLoading();
        netError(msg);
        Log.e("tag", "onFaile: " + msg);
    }

    /**
     * Handles the push message action by reading the message and extras and building a display
     * string, adding extras only when non-empty; any exception is swallowed.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("tag", "onReceive: " + intent.getAction());
                if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                    String messge = intent.getStringExtra("message");
                    String extras = intent.getStringExtra("extras");
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the receiver created by the most recent registerMessageReceiver call.
     */
    private MessageReceiver mMessageReceiver;
}
