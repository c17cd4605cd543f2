/*
 * Runs a bottom dialog of one to three linked wheels, where each wheel lists the children of the
 * item picked on the wheel above. Scrolling a wheel goes through select, which records the index,
 * empties every wheel below and asks the subclass for the next level. The data comes back later
 * through setData, which matches it to a level by the parent code and then selects its first item,
 * so one change ripples down level by level. mLists and mIndexes hold the items shown and the
 * picked index for each level.
 */
package com.belmenix.zimanduo.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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
 * 底部多级联动滚轮(ByWinWheel2Dialog 省/市, ByWinWheel3Dialog 省/市/区)的共用部分。每一级的数据由调用方加载:
 * 一级的选中项变化时 loadLevel(它的编码) 要下一级, 调用方拿到后用 setData(列表, 同一个编码) 交回来。
 * 点"确定"且第一级有选中时 onConfirm(每级选中项, 没有的为 null)。
 */
public abstract class ByWinAreaWheelDialog<T> extends Dialog implements LifecycleObserver {
    //滚轮上下各留的空白行数
    private static final int OFFSET = 2;
    /**
     * One id per level, so levels may not exceed three, and the inflated layout must contain the
     * ids for the levels it uses.
     */
    private static final int[] WHEEL_IDS = {R.id.window_wheel1, R.id.window_wheel2, R.id.window_wheel3};

    private final WheelView[] mWheels;
    private final List<List<T>> mLists = new ArrayList<>();
    /**
     * Picked index per level into mLists, or -1 when that level has no pick or its list is empty.
     */
    private final int[] mIndexes;

    ByWinAreaWheelDialog(Context context, int layoutId, int levels, String title) {
        super(context, R.style.dialog_bottom);
        View dialogView = LayoutInflater.from(context).inflate(layoutId, null);
        dialogView.findViewById(R.id.window_blank).setOnClickListener(v -> dismiss());
        dialogView.findViewById(R.id.dialog_tv_cancel).setOnClickListener(v -> dismiss());
        ((TextView) dialogView.findViewById(R.id.window_title)).setText(title);
        dialogView.findViewById(R.id.dialog_tv_confirm).setOnClickListener(v -> confirm());

        mWheels = new WheelView[levels];
        mIndexes = new int[levels];
        for (int i = 0; i < levels; i++) {
            // Copied to a final local so each listener lambda keeps its own level.
            final int level = i;
            mLists.add(new ArrayList<>());
            mIndexes[i] = -1;
            mWheels[i] = dialogView.findViewById(WHEEL_IDS[i]);
            mWheels[i].setOffset(OFFSET);
            mWheels[i].setItems(names(mLists.get(i)));
            // 回调的下标含上方空白行
            mWheels[i].setOnWheelViewListener((selectedIndex, item) -> select(level, selectedIndex - OFFSET));
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(dialogView);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    //加载 parentCode 的下一级 ("" 为第一级)
    abstract void loadLevel(String parentCode);

    //点"确定"时每级的选中项, 没有的一级为 null
    abstract void onConfirm(List<T> picked);

    abstract String id(T bean);

    abstract String name(T bean);

    public ByWinAreaWheelDialog<T> setLifecycle(Lifecycle lifecycle) {
        // Registering makes destroy run when the owner is destroyed, and returning this lets the
        // call be chained after the constructor.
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

    /**
     * 交回一级数据: parentCode 为 "" 是第一级; 等于某一级当前选中项编码的是它的下一级;
     * 其他(已经换了上一级之后才回来的旧数据)不用
     */
    public void setData(List<T> list, String parentCode) {
        List<T> data = list == null ? new ArrayList<>() : list;
        // An empty code means level 0; otherwise the loop looks for the level whose parent, the
        // item picked one level up, has this code.
        int level = TextUtils.isEmpty(parentCode) ? 0 : -1;
        for (int i = 1; level < 0 && i < mWheels.length; i++) {
            // Example: with province index 2 picked and its id equal to parentCode, i is 1 and the
            // list goes to the city wheel; if another province has been picked since, nothing
            // matches and the list is dropped.
            if (mIndexes[i - 1] >= 0 && parentCode.equals(id(mLists.get(i - 1).get(mIndexes[i - 1])))) {
                level = i;
            }
        }
        if (level < 0) {
            return;
        }
        mLists.set(level, data);
        mWheels[level].setItems(names(data));
        mWheels[level].setSeletion(0);
        if (level == mWheels.length - 1) {
            mIndexes[level] = data.isEmpty() ? -1 : 0;
        } else {
            // Reset before select so its same-index check does not skip loading the next level
            // when the new list's first item is again index 0.
            mIndexes[level] = -1;
            // Picking the first item loads the level below, or clears it when the new list is
            // empty.
            select(level, 0);
        }
    }

    private void select(int level, int index) {
        // Out of range covers -1, an empty list and any index past the end.
        boolean inRange = index >= 0 && index < mLists.get(level).size();
        if (level == mWheels.length - 1) {
            mIndexes[level] = inRange ? index : -1;
            return;
        }
        if (!inRange) {
            mIndexes[level] = -1;
            clearFrom(level + 1);
            return;
        }
        // Reporting the index already picked keeps the lower levels as they are and sends no new
        // load request.
        if (index == mIndexes[level]) {
            return;
        }
        mIndexes[level] = index;
        // Lower levels are emptied before the load, so the old children are never shown or
        // confirmed under the new parent.
        clearFrom(level + 1);
        loadLevel(id(mLists.get(level).get(index)));
    }

    private void clearFrom(int level) {
        for (int i = level; i < mWheels.length; i++) {
            mLists.set(i, new ArrayList<>());
            mIndexes[i] = -1;
            mWheels[i].setItems(names(mLists.get(i)));
        }
    }

    private void confirm() {
        // Nothing is reported until the first level has a pick, and the dialog closes either way.
        if (mIndexes[0] >= 0) {
            List<T> picked = new ArrayList<>();
            for (int i = 0; i < mWheels.length; i++) {
                // The list always has one entry per level, with null where that level has no pick.
                picked.add(mIndexes[i] >= 0 ? mLists.get(i).get(mIndexes[i]) : null);
            }
            onConfirm(picked);
        }
        dismiss();
    }

    private List<String> names(List<T> list) {
        List<String> names = new ArrayList<>();
        for (T bean : list) {
            names.add(name(bean));
        }
        return names;
    }
}
