/*
 * Maps the active connection to one of three codes, checking for no connection first so that a
 * network that exists but is not connected reads as none.
 */
package io.dcloud.yuanpei.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：0 移动数据，1 无网络，2 WiFi（及其他非移动网络）
 */
public class NetTwoUtil {

    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_NONE = 1;
    private static final int NETWORK_WIFI = 2;

    public static int getNetWorkStart(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than mobile, Ethernet included, gets the WiFi code.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }
}
