/*
 * Confirmation dialog built entirely in its constructor: the layout is inflated, the message set,
 * and both buttons wired before the view is handed to setCenterContentView.
 */
package com.dykj.module.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dykj.module.R;

/**
 * 确认弹窗：显示提示内容，点"确定"关闭并回调 confirm()，点"取消"只关闭。
 */
public class ConfirmDialog extends LifecycleDialog {

    private final CallBack mCallBack;

    public interface CallBack {
        void confirm();
    }

    public ConfirmDialog(Context context, CallBack callBack, String message) {
        super(context, R.style.DykjDialogCenter);
        mCallBack = callBack;
        View view = LayoutInflater.from(context).inflate(R.layout.dykj_dialog_confirm, null);
        TextView tvMessage = view.findViewById(R.id.dykj_confirm_message);
        tvMessage.setText(message);
        view.findViewById(R.id.dykj_confirm_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dykj_confirm_ok).setOnClickListener(v -> {
            // The dialog is closed before confirm() runs; with a null callback the button only
            // closes it.
            dismiss();
            if (mCallBack != null) {
                mCallBack.confirm();
            }
        });
        setCenterContentView(view);
    }
}
