/*
 * Turns a yyyy-MM-dd string into epoch milliseconds at local midnight, returning 0 for null or
 * unparsable input.
 */
package com.dykj.module.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期字符串转换
 */
public class DateFormatUtil {

    private DateFormatUtil() {
    }

    /**
     * "yyyy-MM-dd" 日期转为时间戳（毫秒，本地时区当天 0 点）；格式不对时返回 0
     */
    public static long getDateTime(String date) {
        if (date == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Strict parsing rejects out-of-range fields such as 2024-02-30 instead of rolling them
        // into March.
        format.setLenient(false);
        try {
            return format.parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
