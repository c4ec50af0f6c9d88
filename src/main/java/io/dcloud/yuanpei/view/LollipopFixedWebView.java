package io.dcloud.yuanpei.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that can be inflated on Android 5.0 and 5.1, where a WebView built on an
 * AppCompat-themed context crashes while inflating: there it gets a plain configuration context.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        // 21 and 22 are Android 5.0 and 5.1. From 23 on, the given context is used unchanged.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            // An empty Configuration changes no setting; the new context simply leaves the themed
            // wrapper behind.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
