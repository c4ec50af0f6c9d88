package io.dcloud.yuanpei.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 观看进度
 */
public class XMathUtil {

    /**
     * 已看 watched 占总时长 total 的百分比，舍去小数，如 30/600 得 "5"；
     * total 为 0 时得 "NaN"（watched 也为 0）或 "∞"
     */
    public static String pronum(int watched, int total) {
        DecimalFormat format = new DecimalFormat("0");
        format.setRoundingMode(RoundingMode.DOWN);
        // The double cast keeps 30/600 from becoming 0. DOWN shows 599/600 as "99", never "100"
        // until complete.
        return format.format((double) watched / total * 100);
    }
}
