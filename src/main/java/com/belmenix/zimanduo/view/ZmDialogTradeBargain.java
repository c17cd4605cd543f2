/*
 * Centered dialog that shows the seller's contact name and phone for a trade, with a close icon as
 * its only wired control. The contact values come from the four-argument constructor or later from
 * setBargainInfo, which rewrites both lines. The close icon, a back press or an outside touch can
 * each close it.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;

public class ZmDialogTradeBargain extends Dialog implements LifecycleObserver, View.OnClickListener {
    private Context context;
    private View.OnClickListener mClickListener;
    /**
     * These values are read during view setup, so only the four-argument constructor affects the
     * first display.
     */
    private String saleName, saleTell;

    private TextView tvName, tvTell;

    public ZmDialogTradeBargain setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }

    public ZmDialogTradeBargain(Context context, View.OnClickListener onClickListener) {
        super(context, R.style.dialog_center);
        mClickListener = onClickListener;
        this.context = context;
        setConfirmContentView();
    }

    public ZmDialogTradeBargain(Context context, View.OnClickListener onClickListener, String saleName, String saleTell) {
        super(context, R.style.dialog_center);
        mClickListener = onClickListener;
        this.context = context;
        this.saleName = saleName;
        this.saleTell = saleTell;
        setConfirmContentView();
    }

    /**
     * Unlike setup, this writes both lines without checking for empty values, so an empty phone
     * still shows the phone label.
     */
    public void setBargainInfo(String name, String tell) {
        saleName = name;
        saleTell = tell;

        tvName.setText("卖方联系人：" + saleName);
        tvTell.setText("联系电话：" + saleTell);
    }


    private void setConfirmContentView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_zm_trade_bargain, null);
        TextView tvTitle = dialogView.findViewById(R.id.dialog_tv_title);
        ImageView ivClose = dialogView.findViewById(R.id.dialog_iv_close);

        tvName = dialogView.findViewById(R.id.tv_bargain_name);
        tvTell = dialogView.findViewById(R.id.tv_bargain_tell);

        // Without a name, only the label is shown.
        if (TextUtils.isEmpty(saleName)) {
            tvName.setText("卖方联系人：");
        } else {
            tvName.setText("卖方联系人：" + saleName);
        }

        // Without a phone, the view keeps the text from its layout.
        if (!TextUtils.isEmpty(saleTell)) {
            tvTell.setText("联系电话：" + saleTell);
        }


        ivClose.setOnClickListener(this);

        /**
         * 窗口设置
         */
        this.setCancelable(true);
        this.setContentView(dialogView);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_iv_close:
                // cancel() notifies any registered cancel listener before the dialog is closed.
                this.cancel();
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
