/*
 * Stand-in for com.tencent.tauth.Tencent (QQ open SDK: QQ login and share to QQ / QZone).
 * Why: the QQ SDK is not served here, and both login and share hand over to the QQ app, which
 * does not exist on this JVM. Every request reports back at once through the listener's onError
 * that it could not be done; no result ever comes back through onActivityResult.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

public class Tencent {

    /** 错误码：没有 QQ 客户端 */
    public static final int ERROR_QQ_NOT_INSTALLED = -1;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        reportNoQq(listener, "QQ登录失败：未安装QQ", "appId=" + mAppId + " scope=" + scope);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNoQq(listener, "分享到QQ失败：未安装QQ", describe(params));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNoQq(listener, "分享到QQ空间失败：未安装QQ", describe(params));
    }

    /**
     * 这里不会启动 QQ，所以没有属于 QQ 的返回结果
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static String describe(Bundle params) {
        if (params == null) {
            return "";
        }
        return "title=" + params.getString(QQShare.SHARE_TO_QQ_TITLE)
                + " url=" + params.getString(QQShare.SHARE_TO_QQ_TARGET_URL);
    }

    private static void reportNoQq(IUiListener listener, String message, String detail) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, message, detail));
        }
    }
}
