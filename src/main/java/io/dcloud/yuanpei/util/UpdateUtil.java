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

    /**
     * Synchronized so two threads cannot create two instances.
     */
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

    /**
     * Compares two versions part by part as numbers, so "1.1.10" is newer than "1.1.9"; a missing
     * part counts as 0.
     */
    public int compareVersion(String a, String b) {
        // A null argument throws. split drops trailing empty parts, so "1.0." reads as "1.0".
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            // Spaces around a part are ignored, so " 2" equals "2".
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                // A part that is not a number is compared as text. "1.2b" against "1.10" compares
                // "2b" with "10" and gives 1.
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            // Only the sign counts. The text fallback can return values other than -1 and 1.
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
