/*
 * Looks up the tab layout and view pager of ZmNewsTabFragment by id when constructed, and fails at
 * once if either view is missing or has the wrong type. unbind nulls both fields, and a second
 * call throws because target is already null.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.widget.xtablayout.XTabLayout;

public class ZmNewsTabFragment_ViewBinding implements Unbinder {
  private ZmNewsTabFragment target;

  public ZmNewsTabFragment_ViewBinding(ZmNewsTabFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ZmNewsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
