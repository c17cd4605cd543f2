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

/**
 * 确认弹窗：显示提示内容，点"确定"关闭并回调 confirm()，点"取消"只关闭。
 */
public class ConfirmDialog extends Dialog implements LifecycleObserver {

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
            dismiss();
            if (mCallBack != null) {
                mCallBack.confirm();
            }
        });
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout((int) (280 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 页面销毁时自动关闭，避免弹窗比页面活得久 */
    public ConfirmDialog setLifecycle(Lifecycle lifecycle) {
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
