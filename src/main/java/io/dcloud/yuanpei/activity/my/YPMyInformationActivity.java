/*
 * Runs the message centre: it lists message groups and opens the list for a group when one is
 * tapped. On data load, a YPInformationPresenter request with the session token answers through
 * onScuess or onFaile. Success fills the list and hides the status panel's retry. Failure shows
 * the panel with a connectivity-dependent message and a retry button that repeats the request. A
 * notification banner (reNoti) is hidden on each resume once notifications are allowed, or when
 * the user closes it. Its open button sends the user to this app's system settings page.
 */
package io.dcloud.yuanpei.activity.my;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.mine.MineInformationAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.publicbean.YPInformationBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.information.YPInformationPresenter;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class YPMyInformationActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.collect_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.collect_course_fragment)
    RelativeLayout collectCourseFragment;
    @BindView(R.id.re_noti)
    RelativeLayout reNoti;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.open)
    TextView open;
    private MineInformationAdapter mineInformationAdapter;
    /**
     * Replaced on every request, so it always refers to the most recent presenter.
     */
    private YPInformationPresenter YPInformationPresenter;
    private List<YPInformationBean> list;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_information;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("消息中心");


        // Pre-fills the status panel with the empty notice; errorData overwrites these texts and
        // onScuess restores them.
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.yp_nodata_question);
    }

    @Override
    protected void initD() {

        getData();
    }

    public void getData() {

        YPInformationPresenter = new YPInformationPresenter(this);
        // The request result arrives later through onScuess or onFaile, which also dismiss any
        // loading indicator.
        YPInformationPresenter.starts(returnToken());

    }

    @OnClick({R.id.im_back, R.id.retry, R.id.img_close, R.id.open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                getData();
                break;
            case R.id.img_close:
                // Closing only hides the banner; nothing in this class makes it visible again, so
                // it stays hidden for the life of this activity.
                reNoti.setVisibility(View.GONE);
                break;
            case R.id.open:
                toSetting();
                break;
        }

    }

    /**
     * API 19 and above asks NotificationManagerCompat directly. Below that, AppOpsManager's
     * checkOpNoThrow is called through reflection with the OP_POST_NOTIFICATION operation, this
     * app's uid and its package name. Any reflection failure is printed and treated as disabled,
     * which leaves the banner showing.
     */
    public static boolean isNotificationEnabled(Context context) {

        if (Build.VERSION.SDK_INT >= 19) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;
            // Older platforms: query the hidden OP_POST_NOTIFICATION op via reflection
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // OP_POST_NOTIFICATION is static, so the argument passed to get is ignored and the
                // field's value is read directly.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; any other mode returns false.
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so that returning from the settings screen with notifications
        // turned on hides the banner straight away.
        boolean notificationEnabled = isNotificationEnabled(this);
        if (notificationEnabled) {

            reNoti.setVisibility(View.GONE);
        }
    }

    private void toSetting() {
        Intent intent = new Intent();
        // On Gingerbread and later this opens the app details screen for a URI of the form
        // package:<this app's package>; the other branch covers Froyo and earlier, so every API
        // level gets an action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        // NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    public void onScuess(Object data) {
        // Loading is dismissed first; a result of another type is then ignored.
        dismissLoading();
        if (data instanceof YPInformationBean) {
            YPInformationBean informationBean = (YPInformationBean) data;
            String msg = informationBean.getMsg();
            int err = informationBean.getErr();
            // Restores the empty-notice texts and hides retry before branching, since a previous
            // errorData call may have replaced them.
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.yp_nodata_question));
            if (err == 0) {
                List<YPInformationBean.DataBean> data1 = informationBean.getData();
                // data1 is captured by the click listener below, so position indexes into the same
                // list the adapter shows.
                if (data1 != null && data1.size() > 0) {
                    mineInformationAdapter = new MineInformationAdapter(data1, this);
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(YPMyInformationActivity.this));
                    collectCourseRecyclerView.setAdapter(mineInformationAdapter);
                    mineInformationAdapter.setOnItemClickListener(new MineInformationAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClick(View v, int position) {
                            // The tapped group's type is passed as the "type" extra;
                            // YPMyInformationListActivity is expected to read it under that key.
                            String type = data1.get(position).getType();
                            Intent intent = new Intent(YPMyInformationActivity.this, YPMyInformationListActivity.class);
                            intent.putExtra("type", type);

                            startActivity(intent);
                        }

                    });
                    collectCourseFragment.setVisibility(View.VISIBLE);
                } else {
                    // An empty or null list hides the list container and leaves the pre-filled
                    // empty notice in place.
                    collectCourseFragment.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                // A non-zero err only toasts the server message; the views keep whatever state
                // they had.
                ToastUtil.showText(this, msg);
            }
        }
    }

    public void errorData() {
        // textOne is null once the views are unbound, so a late failure callback returns here
        // without touching views.
        if (textOne == null) {
            return;
        }
        Log.e("tag", "errorData: ");
        if (!NetUtil.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // The second line is made visible again because the empty-list path hides it.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);

        netLin.setVisibility(View.VISIBLE);
        // The list container is hidden so the error panel replaces it.
        collectCourseFragment.setVisibility(View.GONE);

    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        errorData();
    }


}
