/*
 * Connects the product-detail activity to its layout: the constructor finds each view by id, fails
 * if one is missing or of the wrong type, assigns it to the activity's field, and routes clicks on
 * the bargain and buy buttons to onViewClicked. unbind later clears those fields and click
 * listeners, and it may run only once.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.widget.ZmProductAnyInfoView;
import com.belmenix.zimanduo.widget.xtablayout.XTabLayout;
import com.dykj.module.widget.FaAppTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

public class ProductDetailAnyActivity_ViewBinding implements Unbinder {
    private ProductDetailAnyActivity target;

    private View viewApplyPrice;
    private View viewApplyBuy;

    public ProductDetailAnyActivity_ViewBinding(ProductDetailAnyActivity target) {
        // Uses the window's decor view as the search root, so it must be called after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public ProductDetailAnyActivity_ViewBinding(final ProductDetailAnyActivity target, View source) {
        this.target = target;

        View view;
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mToolBar'", FaAppTitleView.class);
        target.mBannerG = Utils.findRequiredViewAsType(source, R.id.banner_g, "field 'mBannerG'", Banner.class);
        target.mTvMoneyTrade = Utils.findRequiredViewAsType(source, R.id.tv_money_trade, "field 'mTvMoneyTrade'", TextView.class);
        target.mTvMoneyWhole = Utils.findRequiredViewAsType(source, R.id.tv_money_whole, "field 'mTvMoneyWhole'", TextView.class);
        target.mTvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'mTvTitleInfo'", TextView.class);
        target.mViewProduct = Utils.findRequiredViewAsType(source, R.id.view_info_any, "field 'mViewProduct'", ZmProductAnyInfoView.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.xTab_layout, "field 'mTabLayout'", XTabLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTvProductNo = Utils.findRequiredViewAsType(source, R.id.tv_product_no, "field 'mTvProductNo'", TextView.class);
        target.mTvProductUser = Utils.findRequiredViewAsType(source, R.id.tv_product_user, "field 'mTvProductUser'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        // The button is kept in a field of its own so that unbind can remove its listener after
        // the activity's fields are cleared.
        view = Utils.findRequiredView(source, R.id.tv_apply_price, "field 'mTvApplyPrice' and method 'onViewClicked'");
        target.mTvApplyPrice = Utils.castView(view, R.id.tv_apply_price, "field 'mTvApplyPrice'", TextView.class);
        viewApplyPrice = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap does not start the buy or bargain flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Uses the same pattern as the bargain button; both buttons share onViewClicked, which
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_apply_buy, "field 'mTvApplyBuy' and method 'onViewClicked'");
        target.mTvApplyBuy = Utils.castView(view, R.id.tv_apply_buy, "field 'mTvApplyBuy'", TextView.class);
        viewApplyBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailAnyActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mBannerG = null;
        target.mTvMoneyTrade = null;
        target.mTvMoneyWhole = null;
        target.mTvTitleInfo = null;
        target.mViewProduct = null;
        target.mToolbarLayout = null;
        target.mTabLayout = null;
        target.mAppBar = null;
        target.mViewPager = null;
        target.mTvProductNo = null;
        target.mTvProductUser = null;
        target.mTvTotalPrice = null;
        target.mTvApplyPrice = null;
        target.mTvApplyBuy = null;

        // The click listeners hold the activity through the captured target, so removing them
        // stops the views from keeping that reference.
        viewApplyPrice.setOnClickListener(null);
        viewApplyPrice = null;
        viewApplyBuy.setOnClickListener(null);
        viewApplyBuy = null;
    }

}
