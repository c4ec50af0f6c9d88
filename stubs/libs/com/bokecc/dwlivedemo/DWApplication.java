// Stand-in for the live demo's DWApplication (not served here). The app's Application is
// BaseApplication, so this only holds the context that LiveSDKHelper.initSDK gives it.
package com.bokecc.dwlivedemo;

import android.content.Context;

public class DWApplication {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Null until LiveSDKHelper.initSDK has run. */
    public static Context getContext() {
        return context;
    }
}
