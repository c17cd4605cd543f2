/*
 * Holds the user's photo, name, phone and a separate contact number, all strings with no setters.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

public class UserSettingBean {
    private String user_photo;
    private String user_name;
    private String user_phone;
    private String contactNumber;
    public String getUser_photo() { return user_photo; }
    public String getUser_name() { return user_name; }
    public String getUser_phone() { return user_phone; }
    public String getContactNumber() { return contactNumber; }
}
