/*
 * Stand-in for com.lxj.xpopup.core.BasePopupView (XPopup base of all popups).
 * Why: XPopup (package com.lxj.xpopup) is not served. This small replacement shows the popup in a
 * real android.widget.PopupWindow whose content is this view: the first show() inflates
 * getImplLayoutId() and runs onCreate(); every show() runs onShow(); dismiss() (or back, or a touch
 * on the shade or outside) closes it and runs onDismiss(). The XPopup.Builder callback gets the
 * same hooks. A popup can be shown again after it was dismissed.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {

    /** 弹窗下面的半透明阴影 */
    private static final int SHADE_COLOR = 0x80000000;

    private View mAtView;
    private boolean mAutoOpenSoftInput;
    private SimpleCallback mCallback;
    private boolean mCreated;
    private PopupWindow mWindow;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(SHADE_COLOR);
        // 点在阴影上（内容以外）就关闭
        setOnClickListener(v -> dismiss());
    }

    /** XPopup.Builder 设置的选项 */
    public void setPopupOptions(View atView, boolean autoOpenSoftInput, SimpleCallback callback) {
        mAtView = atView;
        mAutoOpenSoftInput = autoOpenSoftInput;
        mCallback = callback;
    }

    protected View getAtView() {
        return mAtView;
    }

    protected abstract int getImplLayoutId();

    /** 弹窗内容在窗口里的位置（Gravity.BOTTOM / Gravity.TOP），宽度铺满 */
    protected abstract int getImplGravity();

    /** 把已准备好的窗口显示出来 */
    protected abstract void showWindow(PopupWindow window, View windowToken);

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (mWindow != null && mWindow.isShowing()) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            // 放弹窗内容的容器，getImplLayoutId() 加载进去
            FrameLayout container = new FrameLayout(getContext());
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, getImplGravity()));
            // 内容区自己消费点击，不会当作点在阴影上
            container.setClickable(true);
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
            onCreate();
            if (mCallback != null) {
                mCallback.onCreated();
            }
        }
        if (mWindow == null) {
            mWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mWindow.setBackgroundDrawable(new ColorDrawable(0));
            mWindow.setOutsideTouchable(true);
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mWindow.setOnDismissListener(() -> {
                onDismiss();
                if (mCallback != null) {
                    mCallback.onDismiss();
                }
            });
        }
        // No show or dismiss animation runs here, unlike XPopup. Any tap on the shade closes the
        // popup, since the constructor's click listener has no option to keep it open.
        showWindow(mWindow, mAtView != null ? mAtView : activity.getWindow().getDecorView());
        onShow();
        if (mCallback != null) {
            mCallback.onShow();
        }
        if (mAutoOpenSoftInput) {
            EditText editText = findFirstEditText(this);
            if (editText != null) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
        return this;
    }

    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
