/*
 * Binds the fragment's views from the inflated root into its fields, and routes taps on the two
 * filter labels to onViewClicked through debouncing listeners. The constructor must run before the
 * fragment uses those fields. unbind reverses it by nulling the fields and detaching the click
 * listeners, and it can run only once.
 */
package com.belmenix.zimanduo.module_zm.main_ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.dykj.module.widget.FaAppTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BiddingHallFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private BiddingHallFragment target;

  /**
   * Both filter views are kept here so that unbind can still remove their click listeners after
   * the target's fields are nulled.
   */
  private View filterGoodsView;

  private View filterPriceView;

  public BiddingHallFragment_ViewBinding(final BiddingHallFragment target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.fa_title_view, "field 'mToolBar'", FaAppTitleView.class);
    View view;
    // A missing id makes findRequiredView throw, with the field and method names in the message.
    view = Utils.findRequiredView(source, R.id.tv_filter_goods, "field 'mTvFilterGoods' and method 'onViewClicked'");
    target.mTvFilterGoods = Utils.castView(view, R.id.tv_filter_goods, "field 'mTvFilterGoods'", TextView.class);
    filterGoodsView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_price, "field 'mTvFilterPrice' and method 'onViewClicked'");
    target.mTvFilterPrice = Utils.castView(view, R.id.tv_filter_price, "field 'mTvFilterPrice'", TextView.class);
    filterPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLinearSift = Utils.findRequiredViewAsType(source, R.id.linear_sift, "field 'mLinearSift'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHomeRelative = Utils.findRequiredViewAsType(source, R.id.hall_parent_layout, "field 'mHomeRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BiddingHallFragment target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvFilterGoods = null;
    target.mTvFilterPrice = null;
    target.mLinearSift = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mHomeRelative = null;

    filterGoodsView.setOnClickListener(null);
    filterGoodsView = null;
    filterPriceView.setOnClickListener(null);
    filterPriceView = null;
  }
}
