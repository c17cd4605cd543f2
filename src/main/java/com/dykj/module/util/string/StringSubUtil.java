/*
 * Offers a substring that clamps out-of-range indices, and the current calendar year.
 */
package com.dykj.module.util.string;

import java.util.Calendar;

/**
 * 字符串截取等小工具
 */
public class StringSubUtil {

    private StringSubUtil() {
    }

    /**
     * 截取 [start, end) 的子串；下标越界时收进字符串范围内，null 返回 ""
     */
    public static String getSubstring(String s, int start, int end) {
        if (s == null) {
            return "";
        }
        int len = s.length();
        int from = Math.max(0, Math.min(start, len));
        // Keeping at least from avoids a reversed range: ("hello", 4, 2) gives "", and ("hello",
        // -2, 10) gives "hello".
        int to = Math.max(from, Math.min(end, len));
        return s.substring(from, to);
    }

    /** 当前年份 */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
