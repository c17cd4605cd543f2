/*
 * Stand-in for com.tencent.tauth.IUiListener (QQ open SDK result listener).
 * Why: the QQ SDK is not served here; see com.tencent.tauth.Tencent.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
