/*
 * Binds the search screen's input view, history label, clear-history icon and two flex layouts to
 * SearchActivity's fields, and sends taps on the clear icon to onViewClicked. The clear icon is
 * also kept in viewClearLog so unbind can detach its listener after nulling the activity's fields.
 * unbind clears target first, so calling it again throws IllegalStateException.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.widget.ZmSearchInputView;
import com.google.android.flexbox.FlexboxLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewClearLog;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtFilterView = Utils.findRequiredViewAsType(source, R.id.edt_search_view, "field 'mEdtFilterView'", ZmSearchInputView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'mTvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_clear_log, "field 'mViewClearLog' and method 'onViewClicked'");
    target.mViewClearLog = Utils.castView(view, R.id.view_clear_log, "field 'mViewClearLog'", ImageView.class);
    viewClearLog = view;
    // Repeat taps that arrive in quick succession are dropped before they reach onViewClicked, and
    // onViewClicked checks the view id itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'mFlexBoxLayout'", FlexboxLayout.class);
    target.mFlexHotLayout = Utils.findRequiredViewAsType(source, R.id.flex_hot_layout, "field 'mFlexHotLayout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtFilterView = null;
    target.mTvHistory = null;
    target.mViewClearLog = null;
    target.mFlexBoxLayout = null;
    target.mFlexHotLayout = null;

    viewClearLog.setOnClickListener(null);
    viewClearLog = null;
  }
}
