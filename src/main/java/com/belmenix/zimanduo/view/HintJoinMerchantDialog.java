/*
 * Shows a prompt whose cancel, continue and apply-as-merchant buttons are built in either
 * constructor. All three buttons share the caller's one click listener, so that listener must tell
 * them apart by view id. Registering with setLifecycle makes the dialog dismiss itself when the
 * owner's lifecycle reaches ON_DESTROY.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;

public class HintJoinMerchantDialog extends Dialog implements LifecycleObserver {
    private Context context;
    private String msg;
    private View.OnClickListener mClickListener;

    public HintJoinMerchantDialog setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        this.dismiss();
    }

    public HintJoinMerchantDialog(Context context, View.OnClickListener mClickListener) {
        super(context, R.style.dialog_center);
        this.mClickListener = mClickListener;
        this.context = context;
        setConfirmContentView();
    }

    /**
     * msg is set before setConfirmContentView runs, so a non-empty msg replaces the default title
     * and text.
     */
    public HintJoinMerchantDialog(Context context, View.OnClickListener mClickListener, String msg) {
        super(context, R.style.dialog_center);
        this.mClickListener = mClickListener;
        this.context = context;
        this.msg = msg;
        setConfirmContentView();
    }

    private void setConfirmContentView() {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_by_hint_join_merchant, null);
        TextView dialogTitle = mView.findViewById(R.id.dialog_title);
        TextView dialogMsg = mView.findViewById(R.id.dialog_msg);
        mView.findViewById(R.id.dialog_cancel).setOnClickListener(mClickListener);//取消
        mView.findViewById(R.id.dialog_continue).setOnClickListener(mClickListener);//继续
        mView.findViewById(R.id.dialog_merchant).setOnClickListener(mClickListener);//申请商家
        // A null or empty msg, as left by the two-argument constructor, falls back to the default
        // title and message.
        if (TextUtils.isEmpty(msg)) {
            dialogTitle.setText("提示");
            dialogMsg.setText("您还不是商家，发布信息将收取一定的费用，是否继续发布");
        } else {
            dialogTitle.setText("温馨提示");
            dialogMsg.setText(msg);
        }
        // The back key cancels the dialog, but touches outside it do not.
        setCancelable(true);//是否为可取消
        setContentView(mView);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(dialog -> {
        });
    }

}
