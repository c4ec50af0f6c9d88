/*
 * Logs at error level under one tag; a null message prints as "null".
 */
package io.dcloud.yuanpei.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "yuanpei";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
