/*
 * Gives every activity a fixed start-up sequence. onCreate publishes the activity in
 * BaseApplication's static fields, sets the layout from getActivityLayout, binds ButterKnife
 * views, calls initV then initD, and styles the system bars; onDestroy undoes the binding and the
 * bar styling. It also offers shared helpers for redirecting to login, clearing the push alias and
 * preferences, showing network error toasts and building the Authorization header map from the
 * stored token.
 */
package io.dcloud.yuanpei.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.push.TagAliasOperatorHelper;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    private CompositeDisposable mCompositeDisposable;
    private Unbinder mUnbinder;
    private PopupWindow loading;
    private List<Activity> activities = new ArrayList<Activity>();
    private LoadingDailog.Builder loadBuilder;
    private int action;
    private boolean isAliasAction;
    private LoadingDailog loadingDailog;

    /**
     * 设置布局
     *
     * @return 布局资源id
     */
    public abstract int getActivityLayout();

    @Override
    public Resources getResources() {
        // Each call resets the returned Resources to a default Configuration, so system settings
        // such as font scale don't reach this activity's resources.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 初始化view
     */
    protected abstract void initV();

    /**
     * 初始化data
     */
    protected abstract void initD();


    /**
     * 跳转到登录页面
     *
     * @param context
     * @param string
     */
    public void startLogin(Activity context, String string) {
        Intent intentLogin = null;
        // string must not be null; "-5" is turned into the fixed signed-in-elsewhere message and
        // any other value is shown as is.
        if (string.equals("-5")) {
            Toast.makeText(context, "您的账号已在其他设备登陆, 继续操作请重新登陆", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }

        // The login screen is started from this activity, but the activity passed in is the one
        // that gets finished.
        intentLogin = new Intent(context, YPLoginActivity.class);
        startActivity(intentLogin);
        context.finish();
    }

    /**
     * 清除极光的别名
     */

    public void clearAlias() {
        // The phone number is read before the clear below, because it is the alias to remove.
        String phones = SharedPreferencesUtil.getInstance(BaseActivity.this).getSP("phone");
        if (!TextUtils.isEmpty(phones)) {
            // Action 3 with isAliasAction true goes to TagAliasOperatorHelper along with a freshly
            // incremented shared sequence number, so each request carries its own number.
            action = 3;
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = action;
            TagAliasOperatorHelper.sequence++;
            isAliasAction = true;
            tagAliasBean.alias = phones;
            tagAliasBean.isAliasAction = isAliasAction;
            TagAliasOperatorHelper.getInstance().
                    handleAction(this, TagAliasOperatorHelper.sequence, tagAliasBean);
        }
        // Runs even when no phone was stored, wiping every preference including the token that
        // returnToken reads.
        SharedPreferencesUtil.getInstance(BaseActivity.this).clear();

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the application's static context and activity with the newest activity
        // created.
        BaseApplication.mContext = this;
        BaseApplication.activity = this;
        setContentView(getActivityLayout());
        // Views are bound before initV and initD so both can use them; reversing this order leaves
        // the bound fields null during initialisation.
        mUnbinder = ButterKnife.bind(this);
        initV();
        initD();


        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)   //状态栏字体是深色
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .init();
    }

    /**
     * 接口异常处理
     * @param msg
     */

    public void netError(String msg) {
// Messages containing ConstantsYuanPei.hostError become a generic network-unavailable toast; any
// other message is shown verbatim.
if (msg.contains(ConstantsYuanPei.hostError)){
    ToastUtil.showText(this, "网络不可用,请检查网络");
}else {
    ToastUtil.showText(this, msg);
}


    }

    public void showLoading() {
        if (isFinishing())
            return;

    }

    public void dismissLoading() {
    }

    /**
     * 处理绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null only if onCreate never reached the bind.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Builds the request header map, with Authorization mapped to the stored token as is, without
     * any prefix.
     */
    public HashMap<String, Object> returnToken() {
        SharedPreferencesUtil preferencesUtil = SharedPreferencesUtil.getInstance(BaseActivity.this);
        String token = preferencesUtil.getSP("token");
        HashMap<String, Object> TokenMap = new HashMap<>();
        TokenMap.put("Authorization", token);

        return TokenMap;
    }

    /**
     * intent跳转activity
     *
     * @param cls
     */
    protected void IntentClass(Class cls) {
        startActivity(new Intent(this,cls));
    }
}
