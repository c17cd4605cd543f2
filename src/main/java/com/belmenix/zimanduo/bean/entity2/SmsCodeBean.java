/*
 * Holds only the code string parsed from a reply.
 */
package com.belmenix.zimanduo.bean.entity2;

public class SmsCodeBean {
    private String code;
    public String getCode() { return code; }
}
