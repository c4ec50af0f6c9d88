/*
 * Sets up the application process. onCreate records static references, then initialises the
 * third-party SDKs through init only after the privacy flag is set or a login token exists, and
 * always installs a crash handler. The static helpers share one DRM server and one WeChat API
 * handle. init reads the static app field set in onCreate, so it must not run before that.
 */
package io.dcloud.yuanpei.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import cn.dreamtobe.filedownloader.OkHttp3Connection;
import cn.jpush.android.api.JPushInterface;

import com.arialyy.aria.core.Aria;
import com.arialyy.frame.core.AbsFrame;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.bokecc.vod.data.ObjectBox;
import com.bokecc.vod.download.DownloadController;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.yuanpei.util.ExceptionHandler;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {

    /**
     * Static handles used app-wide; BaseActivity replaces mContext and activity with each new
     * activity, so they don't always point at the application.
     */
    public static Activity activity;
    public static BaseApplication app;
    public static Context mContext;

    private List<Activity> activities = new ArrayList<Activity>();
    private static int drmServerPort;

    public static IWXAPI getWxApi() {
        return api;
    }

    private static IWXAPI api;

    private static DRMServer drmServer;

    @Override
    public void onCreate() {
        mContext = this;
        super.onCreate();
        app = this;
        int isagree = SharedPreferencesUtil.getInstance(this).getIntSP("yinsi");
        String token = SharedPreferencesUtil.getInstance(app).getSP("token");
        Log.e("tag", "onCreate: isagrees" + isagree);

        // 已同意隐私协议或已登录时才初始化各SDK
        if (isagree == 1) {
            AbsFrame.init(app);
            init();
            Log.e("tag", "onCreate: vvvvvv");
        } else {

            // A stored token counts as agreement: the flag is written as 1, so later starts take
            // the first branch directly.
            if (!TextUtils.isEmpty(token)) {
                Log.e("tag", "onCreate:ssssss");


                SharedPreferencesUtil.getInstance(BaseApplication.this).putSP("yinsi", 1);

                AbsFrame.init(app);
                init();
            }
        }



        // Installed on every start, whether or not the SDKs were initialised.
        initCrashHandler();

    }


    private void initCrashHandler() {
        ExceptionHandler.install(new ExceptionHandler.CustomExceptionHandler() {

            @Override
            public void handlerException(Thread t, Throwable e) {


                // The exception is only logged, with its message and toString.
                if (e != null) {
                    Log.e("060ExceptionHandler===", e.getMessage() + "==" + e.toString());


                }

            }


        });

    }

    public static void netErrors(){
        ToastUtil.showText(mContext, "网络不可用,请检查网络");
    }


    /**
     * Same sequence as the agreed branch of onCreate, plus an InitializeManager.initialize call
     * beforehand, so that call runs twice.
     */
    public static void initAbs() {
        InitializeManager.getInstance(app).initialize();
        AbsFrame.init(app);
        init();

    }

    public static void init() {
        // Set-up order: object storage and WeChat registration, download components, the DW
        // storage adapter and DRM server, push, player initialisation, the file downloader on
        // OkHttp, and finally the live SDK.
        ObjectBox.init(app);
        app.regToWx();
        DownloadController.init("null");
        Aria.init(app);

        initDWStorage();
        startDRMServer();
//初始化极光Debug模式
        JPushInterface.getRegistrationID(app);
        JPushInterface.setDebugMode(true);
//极光推送初始化：
        JPushInterface.init(app);

        InitializeManager.getInstance(app).initialize();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20000, TimeUnit.SECONDS);
        // FileDownloader opens its connections through OkHttp using this builder.
        FileDownloader.setupOnApplicationOnCreate(app)
                .connectionCreator(new OkHttp3Connection.Creator(builder))
                .commit();


        // 初始化 LiveSDKHelper
        LiveSDKHelper.initSDK(app);
    }

    /**
     * Only this method sets api, so getWxApi returns null until init has run.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, ConstantsYuanPei.APP_ID, true);
    }

    /**
     * Lazily creates one shared server with 20 request retries; start is called on every
     * invocation, and a failure is reported as a long toast instead of being thrown.
     */
    public static void startDRMServer() {
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start();
        } catch (Exception e) {
            Toast.makeText(app, "启动解密服务失败，请检查网络限制情况:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static void initDWStorage() {
        // Backs the SDK's key-value storage with the private mystorage preferences; put uses
        // commit, which writes synchronously, and get returns an empty string for a missing key.
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            private SharedPreferences sp;

            {
                sp = app.getSharedPreferences("mystorage", Context.MODE_PRIVATE);
            }

            @Override
            public void put(String key, String value) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, value);
                editor.commit();
            }

            @Override
            public String get(String key) {
                return sp.getString(key, "");
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so classes from secondary dex files can load
        // before onCreate touches any SDK.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        // Stops the server only if startDRMServer created it.
        if (drmServer != null) {
            drmServer.stop();
        }
        super.onTerminate();
    }

    // 添加Activitiy到容器中

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static int getDrmServerPort() {
        return drmServerPort;
    }

    /**
     * Instance setter that writes the static port read by getDrmServerPort; the port stays 0 until
     * this is called.
     */
    public void setDrmServerPort(int drmServerPort) {
        BaseApplication.drmServerPort = drmServerPort;
    }

    public static DRMServer getDRMServer() {
        return drmServer;
    }

}
