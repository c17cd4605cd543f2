/*
 * Stand-in for com.lxj.xpopup.XPopup (XPopup popup builder).
 * Why: XPopup (package com.lxj.xpopup) is not served. Builder collects the options the app sets
 * (anchor view, soft input, callback) and hands them to the custom popup in asCustom.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        private final Context mContext;
        private View mAtView;
        private boolean mAutoOpenSoftInput;
        private SimpleCallback mCallback;

        public Builder(Context context) {
            mContext = context;
        }

        /** 依附的 View：PartShadowPopupView 显示在它下方 */
        public Builder atView(View atView) {
            mAtView = atView;
            return this;
        }

        /** 显示时让第一个输入框获得焦点并弹出软键盘 */
        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            mAutoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            mCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setPopupOptions(mAtView, mAutoOpenSoftInput, mCallback);
            return popupView;
        }
    }
}
