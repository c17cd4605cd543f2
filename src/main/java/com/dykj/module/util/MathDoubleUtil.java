/*
 * Does money arithmetic on doubles by turning each operand into a BigDecimal, computing exactly,
 * and converting back; format() rounds to two decimals as a string.
 */
package com.dykj.module.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算工具：用 BigDecimal 计算，避免 double 直接运算的精度误差（如 100.5 + 20.25 得到 120.75）。
 */
public class MathDoubleUtil {

    /** 除法默认保留的小数位数 */
    private static final int DIV_SCALE = 10;

    private MathDoubleUtil() {
    }

    /** 加法 */
    public static double add(double v1, double v2) {
        return toBig(v1).add(toBig(v2)).doubleValue();
    }

    /** 减法 */
    public static double sub(double v1, double v2) {
        return toBig(v1).subtract(toBig(v2)).doubleValue();
    }

    /** 乘法 */
    public static double mul(double v1, double v2) {
        return toBig(v1).multiply(toBig(v2)).doubleValue();
    }

    /** 除法，保留 10 位小数，四舍五入；除数为 0 时返回 0 */
    public static double div(double v1, double v2) {
        // Any zero divisor, including -0.0, returns 0 instead of throwing.
        if (v2 == 0) {
            return 0;
        }
        // Ten decimals, half up: div(1, 3) gives 0.3333333333.
        return toBig(v1).divide(toBig(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /** 保留两位小数，四舍五入，如 12345 -> "12345.00" */
    public static String format(double value) {
        // Rounding runs on the decimal string, so 2.345 becomes "2.35".
        return toBig(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // 用 Double.toString 转换，取 double 的最短十进制表示（0.1 -> "0.1"）
    private static BigDecimal toBig(double v) {
        return new BigDecimal(Double.toString(v));
    }
}
