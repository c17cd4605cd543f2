/*
 * Callback for an operation on a list item, given its position, title and operation.
 */
package com.belmenix.zimanduo.widget;

/**
 * 操作事件
 */
public interface OnItemOperateListener {
    void instruct(int position, String title, String oper);
}
