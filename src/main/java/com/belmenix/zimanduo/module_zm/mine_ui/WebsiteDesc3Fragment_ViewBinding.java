/*
 * Connects a WebsiteDesc3Fragment to its layout: the constructor finds eleven views by id in the
 * root view and writes them into the fragment's fields. These are the title, four unit and four
 * info text views, the progress bar and the web view. unbind sets the same eleven fields back to
 * null so the fragment stops holding them.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class WebsiteDesc3Fragment_ViewBinding implements Unbinder {
  private WebsiteDesc3Fragment target;

  public WebsiteDesc3Fragment_ViewBinding(WebsiteDesc3Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root view or names a view of another type,
    // so every one of these ids must exist in the fragment's layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'mTvUnit1'", TextView.class);
    target.mTvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'mTvInfo1'", TextView.class);
    target.mTvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'mTvUnit2'", TextView.class);
    target.mTvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'mTvInfo2'", TextView.class);
    target.mTvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field 'mTvUnit3'", TextView.class);
    target.mTvInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_info3, "field 'mTvInfo3'", TextView.class);
    target.mTvUnit4 = Utils.findRequiredViewAsType(source, R.id.tv_unit4, "field 'mTvUnit4'", TextView.class);
    target.mTvInfo4 = Utils.findRequiredViewAsType(source, R.id.tv_info4, "field 'mTvInfo4'", TextView.class);
    target.mDescProgressBar = Utils.findRequiredViewAsType(source, R.id.desc_progressBar, "field 'mDescProgressBar'", ProgressBar.class);
    target.mDescWebView = Utils.findRequiredViewAsType(source, R.id.desc_web_view, "field 'mDescWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebsiteDesc3Fragment target = this.target;
    // After the first unbind, target is null, so any later call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvUnit1 = null;
    target.mTvInfo1 = null;
    target.mTvUnit2 = null;
    target.mTvInfo2 = null;
    target.mTvUnit3 = null;
    target.mTvInfo3 = null;
    target.mTvUnit4 = null;
    target.mTvInfo4 = null;
    target.mDescProgressBar = null;
    target.mDescWebView = null;
  }
}
