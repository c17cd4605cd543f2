/*
 * Shared constants: app id and secret pairs for two third-party services, default image resources,
 * storage keys for login and user data, a success code string, a banner delay, and login and
 * verification result codes.
 */
package com.belmenix.zimanduo;

/**
 * 常量类/标识/标志/参数key/默认值
 */

public interface AppConfigFlag {

    //微信参数
    String WX_APP_ID = "YOUR_WX_APP_ID";
    String WX_AppSecret = "YOUR_WX_APP_SECRET";

    //QQ参数
    String QQ_APP_ID = "YOUR_QQ_APP_ID";
    String QQ_AppSecret = "YOUR_QQ_APP_SECRET";


    /***************************************************默认值***************************************/
    //图片默认占位图
    int Default_Avatar =R.mipmap.btn_toux;
    int Default_Pic = R.mipmap.ic_launcher;

    /***************************************************key***************************************/
    //登录状态key
    String LOGIN = "login";

    //成功码
    String SUCCESS_OK = "9999";

    //隐私政策状态key
    String App_PrivacyPolicyState = "AppPrivacyState";


    /**
     * MainActivity's logout writes an empty string under USER_TOKEN and false under LOGIN.
     */
    String USER_TOKEN = "userToken";
    String USER_NAME = "userName";
    String USER_AVATAR = "userAvatar";
    String USER_PHONE = "userPhone";
    String USER_IS_AGENT = "isAgent";
    String USER_IS_APPLY = "isApply";
    String USER_IS_DOCTOR = "isDoctor";

    String TAG_ENTER_NEW = "guideAppWelcome";
    String Login_Name = "loginUserName";

    /**
     * Delay in milliseconds, so 3000 is three seconds.
     */
    int Banner_Timestamp_Delay  = 3000;

    int CODE_LOGIN_SUCCESS = 6000;
    int CODE_LOGIN_FAILED = 6001;

    int VERIFY_CONSISTENT = 9000;
    int FETCH_TOKEN_SUCCESS = 2000;

}
