package io.dcloud.yuanpei.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version information of the installed app, for the update check.
 */
public class UpdateUtil {
    private static UpdateUtil instance;

    private UpdateUtil() {
    }

    public static synchronized UpdateUtil getInstance() {
        if (instance == null) {
            instance = new UpdateUtil();
        }
        return instance;
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
