/*
 * Launch screen that gates the app on agreement consent, checks for an update and routes the user
 * by login state. On first run, when the stored "yinsi" flag is 0, it shows an uncancelable
 * agreement dialog. Agreeing stores 1 and then follows the same path later launches take directly:
 * set the hotline text, request update info, wait two seconds, then call haslogin. With a stored
 * token, getData asks the server for student info; without one, the login screen opens. onScuess
 * saves update info or the student profile to shared preferences and opens the next screen, and
 * onFaile repeats that routing from the profile saved earlier.
 */
package io.dcloud.yuanpei;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.yuanpei.activity.WebViewActivity;
import io.dcloud.yuanpei.activity.YPUserAgreementActivity;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.activity.login.YPInterestedActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.mine.YPUpdateBean;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.login.YPLoginPresenter;
import io.dcloud.yuanpei.presenter.main.MainFragmentPresenter;
import io.dcloud.yuanpei.push.ExampleUtil;
import io.dcloud.yuanpei.push.TagAliasOperatorHelper;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.OSUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.UpdateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.phone)
    TextView phone;
    /**
     * action, isAliasAction and alias are filled in onScuess just before the push alias request is
     * built from them.
     */
    private int action;
    private boolean isAliasAction;
    private String alias;
    /**
     * Replaced by each registerMessageReceiver call.
     */
    private MessageReceiver mMessageReceiver;


    @Override
    protected void initV() {
        // Makes the status and navigation bars transparent and lets content draw beneath them.
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(false).init();
    }

    /**
     * Writing a global setting needs a permission that ordinary apps are not granted; in that case
     * the SecurityException is swallowed and nothing changes.
     */
    public static void allowUnKnowSrc(Context context) {
        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 1);
        } catch (SecurityException e) {
        }
    }

    /**
     * Collects the four runtime permissions not yet granted. If none are missing it goes straight
     * to haslogin; otherwise it requests them with code 1024, and onRequestPermissionsResult
     * continues from there.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }
        allowUnKnowSrc(this);
        // 权限都已经有了
        if (lackedPermission.size() == 0) {
            //判断是否登录
            haslogin();
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The request code 1024 must match the check in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }


    /**
     * Builds the student-info request from the push registration id, a terminal type and the
     * agreement flag; the reply arrives in onScuess as a YPLoginClass or in onFaile.
     */
    public void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("info", JPushInterface.getRegistrationID(MainActivity.this));
        // term_type is 3 on a tablet and 4 on any other device.
        if (OSUtil.isPad(MainActivity.this)) {
            map.put("term_type", 3);
        } else {
            map.put("term_type", 4);
        }
        map.put("is_agree_sign", 1);
        YPLoginPresenter ypLoginPresenter = new YPLoginPresenter(MainActivity.this);
        ypLoginPresenter.stuInfo(returnToken(), map);
    }

    @Override
    protected void initD() {
        // The "yinsi" int is 0 until the agree button stores 1.
        int intSP = SharedPreferencesUtil.getInstance(this).getIntSP("yinsi");
        if (intSP == 0) {
            getPop();
        } else {
            // Passing false skips BaseApplication.initAbs on launches after consent was already
            // given in an earlier run.
            initPresenter(false);
        }
    }

    /**
     * Called only from the agree button, so initAbs runs the first time consent is given.
     */
    private void initPresenter() {
        initPresenter(true);
    }

    private void initPresenter(boolean isInit) {
        if(isInit)BaseApplication.initAbs();
        String sp = SharedPreferencesUtil.getInstance(this).getSP("fourphone");
        // The hotline number comes from stored "fourphone" when present, otherwise from
        // ConstantsYuanPei.PHONE.
        if (!TextUtils.isEmpty(sp)) {
            phone.setText("售后服务热线:" + sp);
        } else {
            phone.setText("售后服务热线:" + ConstantsYuanPei.PHONE);
        }
        //App升级
        MainFragmentPresenter homeFragmentPresenter = new MainFragmentPresenter(this);
        // The update reply is delivered to onScuess as a YPUpdateBean.
        homeFragmentPresenter.update();
        // onFinish fires after 2000 ms; ticks every 1000 ms do nothing, so this is just a
        // two-second delay before haslogin.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                haslogin();
            }
        }.start();
    }


    /**
     * Shows the agreement dialog with two linked titles. Disagree closes the activity, and agree
     * stores consent and starts initialization. Any exception while building the dialog is
     * swallowed, in which case no dialog appears and the screen stays as it is.
     */
    public void getPop() {
        try {
            View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.login_new_dialog_agreement, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            // 将布局设置给Dialog
            builder.setView(inflate);
            // 点击弹窗以外的位置或回退键不关闭弹窗
            builder.setCancelable(false);
            // setCancelable(false) means only the two buttons can close this dialog.
            AlertDialog dialog = builder.create();
            Button btnXieyi = inflate.findViewById(R.id.login_Dialog_consent_btn);
            TextView btnQuxiao = inflate.findViewById(R.id.login_Dialog_disagree_btn);
            btnQuxiao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnQuxiao.getPaint().setAntiAlias(true);
            TextView tvText = inflate.findViewById(R.id.login_Dialog_text);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("亲爱的用户，感谢您信任并使用元培课堂App,我们依据相关法律制定了《用户协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款。");
            // Offsets 33 to 39 (end exclusive) cover the first bracketed title in the fixed text,
            // from the opening to the closing bracket, and open YPUserAgreementActivity. Any edit
            // to the text before it shifts these indices.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Log.e("------->", "点击了sss" + ((TextView) view).getText().toString());
                    Intent intent = new Intent(MainActivity.this, YPUserAgreementActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.use_black));
                    ds.setUnderlineText(true);
                }
            }, 33, 39, 0);
            // Offsets 40 to 46 cover the second bracketed title and open WebViewActivity; they
            // depend on the exact text just like the span above.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Log.e("------->", "点击了xxx" + ((TextView) view).getText().toString());
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.use_black));
                    ds.setUnderlineText(true);
                }
            }, 40, 46, 0);
            // LinkMovementMethod is what makes the ClickableSpans respond to taps.
            tvText.setMovementMethod(LinkMovementMethod.getInstance());
            tvText.setText(spannableString, TextView.BufferType.SPANNABLE);
            // Declining closes the dialog and finishes the activity without storing anything, so
            // the dialog returns on the next launch.
            btnQuxiao.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
            });
            // Consent is saved before initPresenter runs, so later launches take the
            // initPresenter(false) branch in initD.
            btnXieyi.setOnClickListener(view -> {
                SharedPreferencesUtil.getInstance(this).putSP("yinsi", 1);
                initPresenter();
                dialog.dismiss();
            });
            dialog.show();
            Window win = dialog.getWindow();
            // The window only exists after show(), which is why the transparent background is set
            // after that call.
            Objects.requireNonNull(win);
            win.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {

        }
    }

    /**
     * A non-empty stored token counts as logged in and triggers a fresh student-info request;
     * otherwise the login screen opens and this activity finishes.
     */
    public void haslogin() {
        //如果已登陆
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance(MainActivity.this).getSP("token"))) {
            getData();
        } else {
            startActivity(new Intent(MainActivity.this, YPLoginActivity.class));
            finish();
        }
    }

    /**
     * Returns false on the first denial. An empty array yields true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches call haslogin, so the grant result does not change what happens next.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            haslogin();
        } else {
            haslogin();
        }
    }

    @Override
    public int getActivityLayout() {
        // requestWindowFeature must run before any content view is added, so this method has to be
        // called before the layout is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_main;
    }

    @Override
    public void onScuess(Object obj) {
        // Update info is stored only when the server reports a highest version. The JSON of the
        // whole info object is stored as well.
        if (obj instanceof YPUpdateBean) {
            YPUpdateBean ypUpdateBean = (YPUpdateBean) obj;
            YPUpdateBean.InfoBean info = ypUpdateBean.getInfo();
            String highVer = info.getHighVer();
            String versionName = UpdateUtil.getInstance().getVersionName(MainActivity.this);
            String highVerUrl = info.getHighVerUrl();
            if (highVer != null) {
                // Numeric comparison per dot-separated part, so "1.1.10" is newer than "1.1.9".
                // The sign is stored as "update" for later screens.
                int update = UpdateUtil.getInstance().compareVersion(versionName, highVer);
                // The comparison result is stored as a string.
                SharedPreferencesUtil.getInstance(MainActivity.this).putSP("update", update + "");
                SharedPreferencesUtil.getInstance(MainActivity.this).putSP("highVersionsUrl", highVerUrl);
                String s = GsonUtil.toJsonStr(info);
                SharedPreferencesUtil.getInstance(MainActivity.this).putSP(ConstantsYuanPei.UPDATEANDROID, s);
            }
        } else if (obj instanceof YPLoginClass) {
            YPLoginClass ypLoginClass = (YPLoginClass) obj;
            int err = ypLoginClass.getErr();
            String msg = ypLoginClass.getMsg();
            int error_code = ypLoginClass.getError_code();
            // A negative error_code clears the push alias and opens login. No return follows, so
            // if err is also 0 the profile handling below still runs.
            if (error_code < 0) {
                clearAlias();
                startActivity(new Intent(MainActivity.this, YPLoginActivity.class));
                finish();
            }

            // Any nonzero err shows the server message as a toast and stays on this screen.
            if (err == 0) {
                YPLoginClass.DataBean data = ypLoginClass.getData();
                if (data != null) {
                    int is_stu = data.getIs_stu();
                    int is_select = data.getIs_select();
                    int is_help = data.getIs_help();
                    // is_help is stored as an int, while fagliv, stu_id and is_stu are stored as
                    // strings.
                    SharedPreferencesUtil.getInstance(MainActivity.this).putSP("is_help", is_help);
                    String like_pid = data.getLike_pid();
                    String token = data.getToken();
                    YPLoginClass.DataBean.UserBean user = data.getUser();
                    String stu_phone = user.getStu_phone();
                    int stu_id = user.getStu_id();
                    int count_order = data.getCount_order();
                    //是否显示直播课
                    int fagliv = data.getFagliv();
                    SharedPreferencesUtil.getInstance(MainActivity.this).putSP(ConstantsYuanPei.SHOWdirect, fagliv + "");

                    SharedPreferencesUtil.getInstance(MainActivity.this).putSP("token", token);
                    SharedPreferencesUtil.getInstance(MainActivity.this).putSP("phone", stu_phone);
                    SharedPreferencesUtil.getInstance(MainActivity.this).putSP("stu_id", stu_id + "");
                    SharedPreferencesUtil.getInstance(MainActivity.this).putSP("inte_pid", like_pid + "");
                    List<YPLoginClass.DataBean.PListBean> p_list = data.getP_list();
                    // The whole data object is saved as "user_info"; onFaile reads it back for
                    // offline routing.
                    String bannerJson = GsonUtil.toJsonStr(data);
                    SharedPreferencesUtil.getInstance(MainActivity.this).putSP("user_info", bannerJson);
                    Gson gson = new Gson();
                    String str = gson.toJson(p_list);
                    String sp = SharedPreferencesUtil.getInstance(MainActivity.this).getSP("like_list");
                    // trialPid takes the id of the last entry of p_list. For example, with entries
                    // of ids 5 and 9 it stores "9", and with an empty list nothing is stored.
                    if (p_list.size() > 0)
                        SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.trialPid, "" + p_list.get(p_list.size() - 1).getId());
                    // like_list is written only when nothing is stored yet, so a later login does
                    // not overwrite it.
                    if (TextUtils.isEmpty(sp))
                        SharedPreferencesUtil.getInstance(MainActivity.this).putSP("like_list", str);
                    // Registers a new receiver on each successful reply.
                    registerMessageReceiver();
                    alias = getInPutAlias();
                    // The alias is the phone number just saved. If it is empty this returns before
                    // is_stu is stored and before any navigation, so the screen stays open.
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
                    // Sends the alias request with sequence 0, using action 2 and the alias flag
                    // set just above.
                    TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 0, tagAliasBean);
                    SharedPreferencesUtil.getInstance(MainActivity.this).putSP("is_stu", is_stu + "");
                    Log.e("tag", "onFailess: " + is_stu);
                    // is_stu 1 opens the home screen. With is_stu 2, a positive order count opens
                    // home on tab 3; otherwise is_select 1 opens interest selection with type 1
                    // and is_select 2 opens home. Any other value leaves this activity open.
                    if (is_stu == 1) {
                        //首页
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                        finish();
                    } else if (is_stu == 2) {
                        if (count_order > 0) {
                            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (is_select == 1) {
                                Intent intent = new Intent(MainActivity.this, YPInterestedActivity.class);
                                //兴趣选择
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                            } else if (is_select == 2) {
                                //首页
                                startActivity(new Intent(MainActivity.this, HomeActivity.class));
                                finish();
                            }

                        }

                    }

                }
            } else {
                ToastUtil.showText(MainActivity.this, msg);
            }

        }

    }

    /**
     * Returns null instead of an empty string when no phone is stored.
     */
    private String getInPutAlias() {
        String phone = SharedPreferencesUtil.getInstance(this).getSP("phone");
        Log.e("tag", "getInPutAlias: " + phone);
        return TextUtils.isEmpty(phone) ? null : phone;
    }


    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000); // 设置高优先级
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        // LocalBroadcastManager only delivers broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("tag", "onReceive: " + intent.getAction());
                // Only the matching action is read; extras are appended only when
                // ExampleUtil.isEmpty reports them non-empty. Any exception is swallowed.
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
     * On a failed request, routing uses data saved by an earlier successful reply; without a
     * stored token it goes to login.
     */
    @Override
    public void onFaile(String msg) {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance(MainActivity.this).getSP("token"))) {

            String sp = SharedPreferencesUtil.getInstance(MainActivity.this).getSP("is_stu");
            Log.e("tag", "onFaile: " + sp);
            // Compares the stored is_stu string against "1" and "2"; any other value leaves the
            // activity open.
            if (sp.equals("1")) {
                //首页
                startActivity(new Intent(MainActivity.this, HomeActivity.class));
                finish();
            } else if (sp.equals("2")) {
                String string = SharedPreferencesUtil.getInstance(this).getSP("user_info");
                if (!TextUtils.isEmpty(string)) {
                    GsonUtil gsonUtil = new GsonUtil();
                    // Restores the saved profile so that count_order and is_select drive the same
                    // branches as in onScuess.
                    YPLoginClass.DataBean bean = gsonUtil.toObj(string, YPLoginClass.DataBean.class);
                    if (bean != null) {
                        int count_order = bean.getCount_order();
                        int is_select = bean.getIs_select();
                        if (count_order > 0) {
                            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                            intent.putExtra("tab", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            if (is_select == 1) {
                                Intent intent = new Intent(MainActivity.this, YPInterestedActivity.class);
                                //兴趣选择
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                            } else if (is_select == 2) {
                                //首页
                                startActivity(new Intent(MainActivity.this, HomeActivity.class));
                                finish();
                            }

                        }

                    }

                } else {
                    // A student with is_stu 2 but no saved profile is sent to login.
                    startActivity(new Intent(MainActivity.this, YPLoginActivity.class));
                    finish();
                }


            }

        } else {
            startActivity(new Intent(MainActivity.this, YPLoginActivity.class));
            finish();
        }
    }
}
