/*
 * Keeps only openid from the token reply; Gson ignores the other keys.
 */
package com.belmenix.zimanduo.bean.database;

public class WxAccessTokenBean {
    private String openid;
    public String getOpenid() { return openid; }
}
