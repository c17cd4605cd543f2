/*
 * Bottom popup holding a text field whose text goes to a ChatMsgCallBack when the send view is
 * tapped. The hint and the send click listener are both set in onShow, so each showing sets them
 * again. On a tap the popup is dismissed first, and then the callback gets the current text.
 */
package com.belmenix.zimanduo.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.belmenix.zimanduo.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 描述　: 自定义底部弹窗
 */
public class CustomEditTextBottomPopup extends BottomPopupView {
    private ChatMsgCallBack chatMsgCallBack;
    private String hintText;
    public CustomEditTextBottomPopup(@NonNull Context context,ChatMsgCallBack chatMsgCallBack) {
        super(context);
        this.chatMsgCallBack = chatMsgCallBack;
    }
    public CustomEditTextBottomPopup(@NonNull Context context, ChatMsgCallBack chatMsgCallBack, String hintText) {
        super(context);
        this.chatMsgCallBack = chatMsgCallBack;
        this.hintText = hintText;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

    }
    @Override
    protected void onShow() {
        super.onShow();
        // The hint is replaced only when one was passed in, so the layout's own hint stays
        // otherwise.
        if(!TextUtils.isEmpty(hintText)){
            EditText editMsg = findViewById(R.id.edit_msg);
            editMsg.setHint(hintText);
        }
        findViewById(R.id.tv_send).setOnClickListener((v) -> {
            dismiss();
            // The callback receives the raw, untrimmed text, which is an empty string when nothing
            // was typed.
            chatMsgCallBack.getMsg(getComment());
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
    public String getComment() {
        EditText editMsg = findViewById(R.id.edit_msg);
        return editMsg.getText().toString();
    }
    public interface ChatMsgCallBack {
        void getMsg(String msg);
    }
}
