/*
 * Binds the list fragment's recycler, refresh layout, filter box and search button from the
 * inflated layout. Clicks on the search button go to the fragment's onViewClicked. unbind nulls
 * those four fields and removes the click listener, and it may be called only once.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBuyAnyListFragment_ViewBinding implements Unbinder {
    private MyBuyAnyListFragment target;
    private View view7f08030b;

    /**
     * Each lookup is required and throws, naming the field, if the id is missing or the view has
     * another type.
     */
    public MyBuyAnyListFragment_ViewBinding(final MyBuyAnyListFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mInputSiftView = Utils.findRequiredViewAsType(source, R.id.input_sift_view, "field 'mInputSiftView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sift_do_view, "field 'mSiftDoView' and method 'onViewClicked'");
        target.mSiftDoView = Utils.castView(view, R.id.sift_do_view, "field 'mSiftDoView'", TextView.class);
        // Kept so that unbind can detach the listener, which holds the fragment through the
        // captured target.
        view7f08030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyBuyAnyListFragment target = this.target;
        // A repeated unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mInputSiftView = null;
        target.mSiftDoView = null;

        view7f08030b.setOnClickListener(null);
        view7f08030b = null;
    }
}
