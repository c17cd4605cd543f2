/*
 * Binds the progress bar and the WebView of MySignConfirmFragment from the inflated layout, and
 * clears both fields on unbind.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class MySignConfirmFragment_ViewBinding implements Unbinder {
  private MySignConfirmFragment target;

  public MySignConfirmFragment_ViewBinding(MySignConfirmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, so the layout must
    // contain both views.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.sign_web_progress, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.sign_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MySignConfirmFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
