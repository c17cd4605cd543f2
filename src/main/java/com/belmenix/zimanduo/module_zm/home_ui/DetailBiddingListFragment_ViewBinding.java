/*
 * Binds the recycler view and refresh layout of DetailBiddingListFragment from its inflated layout
 * and clears them again on unbind.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailBiddingListFragment_ViewBinding implements Unbinder {
  private DetailBiddingListFragment target;

  public DetailBiddingListFragment_ViewBinding(DetailBiddingListFragment target, View source) {
    this.target = target;

    // Looks the view up by id and casts it; the quoted field name is used in the error raised when
    // the view is missing or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DetailBiddingListFragment target = this.target;
    // Unbinding is allowed once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
