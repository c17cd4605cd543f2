/*
 * Binds the view fields of a ProductDetailBiddingActivity to views looked up by id under a root
 * view. It also routes clicks on five of them (reduce, add, apply-buy, focus, remind) to the
 * activity's single onViewClicked handler through ButterKnife's debouncing listener. Each lookup
 * is "required", so ButterKnife throws when an id is missing from the layout or the view has a
 * different class; the constructor therefore has to run after the activity's content view exists.
 * unbind undoes the binding: it nulls every bound field on the activity, detaches the five click
 * listeners and drops its own reference, so it works only once.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.view.countdown.CountdownView;
import com.belmenix.zimanduo.widget.ZmProductInfoView;
import com.belmenix.zimanduo.widget.xtablayout.XTabLayout;
import com.dykj.module.widget.FaAppTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

public class ProductDetailBiddingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ProductDetailBiddingActivity target;

  /**
   * Each of these five fields keeps a clickable view as a plain View, so unbind can still reach it
   * and remove its listener after the activity's typed fields are nulled.
   */
  private View ivBiddingReduceView;

  private View ivBiddingAddView;

  private View tvApplyBuyView;

  private View ivTagFocusView;

  private View ivTagRemindView;

  public ProductDetailBiddingActivity_ViewBinding(ProductDetailBiddingActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window; setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailBiddingActivity_ViewBinding(final ProductDetailBiddingActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message thrown when R.id.title_bar is absent
    // or is not a FaAppTitleView.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mToolBar'", FaAppTitleView.class);
    target.mBannerG = Utils.findRequiredViewAsType(source, R.id.banner_g, "field 'mBannerG'", Banner.class);
    target.mTvMoneyTrade = Utils.findRequiredViewAsType(source, R.id.tv_money_trade, "field 'mTvMoneyTrade'", TextView.class);
    target.mTvMoneyWhole = Utils.findRequiredViewAsType(source, R.id.tv_money_whole, "field 'mTvMoneyWhole'", TextView.class);
    target.mTvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'mTvTitleInfo'", TextView.class);
    target.mTvProductNo = Utils.findRequiredViewAsType(source, R.id.tv_product_no, "field 'mTvProductNo'", TextView.class);
    target.mTvProductUser = Utils.findRequiredViewAsType(source, R.id.tv_product_user, "field 'mTvProductUser'", TextView.class);
    target.mTvTradeUser = Utils.findRequiredViewAsType(source, R.id.tv_trade_user, "field 'mTvTradeUser'", TextView.class);
    target.mIvTagSuccess = Utils.findRequiredViewAsType(source, R.id.iv_tag_success, "field 'mIvTagSuccess'", ImageView.class);
    target.mViewInfoPro = Utils.findRequiredViewAsType(source, R.id.view_info_pro, "field 'mViewInfoPro'", ZmProductInfoView.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.xTab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Clickable views are found untyped first and cast separately, because the untyped reference
    // is kept for listener removal while the cast one goes to the activity.
    view = Utils.findRequiredView(source, R.id.iv_bidding_reduce, "field 'mIvBiddingReduce' and method 'onViewClicked'");
    target.mIvBiddingReduce = Utils.castView(view, R.id.iv_bidding_reduce, "field 'mIvBiddingReduce'", ImageView.class);
    ivBiddingReduceView = view;
    // The debouncing listener is ButterKnife's guard that ignores an immediate repeat click, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same method, so the activity has to tell them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvBiddingValue = Utils.findRequiredViewAsType(source, R.id.tv_bidding_value, "field 'mTvBiddingValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bidding_add, "field 'mIvBiddingAdd' and method 'onViewClicked'");
    target.mIvBiddingAdd = Utils.castView(view, R.id.iv_bidding_add, "field 'mIvBiddingAdd'", ImageView.class);
    ivBiddingAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBiddingLayout = Utils.findRequiredViewAsType(source, R.id.bidding_layout, "field 'mBiddingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_buy, "field 'mTvApplyBuy' and method 'onViewClicked'");
    target.mTvApplyBuy = Utils.castView(view, R.id.tv_apply_buy, "field 'mTvApplyBuy'", TextView.class);
    tvApplyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tag_focus, "field 'mIvTagFocus' and method 'onViewClicked'");
    target.mIvTagFocus = Utils.castView(view, R.id.iv_tag_focus, "field 'mIvTagFocus'", ImageView.class);
    ivTagFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tag_remind, "field 'mIvTagRemind' and method 'onViewClicked'");
    target.mIvTagRemind = Utils.castView(view, R.id.iv_tag_remind, "field 'mIvTagRemind'", ImageView.class);
    ivTagRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCvCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'mCvCountdownView'", CountdownView.class);
    target.mTimerDown1 = Utils.findRequiredViewAsType(source, R.id.timer_down1, "field 'mTimerDown1'", CountdownView.class);
    target.mTimerBiddingLayout = Utils.findRequiredViewAsType(source, R.id.timer_bidding_layout, "field 'mTimerBiddingLayout'", LinearLayout.class);
    target.mHomeRelative = Utils.findRequiredViewAsType(source, R.id.ui_relative_layout, "field 'mHomeRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailBiddingActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so that the state reads as unbound before the field cleanup
    // runs.
    this.target = null;

    target.mToolBar = null;
    target.mBannerG = null;
    target.mTvMoneyTrade = null;
    target.mTvMoneyWhole = null;
    target.mTvTitleInfo = null;
    target.mTvProductNo = null;
    target.mTvProductUser = null;
    target.mTvTradeUser = null;
    target.mIvTagSuccess = null;
    target.mViewInfoPro = null;
    target.mToolbarLayout = null;
    target.mTabLayout = null;
    target.mAppBar = null;
    target.mViewPager = null;
    target.mIvBiddingReduce = null;
    target.mTvBiddingValue = null;
    target.mIvBiddingAdd = null;
    target.mBiddingLayout = null;
    target.mTvApplyBuy = null;
    target.mIvTagFocus = null;
    target.mIvTagRemind = null;
    target.mCvCountdownView = null;
    target.mTimerDown1 = null;
    target.mTimerBiddingLayout = null;
    target.mHomeRelative = null;

    // Each anonymous listener captured the final target parameter, so removing them stops these
    // views from keeping the activity reachable after unbind.
    ivBiddingReduceView.setOnClickListener(null);
    ivBiddingReduceView = null;
    ivBiddingAddView.setOnClickListener(null);
    ivBiddingAddView = null;
    tvApplyBuyView.setOnClickListener(null);
    tvApplyBuyView = null;
    ivTagFocusView.setOnClickListener(null);
    ivTagFocusView = null;
    ivTagRemindView.setOnClickListener(null);
    ivTagRemindView = null;
  }
}
