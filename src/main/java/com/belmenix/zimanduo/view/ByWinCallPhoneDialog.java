/*
 * Builds a centred confirmation dialog for placing a phone call from one inflated layout: a
 * constructor stores the listener, context and optional texts, then inflates and wires the view.
 * setPhoneNumber later restyles the message with the number, and setLifecycle ties dismissal to a
 * lifecycle's destroy event. The confirm button runs only the caller's listener, while the cancel
 * button cancels and dismisses.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.StringUtils;
import com.belmenix.zimanduo.R;

public class ByWinCallPhoneDialog extends Dialog implements LifecycleObserver {
    private View.OnClickListener mClickListener;
    private Context context;
    private String msg, cancel, ok;
    /**
     * Kept from inflation so setPhoneNumber can replace the message text afterwards.
     */
    private TextView tvMessage;

    public ByWinCallPhoneDialog setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * The 9-character prompt, including its newline, gets text_14_gray2 and the number gets
     * text_20_sys, so an 11-digit number is styled over 9 to 20.
     */
    public ByWinCallPhoneDialog setPhoneNumber(String phoneNumber) {
        if (tvMessage != null) {
            String calledString = "您确定要拨打电话\n" + phoneNumber;
            SpannableString ss = new SpannableString(calledString);
            ss.setSpan(new TextAppearanceSpan(getContext(), R.style.text_14_gray2), 0, "您确定要拨打电话\n".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(getContext(), R.style.text_20_sys), "您确定要拨打电话\n".length(), calledString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvMessage.setText(ss);
        }
        return this;
    }

    /**
     * Runs when the observed lifecycle is destroyed, so the dialog is not left showing after its
     * owner ends.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }

    public ByWinCallPhoneDialog(Context context, View.OnClickListener mClickListener) {
        super(context, R.style.dialog_center);
        this.mClickListener = mClickListener;
        this.context = context;
        setConfirmContentView();
    }

    public ByWinCallPhoneDialog(Context context, View.OnClickListener mClickListener, String msg, String cancel, String ok) {
        super(context, R.style.dialog_center);
        this.mClickListener = mClickListener;
        this.context = context;
        this.msg = msg;
        this.cancel = cancel;
        this.ok = ok;
        // The fields must be set before this call because inflation reads msg, cancel and ok; the
        // two-argument constructor leaves them null and so shows the default texts.
        setConfirmContentView();
    }

    private void setConfirmContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ui_center_confirm, null);
        TextView tv_title = view.findViewById(R.id.unbind_tv_title);
        tvMessage = view.findViewById(R.id.unbind_tv_msg);
        TextView tv_no = view.findViewById(R.id.unbind_tv_no);
        TextView tv_ok = view.findViewById(R.id.unbind_tv_ok);
        if (TextUtils.isEmpty(msg)) {
            tv_title.setText("提示");
            tvMessage.setText("确定继续执行");
        } else {
            tv_title.setText("提示");
            tvMessage.setText(msg);
            tv_title.getPaint().setFakeBoldText(true);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_no.setText(cancel);
        }
        if (!StringUtils.isEmpty(ok)) {
            tv_ok.setText(ok);
        }
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                dismiss();
            }
        });
        tv_ok.setOnClickListener(mClickListener);
        // Back press may cancel the dialog, but taps outside it do not.
        setCancelable(true);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }
}
