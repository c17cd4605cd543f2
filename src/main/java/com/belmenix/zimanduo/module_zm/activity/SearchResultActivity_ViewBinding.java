/*
 * Looks up the search input, the result list and the pull-to-refresh container under a root view
 * and stores them in SearchResultActivity's fields, then nulls those fields again on unbind.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.widget.ZmSearchInputView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.mEdtFilterView = Utils.findRequiredViewAsType(source, R.id.edt_search_view, "field 'mEdtFilterView'", ZmSearchInputView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtFilterView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
