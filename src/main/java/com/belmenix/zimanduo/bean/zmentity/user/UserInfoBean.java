/*
 * Holds the current user's id, name, photo, phone, type, certification and money, all as strings,
 * plus an integer messageCount.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

public class UserInfoBean {
    private String user_id;
    private String user_name;
    private String user_photo;
    private String user_phone;
    private String user_type;
    private String user_certification;
    private String user_money;
    /**
     * A primitive int, so a missing count shows as 0 rather than null.
     */
    private int messageCount;
    public String getUser_id() { return user_id; }
    public String getUser_name() { return user_name; }
    public String getUser_photo() { return user_photo; }
    public String getUser_phone() { return user_phone; }
    public String getUser_type() { return user_type; }
    public String getUser_certification() { return user_certification; }
    public String getUser_money() { return user_money; }
    public int getMessageCount() { return messageCount; }
}
