/*
 * Hosts the bottom-tab home screen: a FragmentTabHost whose four tabs take their labels, icons and
 * fragment classes from YPTabDb, all read by the same position. initV prepares the tab host and
 * publishes it and the activity through static fields. initD then adds the tabs and picks a
 * starting tab from the launch intent, and a tab-change listener recolors every tab indicator. The
 * back key is intercepted to ask for confirmation before finishing, and a local broadcast receiver
 * can be registered for a custom message action.
 */
package io.dcloud.yuanpei.activity.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.push.ExampleUtil;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.message)
    FrameLayout message;

    @BindView(R.id.tabhost)
    FragmentTabHost mTabhost;
    @BindView(R.id.container)
    LinearLayout container;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initV() {
        // ll_container is the frame where the selected tab's fragment is shown.
        mTabhost.setup(HomeActivity.this, getSupportFragmentManager(), R.id.ll_container);
        mTabhost.getTabWidget().setDividerDrawable(null);
        mTabhost.setOnTabChangedListener(listener);
        // Stored statically so other code can switch tabs; initD reads it back, so initV has to
        // have run first.
        ConstantsYuanPei.TAB_HOST = mTabhost;
        ConstantsYuanPei.Activity = this;
        ConfigUtil.activity = this;
    }

    @Override
    protected void initD() {
        initTab();
        // Extra 1 selects index 0, 2 selects index 1 and 3 selects index 3. The default 0, used
        // when the extra is missing, and any other value leave the current tab unchanged.
        int tab = getIntent().getIntExtra("tab", 0);
        if (tab == 1) {
            ConstantsYuanPei.TAB_HOST.setCurrentTab(0);
        } else if (tab == 2) {
            ConstantsYuanPei.TAB_HOST.setCurrentTab(1);
        } else if (tab == 3) {
            ConstantsYuanPei.TAB_HOST.setCurrentTab(3);
        }
    }


    //定义接收自定义消息的广播
    private MessageReceiver mMessageReceiver;
    //声明广播自定义变量
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static and shared by all instances: true after a HomeActivity's onResume until its onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //广播接受消息 MessageReceiver
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("tag", "onReceive: " +intent.getAction() );
                // Any other action is ignored, and an exception while reading the extras is
                // swallowed inside onReceive.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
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

    //    ------------tab点击事件-----------------
    private TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {
        public void onTabChanged(String tabId) {
            updateTabs();
        }
    };

    @Override
    @SuppressLint("WrongConstant")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by showing a confirmation dialog; only the positive button
        // finishes the activity, and the negative one just dismisses it.
        if (keyCode == 4) { //返回键
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.wenxintishi)
                    .setMessage(R.string.sftcyy_)
                    .setPositiveButton(R.string.sure, (dialog1, which) -> finish())
                    .setNegativeButton(R.string.quxiao, null)
                    .create();
            // Button colors are set in the show listener because getButton returns the buttons
            // only once the dialog has been shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button btn_bt = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    btn_bt.setTextColor(getResources().getColor(R.color.lan));
                    Button btn_dt = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    btn_dt.setTextColor(getResources().getColor(R.color.textgray));
                }
            });
            dialog.show();
            return true;//不执行父类点击事件
        }
        Log.e("tag", "onKeyDown: ");
        // Every other key goes through the default handling.
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }

    //------------tab-----------------
    private void initTab() {
        String[] mTabsTxt = YPTabDb.getTabsTxt();//底部导航栏文本
        Class[] fragments = YPTabDb.getFragments();//底部导航栏fragment
        // Each label doubles as its tab's tag, which FragmentTabHost also uses for the tab's
        // fragment, and fragments[i] must line up with mTabsTxt[i].
        for (int i = 0; i < mTabsTxt.length; i++) {
            TabHost.TabSpec tab = mTabhost.newTabSpec(mTabsTxt[i]).setIndicator(getTabView(i));
            mTabhost.addTab(tab, fragments[i], null);
            mTabhost.setTag(Integer.valueOf(i));
        }
    }

    private View getTabView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_tabs, null);
        TextView textview = view.findViewById(R.id.footer_tv);
        textview.setText(YPTabDb.getTabsTxt()[index]);

        // Only the first tab starts with its highlighted icon and the fixed gray text. The other
        // tabs keep the layout's default text color until updateTabs recolors them.
        if (index == 0) {
            textview.setTextColor(Color.parseColor("#9E9FA9"));
            ImageView imageview = view.findViewById(R.id.footer_iv);
            imageview.setImageResource(YPTabDb.getTabsImgLight()[index]);
        } else {
            ImageView imageview = view.findViewById(R.id.footer_iv);
            imageview.setImageResource(YPTabDb.getTabsImg()[index]);
        }
        return view;
    }

    private void updateTabs() {
        if (mTabhost != null) {
            TabWidget tabWidget = mTabhost.getTabWidget();
            int tabCount = tabWidget.getTabCount();
            // Recolors every tab on each change, not just the old and new ones; index i selects
            // the same position in the light and normal icon arrays.
            for (int i = 0; i < tabCount; i++) {//遍历Tab
                View currentView = tabWidget.getChildAt(i);
                ImageView imageView = currentView.findViewById(R.id.footer_iv);
                if (i == mTabhost.getCurrentTab()) {
                    TextView textView = currentView.findViewById(R.id.footer_tv);
                    textView.setTextColor(getResources().getColor(R.color.dataSelect));
                    imageView.setImageResource(YPTabDb.getTabsImgLight()[i]);
                } else {
                    TextView textView = currentView.findViewById(R.id.footer_tv);
                    textView.setTextColor(getResources().getColor(R.color.dataUnSelect));
                    imageView.setImageResource(YPTabDb.getTabsImg()[i]);
                }
            }
        }
    }

    /**
     * 注册消息动态广播
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registration is with LocalBroadcastManager, so only broadcasts sent through it from
        // inside this app reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }
}
