/*
 * Stand-in for com.lxj.xpopup.core.BottomPopupView (XPopup popup at the bottom of the window).
 * Why: XPopup (package com.lxj.xpopup) is not served. The popup covers the activity's window with
 * a shade and shows getImplLayoutId() at the bottom, full width.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void showWindow(PopupWindow window, View anchor) {
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        window.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }
}
