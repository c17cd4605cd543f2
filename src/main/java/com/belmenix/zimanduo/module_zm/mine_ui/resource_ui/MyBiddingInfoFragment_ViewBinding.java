/*
 * Binds the three annotated views of MyBiddingInfoFragment by id from the given root view, and
 * clears them again on unbind. The constructor has to run before the fragment uses those fields,
 * and each binding can be unbound only once.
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

public class MyBiddingInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private MyBiddingInfoFragment target;

  @UiThread
  public MyBiddingInfoFragment_ViewBinding(MyBiddingInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, and names the field in its message.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRecyclerInfo = Utils.findRequiredViewAsType(source, R.id.recycler_info, "field 'mRecyclerInfo'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBiddingInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mTvState = null;
    target.mRecyclerInfo = null;
    target.mRefreshLayout = null;
  }
}
