/*
 * Shows a centred notice with a title, a message, an OK button and a close icon. The texts are
 * chosen when the view is built inside the constructor, so title and message must be assigned
 * before setConfirmContentView runs. A tap on OK goes straight to the caller's listener, while the
 * close icon is handled by onClick. Because of setCancelable(false), the back key does not close
 * the dialog.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;

public class ZmDialogBuySuccess extends Dialog implements LifecycleObserver, View.OnClickListener {



    private Context context;
    private String title;
    private String message;


    private View.OnClickListener mClickListener;


    public ZmDialogBuySuccess setLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * Dismisses the dialog when the owner registered through setLifecycle is destroyed.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }

    /**
     * Leaves title and message null, so the title shows 提示 and the content keeps the layout's own
     * text.
     */
    public ZmDialogBuySuccess(Context context, View.OnClickListener listener) {
        super(context, R.style.dialog_center);
        mClickListener = listener;
        this.context = context;
        setConfirmContentView();
    }
    public ZmDialogBuySuccess(Context context, View.OnClickListener listener,String title,String msg) {
        super(context, R.style.dialog_center);
        mClickListener = listener;
        this.context = context;
        this.title=title;
        this.message=msg;
        setConfirmContentView();
    }

    private void setConfirmContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zm_buy_success, null);
        TextView tvTitle=view.findViewById(R.id.dialog_tv_title);
        ImageView tvClose=view.findViewById(R.id.dialog_iv_close);
        TextView tvOk=view.findViewById(R.id.dialog_tv_ok);
        TextView tvContent=view.findViewById(R.id.dialog_tv_content);
        // An empty title falls back to 提示 in normal weight, while a given title is drawn with fake
        // bold.
        if(TextUtils.isEmpty(title)){
            tvTitle.setText("提示");
        }else{
            tvTitle.setText(title);
            TextPaint paint =tvTitle.getPaint();
            paint.setFakeBoldText(true);
        }
        if(!TextUtils.isEmpty(message)){
            tvContent.setText(message);
        }
        tvClose.setOnClickListener(this);
        // OK runs only the caller's listener; nothing in this class dismisses the dialog on that
        // tap.
        tvOk.setOnClickListener(mClickListener);
        //设置是否可以点击其他地方消失
        setCancelable(false);
        setContentView(view);
        //设置点击其他地方不消失
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The close icon is the only view routed here; cancel() notifies any OnCancelListener
            // before the dialog goes away.
            case R.id.dialog_iv_close:
                cancel();
                dismiss();
                break;
            default:
                break;
        }
    }
}
