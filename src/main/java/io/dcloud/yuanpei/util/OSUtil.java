/*
 * Tells tablets from phones by the screen-size bucket in the current configuration, not by pixels
 * or density.
 */
package io.dcloud.yuanpei.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 设备类型
 */
public class OSUtil {

    /**
     * 屏幕尺寸为 large 或更大时算作平板
     */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Both the large and the xlarge buckets pass this check.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
