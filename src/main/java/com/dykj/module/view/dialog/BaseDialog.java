/*
 * Base for dialogs whose subclass creates the protected Dialog; show() and dismiss() act only when
 * it exists and is in the opposite state, so repeated calls do nothing.
 */
package com.dykj.module.view.dialog;

import android.app.Dialog;

/**
 * 弹窗基类：子类自己创建 dialog（第一次 show 时），这里负责显示和关闭。
 */
public class BaseDialog {

    protected Dialog dialog;

    public BaseDialog() {
    }

    /** 显示；子类通常重写，先创建 dialog */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /** 关闭；还没创建或已关闭时不做任何事 */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
