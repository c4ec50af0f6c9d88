// Stand-in for the live demo module's LiveSDKHelper (the live SDK cannot be had here): initSDK
// makes the application context that DWApplication.getContext() returns.
package com.bokecc.livemodule;

import android.app.Application;

import com.bokecc.dwlivedemo.DWApplication;

public class LiveSDKHelper {
    public static void initSDK(Application app) {
        DWApplication.setContext(app);
    }
}
