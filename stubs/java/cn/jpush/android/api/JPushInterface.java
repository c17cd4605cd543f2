/*
 * Stand-in for cn.jpush.android.api.JPushInterface (JPush / 极光推送 SDK).
 * Why: the JPush SDK is not served here and its push service needs Android native code and the
 * JPush servers, which this JVM build cannot reach. The app only starts the service and sets the
 * user's alias; here nothing registers, so there is no registration id and the alias is only logged.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean sDebugMode;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        if (sDebugMode) {
            Log.d(TAG, "推送服务在此环境不可用，未注册：" + context.getPackageName());
        }
    }

    /**
     * 没有注册到推送服务，所以没有注册 id（空串）
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.d(TAG, "推送服务不可用，别名未设置: sequence=" + sequence + " alias=" + alias);
    }
}
