/*
 * Binds the four views of ZmNewsDetailFragment by id when constructed and nulls them on unbind,
 * and none of the views gets a listener. Each lookup throws if its id is missing from source or
 * the view has the wrong type. Calling unbind a second time throws because target is already null.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;

public class ZmNewsDetailFragment_ViewBinding implements Unbinder {
  private ZmNewsDetailFragment target;

  public ZmNewsDetailFragment_ViewBinding(ZmNewsDetailFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvImgInfo = Utils.findRequiredViewAsType(source, R.id.iv_img_info, "field 'mIvImgInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZmNewsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding as cleared for the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvContent = null;
    target.mIvImgInfo = null;
  }
}
