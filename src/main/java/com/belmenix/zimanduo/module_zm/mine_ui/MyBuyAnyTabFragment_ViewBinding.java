/*
 * Fills the tab fragment's tab layout and pager fields from the inflated layout, throwing if
 * either id is missing or has the wrong type, and sets both fields back to null in unbind.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.widget.xtablayout.XTabLayout;

public class MyBuyAnyTabFragment_ViewBinding implements Unbinder {
  private MyBuyAnyTabFragment target;

  public MyBuyAnyTabFragment_ViewBinding(MyBuyAnyTabFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyBuyAnyTabFragment target = this.target;
    // A second unbind call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
