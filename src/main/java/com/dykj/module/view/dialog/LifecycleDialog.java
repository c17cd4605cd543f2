/*
 * Base dialog with two jobs. Subclasses pass their inflated view to setCenterContentView for the
 * shared centred layout. A caller may then register the dialog with a Lifecycle, after which the
 * owner's ON_DESTROY callback dismisses it if it is still visible. setLifecycle returns this, so
 * it can be chained after construction.
 */
package com.dykj.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * ConfirmDialog、RemindDialog、SelectDialog 共用：所属页面销毁时自动关闭；前两个的居中窗口设置。
 */
public abstract class LifecycleDialog extends Dialog implements LifecycleObserver {

    /**
     * The constructor is package-private, so only dialogs in this package can extend the class.
     */
    LifecycleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** 居中弹窗：宽 280dp，可用返回键关闭，点外面不关闭 */
    void setCenterContentView(View view) {
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The width is 280dp converted to pixels with the screen density; for example, density 3.0
        // gives 840px. The height wraps the content.
        getWindow().setLayout((int) (280 * getContext().getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 页面销毁时自动关闭，避免弹窗比页面活得久 */
    public LifecycleDialog setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onOwnerDestroy() {
        // The isShowing guard skips dismiss for a dialog that was never shown or is already
        // closed.
        if (isShowing()) {
            dismiss();
        }
    }
}
