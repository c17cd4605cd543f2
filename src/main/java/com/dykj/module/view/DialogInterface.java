/*
 * Declares a single no-argument callback run when a dialog is confirmed.
 */
package com.dykj.module.view;

/**
 * 弹窗确认后的回调
 */
public interface DialogInterface {
    void callBack();
}
