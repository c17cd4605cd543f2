/*
 * Centered dialog offering two issue types, where the chosen type is stored as the tag of the
 * confirm view rather than in a field. A tap on either option sets that tag to 1 or 2 and swaps
 * the right-hand check icons. The confirm view is wired straight to the listener passed in, so
 * that listener receives the view and can read the tag. The dialog does not close itself on
 * confirm; the caller's listener decides when to dismiss it.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;

public class ZmDialogReleaseIssue extends Dialog implements LifecycleObserver, View.OnClickListener {
    private Context context;
    private View.OnClickListener mClickListener;

    private Drawable drwArrow1, drwArrow2;


    private TextView mTvConfirm;
    private TextView mTvType1, mTvType2;

    public ZmDialogReleaseIssue setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }

    public ZmDialogReleaseIssue(Context context, View.OnClickListener onClickListener) {
        super(context, R.style.dialog_center);
        mClickListener = onClickListener;
        this.context = context;
        setConfirmContentView();
    }

    private void setConfirmContentView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_zm_release_issue, null);
        TextView tvTitle = dialogView.findViewById(R.id.dialog_tv_title);
        ImageView ivClose = dialogView.findViewById(R.id.dialog_iv_close);

        mTvConfirm = dialogView.findViewById(R.id.dialog_tv_ok);
        mTvType1 = dialogView.findViewById(R.id.dialog_issue1);
        mTvType2 = dialogView.findViewById(R.id.dialog_issue2);

        ivClose.setOnClickListener(this);
        // Confirm bypasses this class's onClick; the caller's listener handles it and reads the
        // choice from getTag.
        mTvConfirm.setOnClickListener(mClickListener);
        mTvType1.setOnClickListener(this);
        mTvType2.setOnClickListener(this);

        // Type 1 is the default, so confirming without touching either option reports 1.
        mTvConfirm.setTag(1);

        /**
         * 窗口设置
         */
        this.setCancelable(true);
        this.setContentView(dialogView);
        // A back press closes the dialog, but an outside touch does not.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_issue1:
                mTvConfirm.setTag(1);
                // Arrow1 marks the chosen option and Arrow2 the other; the two cached drawables
                // are each shown on only one view at a time.
                mTvType1.setCompoundDrawables(null, null, getDrawableArrow1(), null);
                mTvType2.setCompoundDrawables(null, null, getDrawableArrow2(), null);
                break;
            case R.id.dialog_issue2:
                mTvConfirm.setTag(2);
                mTvType1.setCompoundDrawables(null, null, getDrawableArrow2(), null);
                mTvType2.setCompoundDrawables(null, null, getDrawableArrow1(), null);
                break;

            case R.id.dialog_iv_close:
                this.cancel();
                this.dismiss();
                break;
            default:
                break;
        }
    }

    private Drawable getDrawableArrow1() {
        if (drwArrow1 == null) {
            drwArrow1 = context.getResources().getDrawable(R.mipmap.btn_xz);
            // Bounds are needed because setCompoundDrawables draws at the drawable's own bounds.
            drwArrow1.setBounds(0, 0, drwArrow1.getMinimumWidth(), drwArrow1.getMinimumHeight());
        }
        return drwArrow1;
    }

    private Drawable getDrawableArrow2() {
        if (drwArrow2 == null) {
            drwArrow2 = context.getResources().getDrawable(R.mipmap.btn_weix);
            drwArrow2.setBounds(0, 0, drwArrow2.getMinimumWidth(), drwArrow2.getMinimumHeight());
        }
        return drwArrow2;
    }
}
