/*
 * Dialog for version updates whose content comes from the caller's layout. The constructor
 * inflates it and sets the window to 80% of the screen width. It then passes the view to
 * viewCreated once, so the caller can fill in text and buttons before showing it.
 */
package com.dykj.module.net_api.download;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dykj.module.R;

/**
 * 版本更新提示框：内容布局由调用方提供，创建后通过 viewCreated 交给调用方设置内容和按钮。
 * 可以多次 show()/dismiss()
 */
public class BaseApkUpdateDialog extends Dialog {

    public interface OnApkOperateListener {
        void viewCreated(View contentView);
    }

    public BaseApkUpdateDialog(Context ctx, int layoutRes, OnApkOperateListener listener) {
        super(ctx, R.style.FaAppDialog);
        View contentView = LayoutInflater.from(ctx).inflate(layoutRes, null);
        setContentView(contentView);
        // Touches outside do not close it; setCancelable is not called, so back still does.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // On a 1080-pixel-wide screen the dialog is 864 pixels wide; the height wraps the
            // content.
            int width = (int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (listener != null) {
            listener.viewCreated(contentView);
        }
    }
}
