/*
 * Drives the login screen: the user enters an 11-character phone number plus either a password or
 * an SMS code, and the activity builds request maps for YPLoginPresenter, then handles the replies
 * in onScuess. The field type picks the mode, and two text watchers keep hasPhone and hasCode in
 * step, so after any edit the login button is enabled only when both fields hold text. A code
 * request first goes through isRegist; when the reply message says the account exists, a 61-second
 * countdown starts and getVerf asks for the code. A successful login stores session data in
 * SharedPreferences, binds a JPush alias to the stored phone and opens the next screen according
 * to the is_stu and is_select flags.
 */
package io.dcloud.yuanpei.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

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
import io.dcloud.yuanpei.push.ExampleUtil;
import io.dcloud.yuanpei.push.TagAliasOperatorHelper;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.MD5Utils;
import io.dcloud.yuanpei.util.NetTwoUtil;
import io.dcloud.yuanpei.util.OSUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: requests go out through YPLoginPresenter, and results come back
 * through onScuess or onFaile.
 */
public class YPLoginActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.login_imgs)
    TextView loginImgs;
    @BindView(R.id.login_user)
    TextView loginUser;
    @BindView(R.id.login_sum)
    TextView loginSum;
    @BindView(R.id.login_img)
    TextView loginImg;
    @BindView(R.id.login_request)
    TextView loginRequest;
    @BindView(R.id.login_policy)
    TextView loginPolicy;
    @BindView(R.id.login_wire)
    View loginWire;
    @BindView(R.id.login_ed)
    EditText loginEd;
    @BindView(R.id.login_eliminate)
    ImageView loginEliminate;
    @BindView(R.id.get_verf)
    TextView getVerf;
    @BindView(R.id.login_codeDemo_ed)
    EditText loginCodeDemoEd;
    @BindView(R.id.login_wire_codeDemo)
    View loginWireCodeDemo;
    @BindView(R.id.ch_pws)
    CheckBox chPws;
    @BindView(R.id.verf_login)
    TextView verfLogin;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.call_phone)
    TextView call_phone;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.regist_lin)
    LinearLayout registLin;
    /**
     * Created in initD. getLogin and getLoginVerf do nothing while it is null, but getVerf and
     * isRegist call it without a check.
     */
    private YPLoginPresenter YPLoginPresenter;
    /**
     * True while the phone field holds at least one character; hasCode does the same for the
     * password or code field. Both are updated only by the text watcher.
     */
    private boolean hasPhone;
    private boolean hasCode;
    /**
     * Verification-code cooldown started in onScuess. It is cancelled in onDestroy so that ticks
     * stop updating the button after the activity is gone.
     */
    private CountDownTimer mTimer;
    private static final int NOT_NOTICE = 2;
    /**
     * Passed to TagAliasOperatorHelper in a TagAliasBean: 5 in initD, and 2 after login, when an
     * alias is also set.
     */
    private int action;
    private boolean isAliasAction;
    /**
     * Login mode: 1 is password login and 2 is verification-code login. The verf_login click
     * switches it, and both the login click and the text watcher read it.
     */
    int type = 1;

    @Override
    protected void initV() {
        // Eye toggle: when checked, the password shows in plain text; when unchecked, it is
        // masked. The background icon follows the state.
        chPws.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.yan_hei);
            } else {
                loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                chPws.setBackgroundResource(R.mipmap.yan_nor);
            }
            // 切换后将EditText光标置于末尾
            CharSequence charSequence = loginCodeDemoEd.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        });

        loginCodeDemoEd.addTextChangedListener(listener(loginCodeDemoEd));
        loginEd.addTextChangedListener(listener(loginEd));
        // A number saved under fourphone replaces ConstantsYuanPei.PHONE as the second number in
        // the hotline text.
        String fourphone = SharedPreferencesUtil.getInstance(YPLoginActivity.this).getSP("fourphone");
        if (!TextUtils.isEmpty(fourphone)) {
            test = "售后服务热线:" + ConstantsYuanPei.PHONES + " " + fourphone;
        } else {
            test = "售后服务热线:" + ConstantsYuanPei.PHONES + " " + ConstantsYuanPei.PHONE;
        }
        spannable = new SpannableStringBuilder(test);
        // LinkMovementMethod is required for the ClickableSpans in this TextView to receive taps.
        call_phone.setMovementMethod(LinkMovementMethod.getInstance());
        // The first span covers characters 7 to 17, the eleven characters right after the
        // seven-character prefix 售后服务热线:. Tapping it dials ConstantsYuanPei.PHONE.
        spannable.setSpan(new TextClicks(), 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A second span over characters 19 to 29 is added only when the text is longer than 19
        // characters. It dials the stored fourphone number when one exists.
        if (test.length() > 19) {
            spannable.setSpan(new TextClicks2(), 19, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        call_phone.setText(spannable);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int apiLevel = Build.VERSION.SDK_INT;
                }

            }
        });
    }

    /**
     * Builds one watcher per field. The view argument tells which field fired, so both fields
     * share the login-button logic at the end.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (view == loginEd) {
                    // Example: clearing the phone field sets hasPhone to false, hides the clear
                    // icon and, further down, disables the login button.
                    hasPhone = editable.length() > 0;
                    String s = loginEd.getText().toString();
                    if (hasPhone) {
                        loginEliminate.setVisibility(View.VISIBLE);
                    } else {
                        loginEliminate.setVisibility(View.GONE);
                    }
                } else if (view == loginCodeDemoEd) {
                    hasCode = editable.length() > 0;
                    String s = loginCodeDemoEd.getText().toString();
                    // The eye toggle follows the field's content only in password mode. In code
                    // mode it stays hidden.
                    if (type == 1) {
                        if (hasCode) {
                            chPws.setVisibility(View.VISIBLE);
                        } else {
                            chPws.setVisibility(View.GONE);
                        }
                    }
                }
                // Checked after every change to either field, combining the fresh flag with the
                // one the other field last stored.
                if (hasPhone && hasCode) {
                    loginBtn.setEnabled(true);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

    @Override
    public int getActivityLayout() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void initD() {
        // Sends an alias action with sequence 0 at startup. No alias value is set in this bean.
        action = 5;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        isAliasAction = true;
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(this, 0, tagAliasBean);
        YPLoginPresenter = new YPLoginPresenter(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen that closes before any code was requested.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void getVerf() {
        // Marks that a code has been requested, so onScuess stays silent when a YPRegisterClass
        // reply has empty data. Nothing in this class resets it to false.
        isvef=true;
        Map<String, Object> params = new HashMap<>();
        params.put("phone", loginEd.getText().toString());
        YPLoginPresenter.getVerf(params);
    }

    /**
     * Sends only the typed phone number to the presenter. The get_verf click calls this once the
     * number has exactly 11 characters.
     */
    public void isRegist() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", loginEd.getText().toString());
        YPLoginPresenter.isRegist(params);

    }

    @OnClick({2131296513, 2131297658, 2131296907, 2131298195, 2131297344, 2131297340, 2131297345, 2131297362,
            2131297355, 2131297351})
    public void onViewClicked(View view) {
        // Clicks are handled only when OtherUtils.isFastClick() returns true. Each case below is
        // matched by the view's id.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.login_btn:
                    // The agreement checkbox must be ticked. The mode then picks password login or
                    // code login.
                    if (checkbox.isChecked()) {
                        if (type == 1) {
                            getLogin();
                        } else if (type == 2) {
                            getLoginVerf();
                        }
                    } else {
                        Toast.makeText(this, "同意用户协议，隐私协议后方可登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.login_eliminate:
                    loginEd.getText().clear();
                    loginEliminate.setVisibility(View.GONE);
                    break;
                case R.id.get_verf:
                    // A status of 1 shows a no-network toast. A status of 0 or 2 falls through to
                    // the phone check, and any other value returns without feedback.
                    int i1 = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + i1);
                    if (i1 == 1) {
                        ToastUtil.showText(this, "网络不可用，请检查网络");
                        return;
                    } else if (i1 == 0 || i1 == 2) {
                    } else {
                        return;
                    }
                    String s = loginEd.getText().toString();
                    // Only the length is checked: an empty field gets a prompt, exactly 11
                    // characters go on to isRegist, and any other length is reported as a bad
                    // format.
                    if (s.length() == 0) {
                        ToastUtil.showText(this, "请输入手机号");
                    } else if (s.length() == 11) {
                        isRegist();
                    } else {
                        ToastUtil.showText(this, "手机号格式不正确");
                    }
                    break;
                case R.id.login_forget_password:
                    startActivity(new Intent(this, YPForgetPassActivity.class));
                    break;
                case R.id.login_policy:
                    // Applies the same network-status rule as the code request before opening
                    // WebViewActivity.
                    int i2 = NetTwoUtil.getNetWorkStart(this);
                    Log.e("TAG", "onViewClicked: ==-=-=" + i2);
                    if (i2 == 1) {
                        ToastUtil.showText(this, "网络不可用，请检查网络");
                        return;
                    } else if (i2 == 0 || i2 == 2) {
                    } else {
                        return;
                    }
                    IntentClass(WebViewActivity.class);
                    break;
                case R.id.login_protocol:
                    IntentClass(YPUserAgreementActivity.class);
                    break;
                case R.id.verf_login:
                    // 验证码登陆切换
                    if (type == 1) {
                        type = 2;
                        loginCodeDemoEd.setHint("请输入验证码");
                        verfLogin.setText("账号密码登录");
                        loginEd.setText("");
                        loginCodeDemoEd.setText("");
                        loginEd.clearFocus();
                        loginCodeDemoEd.clearFocus();
                        loginForgetPassword.setVisibility(View.GONE);
                        loginCodeDemoEd.setInputType(InputType.TYPE_CLASS_NUMBER);
                        getVerf.setVisibility(View.VISIBLE);
                        chPws.setVisibility(View.GONE);
                        loginCodeDemoEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        // Switching back to password mode clears the fields in the same way and
                        // hides the get-code button. It also limits input through a custom
                        // DigitsKeyListener before masking the text again.
                        type = 1;
                        loginCodeDemoEd.setHint("请输入密码");
                        verfLogin.setText("验证码登录");
                        loginEd.setText("");
                        loginCodeDemoEd.setText("");
                        loginEd.clearFocus();
                        loginCodeDemoEd.clearFocus();
                        loginForgetPassword.setVisibility(View.VISIBLE);
                        loginCodeDemoEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // Accepts only the 62 characters 0-9, a-z and A-Z; the listener drops any
                        // other typed character.
                        loginCodeDemoEd.setKeyListener(new DigitsKeyListener() {
                            @Override
                            protected char[] getAcceptedChars() {
                                String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                                char[] acceptedCharArray = digits.toCharArray();
                                return acceptedCharArray;
                            }

                            // Reports plain text input, so the keyboard offers letters rather than
                            // the number pad a DigitsKeyListener asks for by default.
                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT;
                            }
                        });
                        getVerf.setVisibility(View.GONE);
                        loginCodeDemoEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    break;
                case R.id.regist_lin:
                    // Passes type 2 to YPInterestedActivity; the post-login path passes 1.
                    Intent intent = new Intent(this, YPInterestedActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    break;
            }
        }
    }

    public void getLogin() {
        if (YPLoginPresenter != null) {
            String s = loginEd.getText().toString();
            String passWord = loginCodeDemoEd.getText().toString();
            // Example: an 11-character phone with the password abc12 (5 characters) gets the
            // password-format toast. Passwords of 6 to 16 characters go on to the request.
            if (s.length() == 11) {
                if (passWord.length() < 6 || passWord.length() > 16) {
                    ToastUtil.showText(this, "密码格式不正确");
                } else {
                    // The loading indicator is shown only once validation passes. onScuess and
                    // onFaile dismiss it.
                    showLoading();
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", s);
                    params.put("type", 1);
                    // Only the MD5 hash of the password goes into the request.
                    params.put("pass", MD5Utils.MD5(passWord));
                    // The JPush registration ID is sent as info.
                    params.put("info", JPushInterface.getRegistrationID(this));
                    boolean pad = OSUtil.isPad(this);
                    Log.e("tag", "getLogin: " + pad);
                    // term_type is 3 when OSUtil.isPad returns true and 4 otherwise.
                    if (pad) {
                        params.put("term_type", 3);
                    } else {
                        params.put("term_type", 4);
                    }
                    params.put("is_agree_sign", 1);
                    YPLoginPresenter.starts(params);
                }
            } else {
                ToastUtil.showText(this, "手机号格式不正确");
            }
        }

    }

    /**
     * Builds the same request as getLogin, but with type 2 and the raw code as veri_code. The
     * code's length is not checked, and no loading indicator is shown.
     */
    public void getLoginVerf() {
        if (YPLoginPresenter != null) {
            String s = loginEd.getText().toString();
            String YanCode = loginCodeDemoEd.getText().toString();
            if (s.length() == 11) {
                Map<String, Object> params = new HashMap<>();
                params.put("phone", s);
                params.put("type", 2);
                params.put("veri_code", YanCode);
                params.put("info", JPushInterface.getRegistrationID(this));
                boolean pad = OSUtil.isPad(this);
                Log.e("tag", "getLogin: " + pad);
                if (pad) {
                    params.put("term_type", 3);
                } else {
                    params.put("term_type", 4);
                }
                params.put("is_agree_sign", 1);
                YPLoginPresenter.starts(params);
            } else {
                ToastUtil.showText(this, "手机号格式不正确");
            }
        }
    }

    /**
     * The hotline text and its spans, built once in initV.
     */
    private SpannableStringBuilder spannable;
    private String test;
    /**
     * Set by getVerf. While it is true, onScuess shows nothing for a YPRegisterClass reply with
     * empty data.
     */
    private boolean isvef=false;

    /**
     * Dispatches on the result's class: YPRegisterClass is the code reply, YPLoginClass is the
     * login reply and YPEstAddBean is the account-existence check.
     */
    @Override
    public void onScuess(Object object) {
        dismissLoading();
        if (object instanceof YPRegisterClass) {
            //验证码
            YPRegisterClass RegisterClass = (YPRegisterClass) object;
            int err = RegisterClass.getErr();
            String data = RegisterClass.getData();
            String msg = RegisterClass.getMsg();
            // Non-empty data is shown as a toast. Otherwise msg is shown only if no code has been
            // requested yet.
            if (!TextUtils.isEmpty(data)) {
                ToastUtil.showText(this, data);
            } else {
                if(!isvef){
                    ToastUtil.showText(this, msg);
                }
            }
        } else if (object instanceof YPLoginClass) {
            //登录
            YPLoginClass LoginClass = (YPLoginClass) object;
            int err = LoginClass.getErr();
            String msg = LoginClass.getMsg();
            // err 0 means success; any other value shows msg.
            if (err == 0) {
                YPLoginClass.DataBean data = LoginClass.getData();
                if (data != null) {
                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();
                    int is_help = data.getIs_help();
                    // Session values are written before the alias step, so they are saved even
                    // when the method returns early below.
                    SharedPreferencesUtil.getInstance(this).putSP("is_help", is_help);
                    String like_pid = data.getLike_pid();
                    data.getProjList();
                    String token = data.getToken();
                    YPLoginClass.DataBean.UserBean user = data.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int count_order = data.getCount_order();
                    int fagliv = data.getFagliv();
                    SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.SHOWdirect, "" + fagliv);
                    SharedPreferencesUtil.getInstance(this).putSP("token", token);
                    SharedPreferencesUtil.getInstance(this).putSP("phone", stu_phone);
                    SharedPreferencesUtil.getInstance(this).putSP("stu_id", "" + stu_id);
                    SharedPreferencesUtil.getInstance(this).putSP("inte_pid", "" + like_pid);
                    List<YPLoginClass.DataBean.PListBean> p_list = data.getP_list();
                    Gson gson = new Gson();
                    String json = gson.toJson(p_list);
                    SharedPreferencesUtil.getInstance(this).putSP("like_list", json);
                    String jsonStr = GsonUtil.toJsonStr(data);
                    SharedPreferencesUtil.getInstance(this).putSP("user_info", jsonStr);
                    // The id of the last entry in p_list is stored as trialPid. An empty list
                    // leaves any earlier value in place.
                    if (p_list.size() > 0) {
                        SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.trialPid, "" + p_list.get(p_list.size() - 1).getId());
                    }
                    // 注册推送消息接收器
                    registerMessageReceiver();
                    // The alias is the phone number just stored. If it is empty, the method
                    // returns here, before is_stu is saved and before any screen opens.
                    String alias = getInPutAlias();
                    if (TextUtils.isEmpty(alias)) {
                        return;
                    }
                    isAliasAction = true;
                    action = 2;
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action = action;
                    if (isAliasAction) {
                        tagAliasBean.alias = alias;
                    }
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                    SharedPreferencesUtil.getInstance(this).putSP("is_stu", "" + is_stu);
                    // Routing: is_stu 1 opens HomeActivity. With is_stu 2, a count_order above 0
                    // opens HomeActivity on tab 3. Otherwise, is_select 1 opens
                    // YPInterestedActivity with type 1 and keeps this screen, and is_select 2
                    // opens HomeActivity. Any other value leaves the user on this screen.
                    if (is_stu == 1) {
                        //跳转首页
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (is_stu == 2) {
                        if (count_order > 0) {
                            //有订单时跳转首页指定tab
                            Intent intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else if (is_select == 1) {
                            Intent intent = new Intent(this, YPInterestedActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else if (is_select == 2) {
                            Intent intent = new Intent(this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            } else {
                ToastUtil.showText(this, msg);
            }
        } else if (object instanceof YPEstAddBean) {
            String msg = ((YPEstAddBean) object).getMsg();
            if (!TextUtils.isEmpty(msg)) {
                // The message text decides the outcome: text containing 不存在 prompts registration,
                // text containing 已存在 starts the cooldown and requests the code, and anything else
                // is shown as is.
                if (msg.contains("不存在")) {
                    ToastUtil.showText(this, "该账号未注册，请先注册");
                } else if (msg.contains("已存在")) {
                    // 300 * 200 + 1000 gives 61000 ms with 1000 ms ticks. l is the whole seconds
                    // left, and a value of 61 is shown as 60s; for example, at 45500 ms left the
                    // button reads 45s后重新获取.
                    mTimer = new CountDownTimer(300 * 200 + 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (getVerf != null) {
                                // The button stays unclickable and greyed for the whole countdown.
                                getVerf.setClickable(false);
                                getVerf.setEnabled(false);
                                long l = millisUntilFinished / 1000;
                                if (l == 61) {
                                    getVerf.setText("60s后重新获取");
                                } else {
                                    getVerf.setText(l + "s后重新获取");
                                }
                                getVerf.setTextColor(Color.parseColor("#9E9FA9"));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Restores the button's label, color and clickability when the time
                            // runs out.
                            if (getVerf != null) {
                                getVerf.setText("获取验证码");
                                getVerf.setTextColor(getResources().getColor(R.color.dataSelect));
                                getVerf.setClickable(true);
                                getVerf.setEnabled(true);
                            }
                            cancel();
                        }
                    }.start();
                    // The code request goes out right after the countdown starts.
                    getVerf();
                } else {
                    ToastUtil.showText(this, msg);
                }
            }
        }
    }

    /**
     * Returns the stored phone number, or null when it is missing or empty.
     */
    private String getInPutAlias() {
        String sp = SharedPreferencesUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + sp);
        if (TextUtils.isEmpty(sp)) {
            return null;
        } else {
            return sp;
        }
    }

    /**
     * Each call registers a new MessageReceiver instance with LocalBroadcastManager for the
     * message action.
     */
    public void registerMessageReceiver() {
        MessageReceiver mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    /**
     * Reads the message and extras of a matching broadcast into a text; any exception is caught
     * without further action.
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

    @Override
    public void onFaile(String string) {
        // Hides the loading indicator, then passes the error text to netError.
        dismissLoading();
        Log.e("tag", "onFaile: " + string);
        netError(string);
    }

    /**
     * Dials the stored fourphone number when one exists, or ConstantsYuanPei.PHONE otherwise.
     * ACTION_DIAL only opens the dialer with the number filled in.
     */
    private class TextClicks2 extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            String fourphone = SharedPreferencesUtil.getInstance(YPLoginActivity.this).getSP("fourphone");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            if (!TextUtils.isEmpty(fourphone)) {
                intent.setData(Uri.parse("tel:" + fourphone));
            } else {
                intent.setData(Uri.parse("tel:" + ConstantsYuanPei.PHONE));
            }
            startActivity(intent);

        }

        /**
         * Left empty, so the span keeps the text's normal look instead of ClickableSpan's default
         * link color and underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Always dials ConstantsYuanPei.PHONE. It is attached to the first span in initV.
     */
    private class TextClicks extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + ConstantsYuanPei.PHONE));
            startActivity(intent);
        }

        /**
         * Empty for the same reason as in TextClicks2: the number keeps the surrounding text
         * style.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
