/*
 * Shows a bottom dialog with one wheel over a copy of the given strings, and reports the picked
 * index and text when confirm is tapped. The wheel listener only stores the current index in
 * mIndex. The confirm button reads that index, checks it against the list and calls the listener.
 * Cancel, the blank area and the owner's ON_DESTROY (after setLifecycle) just dismiss.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmenix.zimanduo.R;
import com.dykj.module.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单列滚轮选择框: 从 items 里选一项, 点"确定"后回调选中项的下标(items 里的, 从 0 开始)和文字。
 */
public class ByWinWheelDialog extends Dialog implements LifecycleObserver {
    //滚轮上下各留的空白行数
    private static final int OFFSET = 2;

    public interface OnWheelSelectListener {
        void onSelected(int position, String item);
    }

    private final OnWheelSelectListener mListener;
    private final List<String> mItems = new ArrayList<>();
    /**
     * Starts at 0 to match the wheel's first selection, so confirming without scrolling picks the
     * first item.
     */
    private int mIndex = 0;

    public ByWinWheelDialog(Context context, OnWheelSelectListener listener, String title, List<String> items) {
        super(context, R.style.dialog_bottom);
        mListener = listener;
        if (items != null) {
            // Copied into mItems, so later changes to the caller's list do not change what the
            // wheel shows or reports; null gives an empty wheel.
            mItems.addAll(items);
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.by_win_wheel_dialog, null);
        dialogView.findViewById(R.id.window_blank).setOnClickListener(v -> dismiss());
        dialogView.findViewById(R.id.dialog_tv_cancel).setOnClickListener(v -> dismiss());
        ((TextView) dialogView.findViewById(R.id.window_title)).setText(title);
        dialogView.findViewById(R.id.dialog_tv_confirm).setOnClickListener(v -> {
            // An empty list or an index outside it reports nothing, and a null listener is
            // allowed.
            if (mListener != null && mIndex >= 0 && mIndex < mItems.size()) {
                mListener.onSelected(mIndex, mItems.get(mIndex));
            }
            dismiss();
        });

        WheelView wheelView = dialogView.findViewById(R.id.window_wheel1);
        wheelView.setOffset(OFFSET);
        wheelView.setItems(mItems);
        wheelView.setSeletion(0);
        // 回调的下标含上方空白行
        wheelView.setOnWheelViewListener((selectedIndex, item) -> mIndex = selectedIndex - OFFSET);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(dialogView);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public ByWinWheelDialog setLifecycle(Lifecycle lifecycle) {
        // Ties dismissal to the owner's ON_DESTROY; returning this lets the call be chained.
        lifecycle.addObserver(this);
        return this;
    }

    /**
     * 所属页面销毁时关闭
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        dismiss();
    }
}
