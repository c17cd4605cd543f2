/*
 * Lazily creates one process-wide WeChat OpenSDK API object and registers the app id with it on
 * the first getInstance call. Later calls return that same object and ignore the context they
 * pass.
 */
package com.belmenix.zimanduo.utils;

import android.content.Context;

import com.belmenix.zimanduo.AppConfigFlag;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享管理类(单例): 第一次取用时把应用注册到微信(WX_APP_ID), 之后分享都用这个注册。
 */
public class WechatShareManager {

    private static WechatShareManager mInstance;

    private final IWXAPI mWXApi;

    private WechatShareManager(Context context) {
        // Uses the application context, so the singleton keeps no reference to the Activity that
        // first asked for it.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppConfigFlag.WX_APP_ID, true);
        mWXApi.registerApp(AppConfigFlag.WX_APP_ID);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WechatShareManager(context);
        }
        return mInstance;
    }
}
