/*
 * Has one helper that treats null, empty and whitespace-only strings alike as empty.
 */
package com.belmenix.zimanduo.module_jpush;

/**
 * 极光推送用到的小工具
 */
public class ExampleUtil {

    /**
     * null、空串或只有空白字符都算空
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
