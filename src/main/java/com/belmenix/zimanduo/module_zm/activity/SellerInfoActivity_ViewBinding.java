/*
 * Binds fourteen views of SellerInfoActivity from a root view into its fields. Five of them
 * (description toggle, name, phone, WeChat, QQ) also forward clicks to the activity's
 * onViewClicked through debouncing listeners. Those five views are kept in this binder's own
 * fields so unbind can detach their listeners after the activity's fields have been nulled.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.dykj.module.widget.FaAppTitleView;
import com.makeramen.roundedimageview.RoundedImageView;

public class SellerInfoActivity_ViewBinding implements Unbinder {
  private SellerInfoActivity target;

  /**
   * Kept separately because unbind clears the activity's fields first and still needs these views
   * to remove their click listeners.
   */
  private View tvContentLineView;
  private View tvLinkNameView;
  private View tvLinkPhoneView;
  private View tvLinkWxView;
  private View tvLinkQqView;

  public SellerInfoActivity_ViewBinding(SellerInfoActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SellerInfoActivity_ViewBinding(final SellerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBgPic = Utils.findRequiredViewAsType(source, R.id.iv_bg_pic, "field 'mIvBgPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_count_info, "field 'mTvCountInfo'", TextView.class);
    target.mTvCountRing = Utils.findRequiredViewAsType(source, R.id.tv_count_ring, "field 'mTvCountRing'", TextView.class);
    target.mTvCountFollow = Utils.findRequiredViewAsType(source, R.id.tv_count_follow, "field 'mTvCountFollow'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // Clickable views are found once as plain Views and then cast, so one lookup serves both the
    // field and the listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_content_all, "field 'mTvContentLine' and method 'onViewClicked'");
    target.mTvContentLine = Utils.castView(view, R.id.tv_content_all, "field 'mTvContentLine'", TextView.class);
    tvContentLineView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_name, "field 'mTvLinkName' and method 'onViewClicked'");
    target.mTvLinkName = Utils.castView(view, R.id.tv_link_name, "field 'mTvLinkName'", TextView.class);
    tvLinkNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_phone, "field 'mTvLinkPhone' and method 'onViewClicked'");
    target.mTvLinkPhone = Utils.castView(view, R.id.tv_link_phone, "field 'mTvLinkPhone'", TextView.class);
    tvLinkPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_wx, "field 'mTvLinkWx' and method 'onViewClicked'");
    target.mTvLinkWx = Utils.castView(view, R.id.tv_link_wx, "field 'mTvLinkWx'", TextView.class);
    tvLinkWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_qq, "field 'mTvLinkQq' and method 'onViewClicked'");
    target.mTvLinkQq = Utils.castView(view, R.id.tv_link_qq, "field 'mTvLinkQq'", TextView.class);
    tvLinkQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar and the title bar take no clicks here, so they are bound by type only.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", RoundedImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.fa_title_view, "field 'mToolBar'", FaAppTitleView.class);
  }

  @Override
  public void unbind() {
    SellerInfoActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing
    // already-cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBgPic = null;
    target.mTvName = null;
    target.mTvArea = null;
    target.mTvCountInfo = null;
    target.mTvCountRing = null;
    target.mTvCountFollow = null;
    target.mTvContent = null;
    target.mTvContentLine = null;
    target.mTvLinkName = null;
    target.mTvLinkPhone = null;
    target.mTvLinkWx = null;
    target.mTvLinkQq = null;
    target.mIvUserAvatar = null;
    target.mToolBar = null;

    // Removing the anonymous listeners drops their references to the activity held by these views.
    tvContentLineView.setOnClickListener(null);
    tvContentLineView = null;
    tvLinkNameView.setOnClickListener(null);
    tvLinkNameView = null;
    tvLinkPhoneView.setOnClickListener(null);
    tvLinkPhoneView = null;
    tvLinkWxView.setOnClickListener(null);
    tvLinkWxView = null;
    tvLinkQqView.setOnClickListener(null);
    tvLinkQqView = null;
  }
}
