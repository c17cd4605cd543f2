/*
 * Stand-in for com.lxj.xpopup.impl.PartShadowPopupView (XPopup drop-down under a view, with a
 * shade over the rest of the screen below it).
 * Why: XPopup (package com.lxj.xpopup) is not served. The popup opens right below the view given
 * to XPopup.Builder.atView, full width, showing getImplLayoutId() at its top and the shade down to
 * the bottom of the window. Touching the shade or anything above (the anchor row) closes it.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplGravity() {
        return Gravity.TOP;
    }

    @Override
    protected void showWindow(PopupWindow window, View anchor) {
        // 高度：从依附 View 的底边到窗口底部
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int height = anchor.getRootView().getHeight() - (location[1] + anchor.getHeight());
        window.setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showAsDropDown(anchor, 0, 0);
    }
}
