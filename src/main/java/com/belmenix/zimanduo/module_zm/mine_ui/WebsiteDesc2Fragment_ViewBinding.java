/*
 * Connects a WebsiteDesc2Fragment to its layout: the constructor finds the title and content text
 * views, the progress bar and the web view by id in the root view and writes them into the
 * fragment's fields. unbind nulls the same four fields.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class WebsiteDesc2Fragment_ViewBinding implements Unbinder {
  private WebsiteDesc2Fragment target;

  public WebsiteDesc2Fragment_ViewBinding(WebsiteDesc2Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or names a view of another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mDescProgressBar = Utils.findRequiredViewAsType(source, R.id.desc_progressBar, "field 'mDescProgressBar'", ProgressBar.class);
    target.mDescWebView = Utils.findRequiredViewAsType(source, R.id.desc_web_view, "field 'mDescWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebsiteDesc2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mDescProgressBar = null;
    target.mDescWebView = null;
  }
}
