/*
 * Binds BuyEasyFragment's view fields from a root view and sends clicks on the goods and price
 * filter labels to its onViewClicked. Each binding must run before the fragment uses these fields.
 * unbind clears the fields and removes the two click listeners.
 */
package com.belmenix.zimanduo.module_zm.main_ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.dykj.module.widget.FaAppTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyEasyFragment_ViewBinding implements Unbinder {
    private BuyEasyFragment target;

    /**
     * These are kept only so that unbind can detach the click listeners it set.
     */
    private View viewFilterGoods;
    private View viewFilterPrice;

    /**
     * findRequiredView fails when an id is absent from the layout, and the description string
     * names the field or method in that error.
     */
    public BuyEasyFragment_ViewBinding(BuyEasyFragment target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.fa_title_view, "field 'mToolBar'", FaAppTitleView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_filter_goods, "field 'mTvFilterGoods' and method 'onViewClicked'");
        target.mTvFilterGoods = Utils.castView(view, R.id.tv_filter_goods, "field 'mTvFilterGoods'", TextView.class);
        viewFilterGoods = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clicked) {
                                        target.onViewClicked(clicked);
                                    }
                                });

        view = Utils.findRequiredView(source, R.id.tv_filter_price, "field 'mTvFilterPrice' and method 'onViewClicked'");
        target.mTvFilterPrice = Utils.castView(view, R.id.tv_filter_price, "field 'mTvFilterPrice'", TextView.class);
        viewFilterPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clicked) {
                                        target.onViewClicked(clicked);
                                    }
                                });

        target.mLinearSift = Utils.findRequiredViewAsType(source, R.id.linear_sift, "field 'mLinearSift'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BuyEasyFragment target = this.target;
        // target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTvFilterGoods = null;
        target.mTvFilterPrice = null;
        target.mLinearSift = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // The listeners are removed so that these views no longer reference the fragment.
        viewFilterGoods.setOnClickListener(null);
        viewFilterGoods = null;
        viewFilterPrice.setOnClickListener(null);
        viewFilterPrice = null;
    }
}
