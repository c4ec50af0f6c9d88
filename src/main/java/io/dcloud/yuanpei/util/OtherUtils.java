/*
 * Static helpers for click throttling, digit checks, dp conversion and a leading inline icon; the
 * two click checks keep separate timestamps, so a tap counted by one never blocks the other.
 */
package io.dcloud.yuanpei.util;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * 点击防抖、数字判断、图文混排等杂项
 */
public class OtherUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the first call pass even while elapsedRealtime is still
     * under one second, as right after boot.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;
    private static long lastClickTimes = -MIN_CLICK_DELAY_TIME;

    /**
     * 距上次点击已过 1 秒时返回 true（这次点击有效）
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Only a passing call moves the timestamp, so taps at 0, 600 and 1100 ms give true, false,
        // true.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 同 isFastClick，单独计时，供实名认证的提交使用
     */
    public static boolean isFastClicks() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTimes >= MIN_CLICK_DELAY_TIME) {
            lastClickTimes = now;
            return true;
        }
        return false;
    }

    /**
     * 是否全是数字（可以直接 Integer.valueOf）
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 在文字开头放一张图片
     */
    public static SpannableString textSpanner(Context context, String text, int drawableRes) {
        SpannableString spannable = new SpannableString("  " + text);
        // The two leading spaces let the image span cover the first one, leaving the second as a
        // gap before the text.
        spannable.setSpan(new ImageSpan(context, drawableRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
