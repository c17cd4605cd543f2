/*
 * Shows a centred confirm dialog whose message can later be replaced with styled money text. A
 * constructor stores the click listener, context and optional texts, then inflates and wires the
 * layout. The two setUiMoneyInfo methods rebuild the message as a SpannableString with grey and
 * red spans. setLifecycle makes the dialog dismiss itself when an observed lifecycle is destroyed.
 * The confirm button runs only the caller's listener, while the cancel button cancels and
 * dismisses.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class ByWinConfirmDialog extends Dialog implements LifecycleObserver {
    private View.OnClickListener mClickListener;
    private Context context;
    private String msg, cancel, ok;
    /**
     * Assigned during inflation; both money methods write their styled text into it.
     */
    private TextView mTvMessage;

    public ByWinConfirmDialog setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * Dismissing here keeps the dialog from outliving the observed owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }

    public ByWinConfirmDialog(Context context, View.OnClickListener mClickListener) {
        super(context, R.style.dialog_center);
        this.mClickListener = mClickListener;
        this.context = context;
        setConfirmContentView();
    }

    public ByWinConfirmDialog(Context context, View.OnClickListener mClickListener, String msg, String cancel, String ok) {
        super(context, R.style.dialog_center);
        this.mClickListener = mClickListener;
        this.context = context;
        this.msg = msg;
        this.cancel = cancel;
        this.ok = ok;
        // Fields are assigned before inflation because it reads msg, cancel and ok; with the
        // two-argument constructor they stay null, giving the default message and button texts.
        setConfirmContentView();
    }

    /**
     * Replaces any message set by a constructor; the five spans alternate grey and red, with the
     * last grey span ending at the full string length.
     */
    public void setUiMoneyInfo(String bidPerUnit, String totalPayment, String deposit) {
        // Each part extends the previous one, so their lengths give consecutive span boundaries.
        // bidPerUnit stays inside the first, plain span. For example, bidPerUnit "10" makes firstPart 18
        // chars, so totalPayment "50" is styled red over 18 to 20.
        String firstPart = "您本次出价" + bidPerUnit + ",此次加价后共需要支付";
        String secondPart = firstPart + totalPayment;
        String thirdPart = secondPart + "元的货款，并冻结";
        String fourthPart = thirdPart + deposit;
        String calledString = fourthPart + "元保证金。";
        SpannableString ss = new SpannableString(calledString);
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_14_color666), 0, firstPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_14_red), firstPart.length(), secondPart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_14_color666), secondPart.length(), thirdPart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_14_red), thirdPart.length(), fourthPart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_14_color666), fourthPart.length(), calledString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvMessage.setText(ss);
    }

    /**
     * Builds a three-span message in which only the deposit is red; a null deposit is inserted as
     * the text null by string concatenation.
     */
    public void setUiMoneyInfoAny(String deposit) {

        String calledString = "购买之后将扣除" + deposit + "元作为保证金,确定购买吗？";
        SpannableString ss = new SpannableString(calledString);
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_14_color666), 0, "购买之后将扣除".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The prefix is 7 chars, so deposit "100" gets the text_14_red span over 7 to 10.
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_14_red), "购买之后将扣除".length(), ("购买之后将扣除" + deposit).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The closing grey span ends at the full message length, 23 for deposit 100, since the
        // suffix is 13 chars.
        ss.setSpan(new TextAppearanceSpan(context, R.style.text_14_color666), ("购买之后将扣除" + deposit).length(), ("购买之后将扣除" + deposit + "元作为保证金,确定购买吗？").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvMessage.setText(ss);
    }

    private void setConfirmContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ui_center_confirm, null);
        TextView tv_title = view.findViewById(R.id.unbind_tv_title);
        mTvMessage = view.findViewById(R.id.unbind_tv_msg);
        TextView tv_no = view.findViewById(R.id.unbind_tv_no);
        TextView tv_ok = view.findViewById(R.id.unbind_tv_ok);
        // An empty or null msg keeps the default text and leaves the title unbolded; a custom
        // message bolds the title.
        if (TextUtils.isEmpty(msg)) {
            tv_title.setText("提示");
            mTvMessage.setText("确定继续执行");
        } else {
            tv_title.setText("提示");
            mTvMessage.setText(msg);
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
        // Confirm has no built-in dismiss, so the dialog stays open unless the supplied listener
        // closes it.
        tv_ok.setOnClickListener(mClickListener);
        // Back press may cancel, but outside taps do not.
        setCancelable(true);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
}
