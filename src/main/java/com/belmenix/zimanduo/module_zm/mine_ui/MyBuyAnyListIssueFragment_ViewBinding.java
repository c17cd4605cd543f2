/*
 * Fills the fragment's four view fields from the inflated layout and routes clicks on sift_do_view
 * to onViewClicked; unbind undoes both. Each lookup throws if the id is missing or the view is not
 * of the expected type.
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

public class MyBuyAnyListIssueFragment_ViewBinding implements Unbinder {
  private MyBuyAnyListIssueFragment target;

  /**
   * Keeps the search button so unbind can remove its click listener after the fragment's fields
   * are cleared.
   */
  private View siftDoViewBound;

  public MyBuyAnyListIssueFragment_ViewBinding(final MyBuyAnyListIssueFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mInputSiftView = Utils.findRequiredViewAsType(source, R.id.input_sift_view, "field 'mInputSiftView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sift_do_view, "field 'mSiftDoView' and method 'onViewClicked'");
    target.mSiftDoView = Utils.castView(view, R.id.sift_do_view, "field 'mSiftDoView'", TextView.class);
    siftDoViewBound = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap runs only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBuyAnyListIssueFragment target = this.target;
    // Bindings can be cleared only once; a second unbind call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mInputSiftView = null;
    target.mSiftDoView = null;

    siftDoViewBound.setOnClickListener(null);
    siftDoViewBound = null;
  }
}
