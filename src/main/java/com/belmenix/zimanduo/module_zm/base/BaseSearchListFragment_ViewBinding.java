/*
 * Binds BaseSearchListFragment's views. The constructor looks up four views by id in the given
 * root, assigns them to the fragment's fields, and gives the sift button a debounced click that
 * calls onViewClicked. The button is also kept in view7f0902ce so unbind can detach that listener.
 * unbind clears the target and every bound field, and may run only once.
 */
package com.belmenix.zimanduo.module_zm.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseSearchListFragment_ViewBinding implements Unbinder {
  private BaseSearchListFragment target;

  private View view7f0902ce;

  @UiThread
  public BaseSearchListFragment_ViewBinding(final BaseSearchListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mInputSiftView = Utils.findRequiredViewAsType(source, R.id.input_sift_view, "field 'mInputSiftView'", EditText.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the click listener; the description text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.sift_do_view, "field 'mSiftDoView' and method 'onViewClicked'");
    target.mSiftDoView = Utils.castView(view, R.id.sift_do_view, "field 'mSiftDoView'", TextView.class);
    view7f0902ce = view;
    // ButterKnife's debouncing listener drops a click that follows another in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchListFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mInputSiftView = null;
    target.mSiftDoView = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
  }
}
