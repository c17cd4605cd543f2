/*
 * Connects MyInfoPlatformActivity's title bar, ViewPager and agreement link to views in its layout
 * and routes link clicks to onViewClicked. unbind clears those fields and removes the listener.
 * The link view is kept in its own field so its listener can be detached after the activity's
 * reference is cleared.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.dykj.module.widget.FaAppTitleView;

public class MyInfoPlatformActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here means the bindings are already gone.
   */
  private MyInfoPlatformActivity target;

  private View shareInfoView;

  @UiThread
  public MyInfoPlatformActivity_ViewBinding(MyInfoPlatformActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoPlatformActivity_ViewBinding(final MyInfoPlatformActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.fa_title_view, "field 'mToolBar'", FaAppTitleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Fails with an exception naming the field and the method when the link id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_share_info, "field 'mTvShareInfo' and method 'onViewClicked'");
    target.mTvShareInfo = Utils.castView(view, R.id.tv_share_info, "field 'mTvShareInfo'", TextView.class);
    shareInfoView = view;
    // Repeated taps are debounced, so a quick double tap starts only one userAbout request.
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
    MyInfoPlatformActivity target = this.target;
    // A second unbind throws rather than failing on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mViewPager = null;
    target.mTvShareInfo = null;

    // Detaching the listener drops the reference the anonymous listener holds to the activity.
    shareInfoView.setOnClickListener(null);
    shareInfoView = null;
  }
}
