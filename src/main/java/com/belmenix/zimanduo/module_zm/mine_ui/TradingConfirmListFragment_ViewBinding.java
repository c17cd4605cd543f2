/*
 * Finds the fragment's four view fields in its inflated layout by id, wires the search button's
 * clicks to onViewClicked, and undoes both in unbind. Each lookup is required, so a layout missing
 * one of these ids fails while binding.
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

public class TradingConfirmListFragment_ViewBinding implements Unbinder {
    private TradingConfirmListFragment target;

    /**
     * Holds the search button so unbind can remove its click listener.
     */
    private View view7f08030b;

    public TradingConfirmListFragment_ViewBinding(final TradingConfirmListFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mInputSiftView = Utils.findRequiredViewAsType(source, R.id.input_sift_view, "field 'mInputSiftView'", EditText.class);
        // One lookup serves both the field and the click method, so the view is found as a plain
        // View and cast afterwards.
        view = Utils.findRequiredView(source, R.id.sift_do_view, "field 'mSiftDoView' and method 'onViewClicked'");
        target.mSiftDoView = Utils.castView(view, R.id.sift_do_view, "field 'mSiftDoView'", TextView.class);
        view7f08030b = view;
        // The debouncing listener filters repeated rapid taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TradingConfirmListFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mInputSiftView = null;
        target.mSiftDoView = null;

        // Removing the listener drops the button's reference back to the fragment.
        view7f08030b.setOnClickListener(null);
        view7f08030b = null;
    }
}
