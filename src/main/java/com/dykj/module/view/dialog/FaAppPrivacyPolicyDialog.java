/*
 * Dialog subclass that only applies the DykjDialogCenter theme at construction; it sets no content
 * view and no window size.
 */
package com.dykj.module.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dykj.module.R;

/**
 * 隐私政策弹窗。应用里只声明了这个类型的字段，从未创建或调用，所以这里只有构造方法。
 */
public class FaAppPrivacyPolicyDialog extends Dialog {

    public FaAppPrivacyPolicyDialog(Context context) {
        super(context, R.style.DykjDialogCenter);
    }
}
