/*
 * Lets the user pick one of two payment types and reports it on confirm. Tapping an option row
 * calls setOrderFilter, which records the type in mPayType and redraws the right-hand icons of
 * both rows to mark the chosen one; the confirm button dismisses the dialog and then passes
 * mPayType to the OnPayWayListener. The view is built in the constructor, with the window
 * stretched to full width and content height. mPayType stays 0 until setInit or a tap picks an
 * option.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;

public class IssuePayWayDialog extends Dialog implements LifecycleObserver, View.OnClickListener {
    private Context mContext;
    private TextView mTvPayWx;
    private TextView mTvPayAl;
    private Drawable mDrawW;
    private Drawable mDrawA;
    private Drawable mDrawOk;
    private Drawable mDrawNo;
    private OnPayWayListener mResultListener;
    private int mPayType;//1是微信 2是支付宝

    /**
     * Returns this so it can be chained after the constructor; the registered observer dismisses
     * through destroy() on ON_DESTROY.
     */
    public IssuePayWayDialog setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        this.dismiss();
    }

    public IssuePayWayDialog(Context context, OnPayWayListener mOnDialog) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mResultListener = mOnDialog;
        this.mContext = context;
        setConfirmContentView();//设置Dialog内容
    }

    public IssuePayWayDialog(Context context, OnPayWayListener mResultListener, String countryId, String countryName, String countryCode) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mResultListener = mResultListener;
        this.mContext = context;
        setConfirmContentView();//设置Dialog内容
    }

    /**
     * Preselects type 1; skipped only if the row view was not found in the layout.
     */
    public void setInit() {
        if (mTvPayWx == null) return;
        setOrderFilter(1);
    }

    public interface OnPayWayListener {
        void onMethod(int mType);
    }

    private void setConfirmContentView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_by_issue_pay_way, null);
        mView.findViewById(R.id.dialog_view).setOnClickListener(this);//点击关闭Dialog
        mView.findViewById(R.id.dialog_close).setOnClickListener(this);//关闭Dialog
        mTvPayWx = mView.findViewById(R.id.tv_pay_wx);
        mTvPayAl = mView.findViewById(R.id.tv_pay_al);
        mView.findViewById(R.id.dialog_confirm).setOnClickListener(this);
        mTvPayWx.setOnClickListener(this);
        mTvPayAl.setOnClickListener(this);
        // getWindow can return null, hence the check; zero decor padding plus MATCH_PARENT width
        // lets the content span the screen width.
        Window window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);//设置布局
        }
        this.setCancelable(true);//是否为可取消
        this.setContentView(mView);
        // The dialog ignores outside touches itself, but a tap on the dialog_view area still
        // closes it through onClick.
        this.setCanceledOnTouchOutside(false);
        this.setOnDismissListener(dialog -> {
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // cancel already dismisses the dialog and also fires any cancel listener.
            case R.id.dialog_view:
            case R.id.dialog_close:
                this.cancel();
                this.dismiss();
                break;
            case R.id.tv_pay_wx:
                setOrderFilter(1);
                break;
            case R.id.tv_pay_al:
                setOrderFilter(2);
                break;
            case R.id.dialog_confirm:
                // Dismisses before reporting, so the listener runs with the dialog closed; with no
                // prior pick it receives 0.
                this.dismiss();
                if (mResultListener != null) {
                    mResultListener.onMethod(mPayType);
                }
                break;
        }
    }

    private void setOrderFilter(int mType) {
        mPayType = mType;
        // Each drawable is loaded once and reused; bounds are set to the minimum size because
        // setCompoundDrawables draws with the bounds as given.
        if (mDrawW == null) {
            mDrawW = mContext.getResources().getDrawable(R.mipmap.ic_weixpay);
            mDrawW.setBounds(0, 0, mDrawW.getMinimumWidth(), mDrawW.getMinimumHeight());
        }
        if (mDrawA == null) {
            mDrawA = ContextCompat.getDrawable(mContext, R.mipmap.ic_zhifubpay);
            mDrawA.setBounds(0, 0, mDrawA.getMinimumWidth(), mDrawA.getMinimumHeight());
        }

        if (mDrawOk == null) {
            mDrawOk = ContextCompat.getDrawable(mContext, R.mipmap.ic_bigyixz);
            mDrawOk.setBounds(0, 0, mDrawOk.getMinimumWidth(), mDrawOk.getMinimumHeight());
        }

        if (mDrawNo == null) {
            mDrawNo = ContextCompat.getDrawable(mContext, R.mipmap.ic_bigweixz);
            mDrawNo.setBounds(0, 0, mDrawNo.getMinimumWidth(), mDrawNo.getMinimumHeight());
        }

        // Type 1 gives the first row the selected mark and the second the unselected one; type 2
        // swaps them, and any other value changes only mPayType.
        if (mType == 1) {
            mTvPayWx.setCompoundDrawables(mDrawW, null, mDrawOk, null);
            mTvPayAl.setCompoundDrawables(mDrawA, null, mDrawNo, null);
        } else if (mType == 2) {
            mTvPayWx.setCompoundDrawables(mDrawW, null, mDrawNo, null);
            mTvPayAl.setCompoundDrawables(mDrawA, null, mDrawOk, null);
        }
    }

}
