/*
 * Connects a WebsiteDesc1Fragment to its layout: the constructor finds the title text view,
 * progress bar and web view by id in the root view and stores them in the fragment's fields.
 * Later, unbind nulls those same fields so the fragment stops holding the views.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class WebsiteDesc1Fragment_ViewBinding implements Unbinder {
  private WebsiteDesc1Fragment target;

  public WebsiteDesc1Fragment_ViewBinding(WebsiteDesc1Fragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mDescProgressBar = Utils.findRequiredViewAsType(source, R.id.desc_progressBar, "field 'mDescProgressBar'", ProgressBar.class);
    target.mDescWebView = Utils.findRequiredViewAsType(source, R.id.desc_web_view, "field 'mDescWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebsiteDesc1Fragment target = this.target;
    // After the first unbind, target is null, so any later call ends here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mDescProgressBar = null;
    target.mDescWebView = null;
  }
}
