/*
 * Stand-in for cn.jiguang.verifysdk.api.RequestCallback (JVerification / 极光认证 SDK callback).
 * Why: the JVerification SDK is not served here (it needs the carriers' one-tap sign-in service).
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
