/*
 * Single-button notice dialog. The constructor inflates the layout, fills in the message, wires
 * the OK button and hands the view to the base class's centred layout. The OK click reads
 * mFaCallBack only when it is tapped, so setFaCallBack can be chained after construction.
 */
package com.dykj.module.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dykj.module.R;
import com.dykj.module.view.DialogInterface;

/**
 * 提醒弹窗：只有一个"确定"按钮，点击后关闭并回调 callBack()（回调可为 null）。
 */
public class RemindDialog extends LifecycleDialog {

    private DialogInterface mFaCallBack;

    public RemindDialog(Context context, String message) {
        super(context, R.style.DykjDialogCenter);
        View view = LayoutInflater.from(context).inflate(R.layout.dykj_dialog_remind, null);
        TextView tvMessage = view.findViewById(R.id.dykj_remind_message);
        tvMessage.setText(message);
        view.findViewById(R.id.dykj_remind_ok).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback always sees it
            // closed.
            dismiss();
            if (mFaCallBack != null) {
                mFaCallBack.callBack();
            }
        });
        setCenterContentView(view);
    }

    /** 确定后的回调，可为 null */
    public RemindDialog setFaCallBack(DialogInterface callBack) {
        // The field can be set any time before the tap, because the click handler reads it lazily.
        mFaCallBack = callBack;
        return this;
    }
}
