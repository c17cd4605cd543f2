/*
 * Fills the five view fields of TransportationSendFragment from the inflated layout by id and sets
 * them back to null in unbind. Each lookup is required, so a layout missing any of these ids fails
 * while binding. No click listeners are attached, so unbind has only fields to clear.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class TransportationSendFragment_ViewBinding implements Unbinder {
    private TransportationSendFragment target;

    public TransportationSendFragment_ViewBinding(TransportationSendFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvImgDesc = Utils.findRequiredViewAsType(source, R.id.iv_img_desc, "field 'mIvImgDesc'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mDescProgressBar = Utils.findRequiredViewAsType(source, R.id.desc_progressBar, "field 'mDescProgressBar'", ProgressBar.class);
        target.mDescWebView = Utils.findRequiredViewAsType(source, R.id.desc_web_view, "field 'mDescWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        TransportationSendFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvImgDesc = null;
        target.mTvContent = null;
        target.mDescProgressBar = null;
        target.mDescWebView = null;
    }
}
