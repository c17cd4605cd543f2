/*
 * Binds the three annotated views of MyBiddingRecordInfoFragment by id from the given root view,
 * and nulls them on unbind. The constructor has to run before the fragment touches those fields,
 * and unbind can be called only once per binding.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.resource_ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBiddingRecordInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards marks the binding as already cleared.
   */
  private MyBiddingRecordInfoFragment target;

  @UiThread
  public MyBiddingRecordInfoFragment_ViewBinding(MyBiddingRecordInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another type, and its
    // message names the field.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRecyclerInfo = Utils.findRequiredViewAsType(source, R.id.recycler_info, "field 'mRecyclerInfo'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBiddingRecordInfoFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the destroyed view tree.
    target.mTvState = null;
    target.mRecyclerInfo = null;
    target.mRefreshLayout = null;
  }
}
