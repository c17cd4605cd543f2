/*
 * Stand-in for cn.jiguang.verifysdk.api.JVerificationInterface (JVerification / 极光认证, one-tap
 * sign-in through the phone carrier).
 * Why: the SDK is not served here and its service needs a SIM card and the carriers' gateways,
 * which this JVM build has not. init reports through the callback that the service is not available.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.util.Log;

public class JVerificationInterface {

    /** 初始化结果码：服务不可用 */
    public static final int CODE_NOT_AVAILABLE = -1;

    private static boolean sDebugMode;

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        String msg = "一键登录服务在此环境不可用（" + context.getPackageName() + "，超时 " + timeout + "ms）";
        if (sDebugMode) {
            Log.d("JVerificationInterface", msg);
        }
        if (callback != null) {
            callback.onResult(CODE_NOT_AVAILABLE, msg);
        }
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }
}
