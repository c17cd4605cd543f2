/*
 * Connects MyEnsureInfoActivity's annotated fields to the views in its layout and routes clicks on
 * the back icon and the two pay buttons to its onViewClicked. The constructor does every lookup at
 * once and fails with an exception naming the field when a required id is missing or has the wrong
 * type. unbind reverses the work: it clears the activity's fields, then detaches the listeners.
 * The three clickable views are kept in their own fields so their listeners can still be removed
 * after the activity's references are cleared.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyEnsureInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, and that null is how a second unbind is detected.
   */
  private MyEnsureInfoActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View paySafeView;

  private View payBackView;

  private View ivBackView;

  @UiThread
  public MyEnsureInfoActivity_ViewBinding(MyEnsureInfoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEnsureInfoActivity_ViewBinding(final MyEnsureInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup casts the view to the field's type, and the description string is what any
    // failure message reports.
    target.mTvMoneyUse = Utils.findRequiredViewAsType(source, R.id.tv_money_use, "field 'mTvMoneyUse'", TextView.class);
    target.mTvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'mTvMoneyAll'", TextView.class);
    target.mTvMoneyLock = Utils.findRequiredViewAsType(source, R.id.tv_money_lock, "field 'mTvMoneyLock'", TextView.class);
    // The view is found and cast separately here because the same instance also receives a click
    // listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay_safe, "field 'mTvPaySafe' and method 'onViewClicked'");
    target.mTvPaySafe = Utils.castView(view, R.id.tv_pay_safe, "field 'mTvPaySafe'", TextView.class);
    paySafeView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not open the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_back, "field 'mTvPayBack' and method 'onViewClicked'");
    target.mTvPayBack = Utils.castView(view, R.id.tv_pay_back, "field 'mTvPayBack'", TextView.class);
    payBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_record, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEnsureInfoActivity target = this.target;
    // Calling unbind a second time throws instead of failing later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before any field is touched.
    this.target = null;

    target.mTvMoneyUse = null;
    target.mTvMoneyAll = null;
    target.mTvMoneyLock = null;
    target.mTvPaySafe = null;
    target.mTvPayBack = null;
    target.mIvBack = null;
    target.mToolbar = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views holding the activity through the anonymous listeners,
    // which capture target.
    paySafeView.setOnClickListener(null);
    paySafeView = null;
    payBackView.setOnClickListener(null);
    payBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
