/*
 * Shows the account-cancellation screen and, after the user confirms in a custom dialog, asks
 * CSMyPersonalPresenter to cancel the account with the current token. The activity is passed to
 * the presenter as its view, and onScuess handles a CSRegisterBean reply. On err 0 it removes the
 * push alias for the saved phone, deletes the cache2 directory, wipes shared preferences, opens
 * the login screen and finishes both itself and the activity held in ConstantsYuanPei.Activity. A
 * reply of another type is ignored, and a nonzero err only shows a failure toast.
 */
package io.dcloud.yuanpei.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.CSRegisterBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.CSMyPersonalPresenter;
import io.dcloud.yuanpei.push.TagAliasOperatorHelper;
import io.dcloud.yuanpei.util.FileUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.File;

public class AccountCancellationActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.account_cancel)
    TextView account_cancel;
    /**
     * action and isAliasAction are written only in onScuess and copied into the alias request; -1
     * is their value before any request is made.
     */
    private int action = -1;
    private boolean isAliasAction = false;

    @Override
    protected void initV() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initD() {
        toolbarTitle.setText("账号注销");
    }

    /**
     * 加载布局
     *
     * @return
     */
    @Override
    public int getActivityLayout() {
        return R.layout.activity_account_cancellation;
    }

    /**
     * 获取数据成功
     *
     * @param t
     */
    @Override
    public void onScuess(Object t) {
        // The instanceof check makes a reply of any other type a no-op.
        if(t instanceof CSRegisterBean){
            if(((CSRegisterBean) t).getErr()==0){
                Toast.makeText(AccountCancellationActivity.this,"账号注销成功",Toast.LENGTH_SHORT).show();
                String str= SharedPreferencesUtil.getInstance(AccountCancellationActivity.this).getSP("phone");
                // The alias is removed only when a phone number was saved; if that entry is empty
                // or missing, the push step is skipped but the local cleanup below still runs.
                if(!TextUtils.isEmpty(str)) {
                    action=3;
                    // 推送别名
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean=new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.action=action;
                    // The shared sequence counter is bumped first, so this request carries a new
                    // number that is passed to handleAction along with the bean.
                    TagAliasOperatorHelper.sequence++;
                    isAliasAction = true;
                    tagAliasBean.alias = str;
                    tagAliasBean.isAliasAction = isAliasAction;
                    TagAliasOperatorHelper.getInstance().handleAction(AccountCancellationActivity.this,TagAliasOperatorHelper.sequence,tagAliasBean);
                }
                //清除缓存
                String path = getExternalFilesDir("").getAbsolutePath();
                File file=new File(path,"cache2");
                try {
                    // A failure to delete the cache directory is only logged and does not stop the
                    // logout steps that follow.
                    FileUtil.deleteDir(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPreferencesUtil.getInstance(AccountCancellationActivity.this).clear();
                // Written after clear() so that the "yinsi" value set here is not removed by the
                // wipe.
                SharedPreferencesUtil.getInstance(AccountCancellationActivity.this).putSP("yinsi",1);
                startActivity(new Intent(AccountCancellationActivity.this, YPLoginActivity.class));
                // Finishes the activity held in this static field, if one is set, then this one,
                // leaving the login screen started above in front.
                if (ConstantsYuanPei.Activity != null) {
                    ConstantsYuanPei.Activity.finish();
                }
                finish();
            }else{
                Toast.makeText(AccountCancellationActivity.this,"账号注销失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取数据失败
     *
     * @param e
     */
    @Override
    public void onFaile(String e) {
    }




    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.im_back, R.id.account_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.account_cancel:
                // The account is cancelled only after the user confirms in the dialog built by
                // getPopAgreement.
                getPopAgreement("确定要注销账号吗?","取消","确定",1,"注销账号");
                break;
        }
    }


    /**
     * 弹出确认对话框
     */
    public void getPopAgreement(String cotent, String no, String yes, int type, String title) {
        // The layout is inflated without a parent because the dialog supplies its own window; with
        // setCancelable(false), only the two buttons close it.
        View view = LayoutInflater.from(this).inflate(R.layout.web_diaglog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        TextView yesbtn = view.findViewById(R.id.yes_btn);
        TextView nobtn = view.findViewById(R.id.no_btn);
        TextView tvaglg = view.findViewById(R.id.title);
        TextView name = view.findViewById(R.id.name);
        tvaglg.setText(cotent);
        // Labels cross the ids: yes_btn shows the no text and only dismisses, while no_btn shows
        // the yes text and starts the cancellation.
        yesbtn.setText(no);
        nobtn.setText(yes);
        name.setText(title);
        yesbtn.setOnClickListener(view1 -> {
            dialog.dismiss();

        });
        nobtn.setOnClickListener(view12 -> {

            dialog.dismiss();
            // A new presenter is created for each confirmation, with this activity as its view,
            // and is given the token from returnToken().
            CSMyPersonalPresenter csPresenter=new CSMyPersonalPresenter(this);
            csPresenter.accountCancel(returnToken());

        });

        dialog.show();
        // Set after show() so it applies to the displayed dialog's window, which leaves the
        // inflated layout to supply the visible background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


}
