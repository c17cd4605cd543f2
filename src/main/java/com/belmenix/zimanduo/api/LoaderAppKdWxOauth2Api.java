/*
 * Holds a single shared Retrofit service aimed at the WeChat API host and exposes one call. That
 * call exchanges an authorization code for an access token reply, adds the configured app id and
 * secret, and passes the request through the inherited observe().
 */
package com.belmenix.zimanduo.api;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.bean.database.WxAccessTokenBean;
import com.dykj.module.net_api.BaseObjectLoader;
import com.dykj.module.net_api.RetrofitApiUtil;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信 OAuth2：用授权登录拿到的 code 换取 access_token（回复是微信原样的 JSON，含 openid）。
 */
public class LoaderAppKdWxOauth2Api extends BaseObjectLoader {

    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static LoaderAppKdWxOauth2Api loader;
    private WxOauth2Api reqSer = RetrofitApiUtil.getInstance("https://api.weixin.qq.com/").create(WxOauth2Api.class, "微信");

    public static LoaderAppKdWxOauth2Api getInstance() {
        if (loader == null) {
            loader = new LoaderAppKdWxOauth2Api();
        }
        return loader;
    }

    //获取access_token
    public Observable<WxAccessTokenBean> access_token(String code) {
        // grant_type is fixed to "authorization_code", the value the OAuth2 code exchange expects,
        // so callers supply only the code.
        return observe(reqSer.access_token(AppConfigFlag.WX_APP_ID, AppConfigFlag.WX_AppSecret, code, "authorization_code"));
    }

    /**
     * Paths here are relative to the WeChat base URL given when the service is created.
     */
    interface WxOauth2Api {
        @GET("sns/oauth2/access_token")
        Observable<WxAccessTokenBean> access_token(@Query("appid") String appid, @Query("secret") String secret,
                                                   @Query("code") String code, @Query("grant_type") String grantType);
    }
}
