/*
 * Centered confirmation dialog for choosing between two purchasing modes before signing, showing a
 * proxy contact and a shareholder contact. Tapping a row updates both mSignType and the tag on the
 * confirm view and swaps the two marker images. Confirm goes to the click listener from the
 * constructor, which can read the tag, until setUiOperateResult is called. After that it goes to
 * onGoSign with this dialog, goodsId and mSignType, all read at click time, so setUiInstructId may
 * be called before or after setUiOperateResult.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;

public class ZmDialogSignConfirm extends Dialog implements LifecycleObserver, View.OnClickListener {
    private Context context;
    private View.OnClickListener mClickListener;

    private TextView mTvOk;
    private String ok;


    private TextView mTvType1, mTvType2;
    private TextView mTvUser1, mTvUser2;
    private ImageView mIvTag1, mIvTag2;

    private String goodsId;

    private String msg, cancel;

    private String mSignType;//1-委托平台代理采购  0-不委托代理采购

    /**
     * Kept for reference; the confirm click uses the listener captured in setUiOperateResult's
     * lambda.
     */
    private OnSignConfirmListener onSignConfirmListener;

    public ZmDialogSignConfirm setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }

    public ZmDialogSignConfirm(Context context, View.OnClickListener onClickListener) {
        super(context, R.style.dialog_center);
        mClickListener = onClickListener;
        this.context = context;
        setConfirmContentView();
    }


    public void setUiData(String proxyName, String proxyPhone, String shareholderName, String shareholderPhone) {
        try {
            mTvType1.setText("委托平台代理采购");
            mTvType2.setText("不委托代理采购");

            // Each text has two lines: a name label plus the name, then a phone label plus the
            // phone.
            String proxyText = context.getString(R.string.zm_sign_name) + proxyName + "\n" + context.getString(R.string.zm_sign_tell) + proxyPhone;
            String shareholderText = context.getString(R.string.zm_sign_name) + shareholderName + "\n" + context.getString(R.string.zm_sign_tell) + shareholderPhone;

            mTvUser1.setText(proxyText);
            mTvUser2.setText(shareholderText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the constructor's click listener on confirm, so that listener no longer fires after
     * this call.
     */
    public ZmDialogSignConfirm setUiOperateResult(OnSignConfirmListener itemClickListener) {
        this.onSignConfirmListener = itemClickListener;
        if (null != mTvOk) {
            mTvOk.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Passes the dialog so the receiver can dismiss it, since the dialog does not
                    // close itself on confirm.
                    itemClickListener.onGoSign(this, goodsId, mSignType);
                }
            });
        }
        return this;
    }

    public ZmDialogSignConfirm setUiInstructId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }


    private void setConfirmContentView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_zm_sign_confirm, null);
        TextView tvTitle = dialogView.findViewById(R.id.dialog_tv_title);
        ImageView ivClose = dialogView.findViewById(R.id.dialog_iv_close);

        mTvOk = dialogView.findViewById(R.id.dialog_tv_ok);
        mTvType1 = dialogView.findViewById(R.id.dialog_tv_type1);
        mTvType2 = dialogView.findViewById(R.id.dialog_tv_type2);
        mTvUser1 = dialogView.findViewById(R.id.dialog_tv_user1);
        mTvUser2 = dialogView.findViewById(R.id.dialog_tv_user2);
        mIvTag1 = dialogView.findViewById(R.id.dialog_iv_tag1);
        mIvTag2 = dialogView.findViewById(R.id.dialog_iv_tag2);


        RelativeLayout mRel1 = dialogView.findViewById(R.id.dialog_rel_type1);
        RelativeLayout mRel2 = dialogView.findViewById(R.id.dialog_rel_type2);

        ivClose.setOnClickListener(this);
        // These defaults match the first row, so confirming without a tap reports tag 1 and sign
        // type "1".
        mTvOk.setTag(1);
        mSignType = "1";

        mTvOk.setOnClickListener(mClickListener);

        mRel1.setOnClickListener(this);
        mRel2.setOnClickListener(this);

        /**
         * 窗口设置
         */
        this.setCancelable(true);
        this.setContentView(dialogView);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dialog_iv_close:
                this.cancel();
                this.dismiss();
                break;
            case R.id.dialog_rel_type1:
                // Tag and mSignType are kept in step: tag 1 pairs with "1", and tag 2 pairs with
                // "0".
                mTvOk.setTag(1);
                mSignType = "1";
                mIvTag1.setImageResource(R.mipmap.btn_xz);
                mIvTag2.setImageResource(R.mipmap.btn_weix);
                break;
            case R.id.dialog_rel_type2:
                mTvOk.setTag(2);
                mSignType = "0";
                mIvTag1.setImageResource(R.mipmap.btn_weix);
                mIvTag2.setImageResource(R.mipmap.btn_xz);
                break;
            default:
                break;
        }
    }

    public interface OnSignConfirmListener {
        void onGoSign(ZmDialogSignConfirm dialog, String goodsId, String s);
    }


}
