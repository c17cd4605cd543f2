/*
 * Binds the text view, progress bar and web view of DetailDescProductFragment by id, and nulls
 * them on unbind so the fragment holds no view references.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class DetailDescProductFragment_ViewBinding implements Unbinder {
  private DetailDescProductFragment target;

  public DetailDescProductFragment_ViewBinding(DetailDescProductFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks that id or the view has
    // another type.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'mTvDesc'", TextView.class);
    target.mDescProgressBar = Utils.findRequiredViewAsType(source, R.id.desc_progressBar, "field 'mDescProgressBar'", ProgressBar.class);
    target.mDescWebView = Utils.findRequiredViewAsType(source, R.id.desc_web_view, "field 'mDescWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    DetailDescProductFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mDescProgressBar = null;
    target.mDescWebView = null;
  }
}
