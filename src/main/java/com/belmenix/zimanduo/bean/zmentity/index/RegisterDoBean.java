/*
 * Holds a single user_token string, which stays null until setUser_token assigns it.
 */
package com.belmenix.zimanduo.bean.zmentity.index;

public class RegisterDoBean {

    private String user_token;

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
