/*
 * Divides through BigDecimals built from each double's decimal string, rounding half up to scale
 * places; a zero divisor throws ArithmeticException.
 */
package io.dcloud.yuanpei.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的小数运算
 */
public class Arith {

    /**
     * v1 / v2，保留 scale 位小数，四舍五入
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
