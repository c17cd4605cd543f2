/*
 * Butter Knife binding for SplashActivity. The constructor finds the splash image and guide pager
 * in the given view, by default the window's decor view, and assigns them to the activity's
 * fields; unbind clears those fields again.
 */
package com.belmenix.zimanduo;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'imgPicture'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPicture = null;
    target.viewPager = null;
  }
}
