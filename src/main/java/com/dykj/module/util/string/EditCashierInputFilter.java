/*
 * Accepts an edit only when the resulting text is digits with at most one dot, not at the start,
 * and at most two decimals. Otherwise it shortens the inserted text to its longest passing prefix,
 * or drops it.
 */
package com.dykj.module.util.string;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额/重量输入过滤：只允许数字和一个小数点，小数点后最多两位；在开头输入"."时补成"0."。
 * 一次放入多个字符（粘贴、setText）时，保留其中能通过的最长前段，如"100.005"留下"100.00"。
 */
public class EditCashierInputFilter implements InputFilter {

    /** 小数点后最多位数 */
    private static final int POINT_LENGTH = 2;

    public EditCashierInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // 删除操作直接放行
        if (input.isEmpty()) {
            return null;
        }
        String before = dest.subSequence(0, dstart).toString();
        String after = dest.subSequence(dend, dest.length()).toString();
        // Checks the whole text after the edit, not just the inserted part.
        if (isValid(before + input + after)) {
            return null;
        }
        // 在开头先输入小数点时补 0
        if (".".equals(input) && dstart == 0 && isValid("0." + after)) {
            return "0.";
        }
        // Tries shorter prefixes, longest first. A single rejected character never enters the loop
        // and falls through to "", so typing 5 after 12.34 is dropped.
        for (int n = input.length() - 1; n > 0; n--) {
            String part = input.substring(0, n);
            if (isValid(before + part + after)) {
                return part;
            }
        }
        return "";
    }

    private static boolean isValid(String text) {
        int point = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (point >= 0) {
                    return false;
                }
                point = i;
            } else if (c < '0' || c > '9') {
                return false;
            }
        }
        // A leading dot is rejected, an empty string passes, and "5." passes with zero decimals.
        if (point == 0) {
            return false;
        }
        return point < 0 || text.length() - point - 1 <= POINT_LENGTH;
    }
}
