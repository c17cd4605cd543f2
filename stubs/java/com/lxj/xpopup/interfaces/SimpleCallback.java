/*
 * Stand-in for com.lxj.xpopup.interfaces.SimpleCallback (XPopup popup life-cycle callback).
 * Why: XPopup (package com.lxj.xpopup) is not served. Callers override the hooks they need.
 */
package com.lxj.xpopup.interfaces;

public class SimpleCallback {

    /** 弹窗内容第一次创建完（onCreate 之后） */
    public void onCreated() {
    }

    /** 弹窗显示出来 */
    public void onShow() {
    }

    /** 弹窗关闭 */
    public void onDismiss() {
    }
}
