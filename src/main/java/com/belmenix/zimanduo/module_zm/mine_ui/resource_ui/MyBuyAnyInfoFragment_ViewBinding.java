/*
 * Binds the fragment's three view fields to views found by id under the given root, and clears
 * them again. Each lookup is required and typed, so a missing view or a wrong type fails in the
 * constructor. unbind drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.resource_ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBuyAnyInfoFragment_ViewBinding implements Unbinder {
  private MyBuyAnyInfoFragment target;

  public MyBuyAnyInfoFragment_ViewBinding(MyBuyAnyInfoFragment target, View source) {
    this.target = target;

    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRecyclerInfo = Utils.findRequiredViewAsType(source, R.id.recycler_info, "field 'mRecyclerInfo'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyBuyAnyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mRecyclerInfo = null;
    target.mRefreshLayout = null;
  }
}
