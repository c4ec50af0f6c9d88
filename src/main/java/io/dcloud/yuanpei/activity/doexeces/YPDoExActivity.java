/*
 * Hosts an exercise web page in a WebView and hands it the user's session parameters. initV reads
 * the launch extras (or, when the continue flag is 1, a JSON "content" extra) and the stored token
 * and ids, then builds a query string with setJson. It appends that string and an OS-version flag
 * to a fixed page address and loads it. Each time a page finishes without a recorded error, the
 * WebViewClient picks one of setJson through setJson4 by tag and passes the result to the page's
 * getDataByAndroid function. The page calls back through jsInterface.nativeShare to close, show
 * the error panel or open YPMyTeacherActivity, while isSuccess and isRetry steer the loading
 * image, error panel and retry button.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.my.YPMyTeacherActivity;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.mine.Bridge;
import io.dcloud.yuanpei.util.NetUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.LollipopFixedWebView;

public class YPDoExActivity extends BaseActivity {
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    /*加载动画*/
    @BindView(R.id.dong)
    ImageView dong;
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
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Every use below checks for null before calling stop or start, so the loading image is simply
     * hidden or shown when no animation is attached.
     */
    private AnimationDrawable anim;
    private WebView mweb;
    /**
     * Cleared only by the deprecated onReceivedError overload and set back by the retry button;
     * onPageFinished injects data into the page only while it is true.
     */
    private boolean isSuccess = true;
    /**
     * Set once the retry button is pressed, after which partial-progress updates no longer re-show
     * the loading image.
     */
    private boolean isRetry = false;
    private String name;     // JS 回传的动作名
    private String token;
    private String url;
    /**
     * Holds the last query string built; each setJson variant overwrites it and returns it.
     */
    private String url1;
    private String new_sid;
    private String new_pid;
    private String endurl;
    private int tag;
    private int n_id;
    private int tq_id;
    private String s_type;
    /**
     * Used instead of s_type when countinue is 1; kept as Object, so whatever value the JSON held
     * is appended through its string form.
     */
    private Object s_types;
    private int is_do;
    private int type;
    /**
     * Type reported by the page's latest nativeShare call; it is only logged when the back key is
     * pressed.
     */
    private int type1;
    private int t_dotype;
    private int do_at;
    private int style;
    private int countinue;
    private static final int COMPLETED = 0;
    /**
     * Created while the activity is being constructed on the main thread, so Runnables posted from
     * the JavaScript bridge thread run on the UI thread.
     */
    final Handler myHandler = new Handler();
    /**
     * After initV this is 0 when the major Android release is 6 or above and 1 otherwise, and it
     * is sent as handSetInfo.
     */
    private int version = 0;
    @Override
    protected void initV() {
        Intent intent = getIntent();
        is_do = intent.getIntExtra("is_do", 0);
        type = intent.getIntExtra("type", 0);
        n_id = intent.getIntExtra("n_id", 0);
        t_dotype = intent.getIntExtra("t_dotype", 0);
        tq_id = intent.getIntExtra("tq_id", 0);
        tag = intent.getIntExtra("tag", 0);
        s_type = intent.getStringExtra("s_type");
        do_at = intent.getIntExtra("do_at", 0);
        style = intent.getIntExtra("style", 0);
        intent.getIntExtra("h_type", 0);
        countinue = intent.getIntExtra("countinue", 0);
        String content = intent.getStringExtra("content");
        token = SharedPreferencesUtil.getInstance(YPDoExActivity.this).getSP("token");
        new_sid = SharedPreferencesUtil.getInstance(YPDoExActivity.this).getSP("new_sid");
        new_pid = SharedPreferencesUtil.getInstance(YPDoExActivity.this).getSP("new_pid");
        // With countinue equal to 1 the content extra must be JSON, and its values replace the
        // extras read above; each cast needs an integer value, and a missing key fails on unboxing
        // null.
        if (countinue == 1) {
            JSONObject jsonObject = JSONObject.parseObject(content);
            tq_id = (int) jsonObject.get("tq_id");
            is_do = (int) jsonObject.get("is_do");
            s_types = jsonObject.get("s_type");
            t_dotype = (int) jsonObject.get("t_dotype");
            type = (int) jsonObject.get("type");
        }
        //判断android版本
        String model = android.os.Build.VERSION.RELEASE;
        // Only the leading number of the release counts: "8.1.0" splits into ["8","1","0"], each
        // loop pass sets version to 8, and 8 >= 6 gives 0; "5.1" gives 5 and therefore 1.
        if (!TextUtils.isEmpty(model)) {
            String[] split = model.split("\\."); //这里需要转义, 拆分后是一个数组
            if (split.length != 0) {
                for (int i = 0; i < split.length; i++) {
                    String a = split[0];
                    int i1 = Integer.valueOf(a);
                    version = i1;
                }
            } else {
                int i = Integer.valueOf(model);
                version = i;
            }
            if (version >= 6) {
                version = 0;
            } else {
                version = 1;
            }
        }
        // setJson's string starts with "&", so it follows the handSetInfo value directly, e.g.
        // handSetInfo=0&token=...&t_dotype=...
        endurl = setJson();
        url = "https://quiz.example/?handSetInfo=" + version + endurl;
        Log.e("tag", "initView: handSetInfo=" + version);

        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        //设置DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        //设置AppCache缓存
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);//20M
        String cacheDirPath = getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath);
        //设置可访问文件
        webSettings.setAllowFileAccess(true);
        //开启AppCache缓存
        webSettings.setAppCacheEnabled(true);
        //开启数据库缓存
        webSettings.setDatabaseEnabled(true);
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持JS打开新窗口

        // Exposes JsInterface to page scripts as window.jsInterface; its methods run on a WebView
        // background thread, not the UI thread.
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient() {
            private String json;
            // Limits the pre-KitKat path to a single reload after data is injected, so
            // onPageFinished does not loop reloading.
            private boolean reloaded;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                Log.e("tag", "shouldInterceptRequest: " + url);

                // A request whose URL contains both fixed substrings gets an empty response and is
                // blocked; any other request goes through the default handling.
                if (url.contains("meituan") && url.contains("ele")) {
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView instead of being handed to
                // another app.
                view.loadUrl(url);
                Log.e("tag", "shouldOverrideUrlLoading: " );
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mweb = view;
                if (isSuccess == true) {
                    //链接成功
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // The tag extra chooses the query layout: 1 uses setJson (leading "&", with
                    // tq_id and n_id), 2 uses setJson2 (n_id, no tq_id), 3 uses setJson3 (tq_id,
                    // no s_type) and 4 uses setJson4; any other tag keeps the json from the
                    // previous finish.
                    if (tag == 1){
                        json = setJson().toString();
                    }else if (tag == 2){
                        json = setJson2().toString();
                    }else if (tag == 3){
                        json = setJson3().toString();
                    }else if (tag == 4){
                        json = setJson4().toString();
                    }

                    // 页面加载完成后执行的 js 代码
                    String jsArg = JSONObject.toJSONString(json);
                    // KitKat and later run the call through evaluateJavascript; older versions
                    // load a javascript: URL and then reload once, guarded by reloaded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("javascript:getDataByAndroid(" + jsArg + ")", null);

                    } else {
                        webView.loadUrl("javascript:getDataByAndroid(" + jsArg + ")");
                        if (!reloaded) {
                            reloaded = true;
                            webView.reload();
                        }
                    }

                } else {
                    // After a recorded load error no data is sent; the loading animation is
                    // stopped and its image hidden.
                    if (anim != null) {
                        anim.stop();//停止动画
                    }
                    dong.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: " );
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: " + error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only this legacy overload marks the load as failed; the request-based overload
                // above only logs.
                isSuccess = false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            //handle js function

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("tag", "onReceivedTitle: " + title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessss: " + message.toString());
                // Alerts are logged and confirmed at once so no dialog appears; confirm and prompt
                // below are cancelled, so the page sees false and null from them.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + message.toString());
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 percent the loading image is hidden and the page shown, and then NoNet
                // may swap in the error panel when no network is available.
                if (newProgress == 100) {
                    //网页加载完毕
                    if (anim != null) {
                        anim.stop();//停止动画
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    NoNet();
                } else {
                    /*加载中，未重试时显示加载动画*/
                    if (isRetry == false) {
                        dong.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }//initView

    /**
     * Bridge object reached from page scripts as jsInterface; its one method decodes the page's
     * message and acts on its name.
     */
    private class JsInterface {

        @JavascriptInterface
        public void nativeShare(String type1) {

            // The argument must be JSON that maps to Bridge; its name picks the action and its
            // type is kept in type1. A null name fails at the first equals check.
            Bridge java = new Gson().fromJson(type1, Bridge.class);
            name = java.getName();
            int type = java.getType();
            YPDoExActivity.this.type1 = type;
            if (name.equals("back")) {
                finish();
            } else if (name.equals("error")) {
                // View changes are posted to myHandler because this method runs on the JavaScript
                // bridge thread.
                myHandler.post(new Runnable() {
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });
            } else if (name.equals("askTeacher")) {
                Intent intent = new Intent(YPDoExActivity.this, YPMyTeacherActivity.class);
                startActivity(intent);
            } else if (name.equals("onKeyDown")) {
                Log.e("tag", "nativeShare: " + name);
            }
        }

    }

    public void getUrl() {
    }

    /**
     * Builds a JSONObject and the url1 query string from the same fields, but only url1 is
     * returned; s_type comes from s_types when countinue is 1, otherwise from the extra. For token
     * t and type 2 the string begins "&token=t&t_dotype=...&type=2".
     */
    public String setJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            data.put("t_dotype", t_dotype);
            data.put("is_do", is_do);
            data.put("type", type);
            data.put("tq_id", tq_id);
            data.put("do_at", do_at);
            data.put("style", style);
            data.put("pid", new_pid);
            data.put("sid", new_sid);
            data.put("n_id", n_id);
            if (countinue == 1) {
                data.put("s_type", s_types);
                url1 = "&token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id + "&s_type=" + s_types + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid + "&n_id=" + n_id;
            } else {
                data.put("s_type", s_type);
                url1 = "&token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id + "&s_type=" + s_type + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid + "&n_id=" + n_id;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url1;
    }

    /**
     * Same fields as setJson except tq_id, and the string has no leading "&"; the ternary picks
     * the s_type source the same way.
     */
    public String setJson2() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            data.put("t_dotype", t_dotype);
            data.put("is_do", is_do);
            data.put("type", type);
            data.put("n_id", n_id);
            if (countinue == 1) {
                data.put("s_type", s_types);
            } else {
                data.put("s_type", s_type);
            }
            data.put("do_at", do_at);
            data.put("style", style);
            data.put("pid", new_pid);
            data.put("sid", new_sid);

            url1 = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&n_id=" + n_id + "&s_type=" + (countinue == 1 ? s_types : s_type) + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url1;
    }

    /**
     * Carries tq_id but no s_type or n_id, again without a leading "&".
     */
    public String setJson3() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            data.put("t_dotype", t_dotype);
            data.put("is_do", is_do);
            data.put("type", type);
            data.put("tq_id", tq_id);
            data.put("do_at", do_at);
            data.put("style", style);
            data.put("pid", new_pid);
            data.put("sid", new_sid);

            url1 = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&tq_id=" + tq_id + "&do_at=" + do_at + "&style=" + style + "&pid=" + new_pid + "&sid=" + new_sid;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url1;
    }

    /**
     * Smallest query string: token, t_dotype, is_do, type, do_at, pid and sid, with no style,
     * tq_id or s_type.
     */
    public String setJson4() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            data.put("t_dotype", t_dotype);
            data.put("is_do", is_do);
            data.put("type", type);
            data.put("do_at", do_at);
            data.put("pid", new_pid);
            data.put("sid", new_sid);


            url1 = "token=" + token + "&t_dotype=" + t_dotype + "&is_do=" + is_do + "&type=" + type + "&do_at=" + do_at + "&pid=" + new_pid + "&sid=" + new_sid;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url1;
    }

    /**
     * Returns the JSONObject itself with the same fields as setJson4, with no query string built.
     */
    public JSONObject setJson5() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            data.put("t_dotype", t_dotype);
            data.put("is_do", is_do);
            data.put("type", type);
            data.put("do_at", do_at);
            data.put("pid", new_pid);
            data.put("sid", new_sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void initD() {

    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_do_ex;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Clearing and destroying the WebView, then nulling it, makes the retry handler's null check
     * skip any later click.
     */
    @Override
    protected void onDestroy() {
        if (anim != null) {
            anim.stop();//停止动画
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();//销毁WebView
            webView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Resets both flags so the next finished page gets its data again and partial progress
            // keeps the loading image hidden, then hides the error panel and loads the page
            // address again.
            case R.id.retry:
                if (webView != null) {
                    isRetry = true;
                    isSuccess = true;
                    errorLayout.setVisibility(View.GONE);
                    //加载网页
                    webView.loadUrl(url);
                    webView.reload();
                    /*重新加载的播放加载动画*/
                    if (anim != null) {
                        anim.start();
                        dong.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }
    }

    /**
     * Acts only when NetUtil reports no usable network; it then hides the page and shows the error
     * panel, which ends with the network-error image, its two texts and the retry button.
     */
    public void NoNet() {
        boolean apnType = NetUtil.isNetworkAvailable(this);
        if (apnType == false) {

            myHandler.post(new Runnable() {
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    /*根据网络设置样式*/
                    netLin.setVisibility(View.VISIBLE);
                    //判断是没有网络还是网络不稳定
                    if (!apnType) { //网络不可用
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
                    textOne.setText("您的网络好像出现了点问题");
                    textTwo.setText("点击按钮再试一下吧!");
                    imgNet.setBackground(getResources().getDrawable(R.mipmap.net_error));
                    retry.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and only logged, so the screen closes only through im_back or
        // the page's "back" message.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("tag", "onKeyDown: " + type1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
