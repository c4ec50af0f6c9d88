// Stand-in for the video demo's ConfigUtil (not served here): the two settings the app writes.
package com.bokecc.vod;

import android.app.Activity;

public class ConfigUtil {
    /** The home screen, set by HomeActivity. */
    public static Activity activity;
    /** 2 while the download screen shows its downloading tab, else 1. */
    public static int DOWNLOADING = 1;
}
