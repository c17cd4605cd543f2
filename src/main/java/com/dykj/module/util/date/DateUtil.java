/*
 * Computes calendar facts from a year and a one-based month.
 */
package com.dykj.module.util.date;

import java.util.Calendar;

/**
 * 日期计算
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * 某年某月的天数，month 从 1 开始（1-12），如 2024 年 2 月为 29
     */
    public static int getMaxDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's date and time, and month - 1 maps to Calendar's zero-based months:
        // (2023, 2) gives 28.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
