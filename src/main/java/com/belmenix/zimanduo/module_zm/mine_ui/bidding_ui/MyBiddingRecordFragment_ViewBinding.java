/*
 * Puts MyBiddingRecordFragment's list, refresh layout, search field and search button into its
 * fields, and sends search-button taps to its onViewClicked. unbind clears these references and
 * the listener again. The constructor needs each id in source, and a second unbind call throws.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBiddingRecordFragment_ViewBinding implements Unbinder {
  private MyBiddingRecordFragment target;

  /**
   * Holds the search button only so unbind can take its click listener off.
   */
  private View view7f08030b;

  public MyBiddingRecordFragment_ViewBinding(final MyBiddingRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mInputSiftView = Utils.findRequiredViewAsType(source, R.id.input_sift_view, "field 'mInputSiftView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sift_do_view, "field 'mSiftDoView' and method 'onViewClicked'");
    target.mSiftDoView = Utils.castView(view, R.id.sift_do_view, "field 'mSiftDoView'", TextView.class);
    view7f08030b = view;
    // Debouncing filters quick repeated taps, so a double tap does not run two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBiddingRecordFragment target = this.target;
    // Clearing target before the fields means any repeat call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mInputSiftView = null;
    target.mSiftDoView = null;

    // Removing the listener before dropping the reference keeps later taps from reaching the
    // released fragment.
    view7f08030b.setOnClickListener(null);
    view7f08030b = null;
  }
}
