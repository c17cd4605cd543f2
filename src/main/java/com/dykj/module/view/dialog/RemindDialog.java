package com.dykj.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dykj.module.R;
import com.dykj.module.view.DialogInterface;

/**
 * 提醒弹窗：只有一个"确定"按钮，点击后关闭并回调 callBack()（回调可为 null）。
 */
public class RemindDialog extends Dialog implements LifecycleObserver {

    private DialogInterface mFaCallBack;

    public RemindDialog(Context context, String message) {
        super(context, R.style.DykjDialogCenter);
        View view = LayoutInflater.from(context).inflate(R.layout.dykj_dialog_remind, null);
        TextView tvMessage = view.findViewById(R.id.dykj_remind_message);
        tvMessage.setText(message);
        view.findViewById(R.id.dykj_remind_ok).setOnClickListener(v -> {
            dismiss();
            if (mFaCallBack != null) {
                mFaCallBack.callBack();
            }
        });
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout((int) (280 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 确定后的回调，可为 null */
    public RemindDialog setFaCallBack(DialogInterface callBack) {
        mFaCallBack = callBack;
        return this;
    }

    /** 页面销毁时自动关闭 */
    public RemindDialog setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onOwnerDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }
}
