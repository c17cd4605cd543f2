/*
 * Builds and shows one custom-layout Dialog at a time through a shared builder. with() resets
 * every setting, the setters fill them in, and show() inflates the layout, styles the window,
 * hands the view to the ViewInterface, then clears the context and callback. The shown dialog is
 * kept in a static field, so a new show() and the static dismiss() both close it first. Because
 * show() nulls the context, each dialog needs its own with() call; a repeated show() without it
 * does nothing.
 */
package com.dykj.module.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dykj.module.R;

/**
 * 自定义布局弹窗（同一时间只有一个）：
 * DialogUtils.getInstance().with(ctx).setlayoutPosition(..).setlayoutId(..)
 * .setOnChildViewclickListener(..).show()，关闭用 DialogUtils.dismiss()。
 */
public class DialogUtils {

    /**
     * Created on the first getInstance() call; the builder fields below live on it, so every
     * caller shares one configuration in progress.
     */
    private static DialogUtils sInstance;
    /** 当前显示的弹窗 */
    private static Dialog sDialog;

    private Context mContext;
    private int mPosition;
    private int mAnimaType;
    private int mLayoutId;
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    private ViewInterface mViewInterface;

    /** 布局加载后交给调用方绑定点击等 */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private DialogUtils() {
    }

    public static synchronized DialogUtils getInstance() {
        if (sInstance == null) {
            sInstance = new DialogUtils();
        }
        return sInstance;
    }

    /** 开始配置一个新弹窗，之前的配置清空 */
    public DialogUtils with(Context context) {
        // Defaults are center gravity and animation type 0, so a bare with().setlayoutId().show()
        // sits at the center but uses the DykjDialogBottom style.
        mContext = context;
        mPosition = Gravity.CENTER;
        mAnimaType = 0;
        mLayoutId = 0;
        mPaddingLeft = mPaddingTop = mPaddingRight = mPaddingBottom = 0;
        mViewInterface = null;
        return this;
    }

    /** 弹窗位置，如 Gravity.BOTTOM、Gravity.CENTER */
    public DialogUtils setlayoutPosition(int gravity) {
        mPosition = gravity;
        return this;
    }

    /** 出现/消失动画：0 从底部滑入滑出，1 居中缩放淡入淡出 */
    public DialogUtils setlayoutAnimaType(int animaType) {
        mAnimaType = animaType;
        return this;
    }

    /** 弹窗布局 */
    public DialogUtils setlayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    /** 弹窗窗口四边留白（px） */
    public DialogUtils setlayoutPading(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        return this;
    }

    public DialogUtils setOnChildViewclickListener(ViewInterface viewInterface) {
        mViewInterface = viewInterface;
        return this;
    }

    /** 显示，可点返回键或弹窗外关闭 */
    public void show() {
        show(true);
    }

    /**
     * 显示
     *
     * @param cancelable 能否点返回键或弹窗外关闭
     */
    public void show(boolean cancelable) {
        // After a show() the context is null, so a second show() without a new with() returns
        // here.
        if (mContext == null || mLayoutId == 0) {
            return;
        }
        // A finishing Activity gets no new dialog.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // 同一时间只有一个弹窗
        dismiss();
        // Only 0 is tested: 0 picks DykjDialogBottom, and any other value, such as 1 or 5, picks
        // DykjDialogCenter.
        Dialog dialog = new Dialog(mContext, mAnimaType == 0 ? R.style.DykjDialogBottom : R.style.DykjDialogCenter);
        // Inflated with no parent, so layout params on the layout's root are dropped.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Padding on the decor view leaves pixel space between the window edge and the
            // content.
            window.getDecorView().setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
            window.setGravity(mPosition);
            // Full width and content height; with Gravity.BOTTOM the dialog lies along the bottom
            // edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Clears the static slot only if it still holds this dialog: a dialog closed by a later
        // show() may report its dismissal after the newer one is stored, and must not clear it.
        dialog.setOnDismissListener(d -> {
            if (sDialog == d) {
                sDialog = null;
            }
        });
        sDialog = dialog;
        if (mViewInterface != null) {
            // Runs before dialog.show(), so clicks are bound before the dialog is visible; the
            // layout id lets one callback serve several layouts.
            mViewInterface.getChildView(view, mLayoutId);
        }
        // 配置用完即清，单例不再持有页面
        mContext = null;
        mViewInterface = null;
        dialog.show();
    }

    /** 关闭当前弹窗，没有时不做任何事 */
    public static void dismiss() {
        // The slot is cleared before dismissing, so even a dismiss that throws leaves no reference
        // behind.
        Dialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所在页面已销毁
            }
        }
    }
}
