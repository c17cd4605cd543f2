/*
 * Abstract BaseQuickAdapter base that defers two setup steps until it is attached to a
 * RecyclerView. At that point it takes its context from the RecyclerView and installs the
 * subclass's empty-state layout. It also provides two string helpers for binding values that may
 * be null or the literal text "null".
 */
package com.dykj.module.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 列表适配器基类：绑定到 RecyclerView 时取得 mContext，并设置 getEmptyView() 返回的空布局
 */
public abstract class FaAppBaseQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Stays null until onAttachedToRecyclerView runs, so subclasses can rely on it only after the
     * adapter is attached.
     */
    protected Context mContext;

    public FaAppBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FaAppBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 无数据时显示的布局，0 为不显示
     */
    protected abstract int getEmptyView();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        int emptyView = getEmptyView();
        // Skipped when the layout id is 0 or an empty view already exists, so an empty view set
        // earlier is not replaced and re-attaching does not set it twice.
        if (emptyView != 0 && !hasEmptyView()) {
            setEmptyView(emptyView);
        }
    }

    /**
     * null、"null" 转为 ""
     */
    protected String sNul(String s) {
        // Examples: null becomes "", "null" becomes "", "" stays "", and "abc" stays "abc".
        return s == null || TextUtils.equals("null", s) ? "" : s;
    }

    /**
     * null、""、"null" 转为 "0"
     */
    protected String sNul0(String s) {
        // Examples: null, "" and "null" all become "0", while "12" stays "12".
        return TextUtils.isEmpty(s) || TextUtils.equals("null", s) ? "0" : s;
    }
}
