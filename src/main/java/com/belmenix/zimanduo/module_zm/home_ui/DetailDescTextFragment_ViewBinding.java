/*
 * Binds the text view, progress bar and web view of DetailDescTextFragment by their ids, and
 * releases them on unbind.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class DetailDescTextFragment_ViewBinding implements Unbinder {
  private DetailDescTextFragment target;

  public DetailDescTextFragment_ViewBinding(DetailDescTextFragment target, View source) {
    this.target = target;

    // Each lookup must succeed, and the quoted field name is reported if the id is missing or the
    // view has the wrong type.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mTvDesc'", TextView.class);
    target.mDescProgressBar = Utils.findRequiredViewAsType(source, R.id.desc_progressBar, "field 'mDescProgressBar'", ProgressBar.class);
    target.mDescWebView = Utils.findRequiredViewAsType(source, R.id.desc_web_view, "field 'mDescWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    DetailDescTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mTvDesc = null;
    target.mDescProgressBar = null;
    target.mDescWebView = null;
  }
}
