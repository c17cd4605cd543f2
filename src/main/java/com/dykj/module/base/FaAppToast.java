/*
 * Shows a short toast from one helper; a null context or empty text shows nothing.
 */
package com.dykj.module.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 页面提示（toastMessage / toastSuccess / toastWarning / toastError / toastAndroid 共用）
 */
final class FaAppToast {

    private FaAppToast() {
    }

    static void show(Context ctx, String msg) {
        if (ctx == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context means the toast holds no reference to the calling page.
        Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
