/*
 * Connects ProductDetailActivity to its layout: the constructor finds each required view by id
 * under a root view, casts it and stores it in the matching activity field. It also gives the
 * focus and remind tags debounced click listeners that pass the clicked view to onViewClicked.
 * unbind clears every field and removes those listeners, and it throws if called a second time.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.widget.ZmProductInfoView;
import com.belmenix.zimanduo.widget.xtablayout.XTabLayout;
import com.dykj.module.widget.FaAppTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings were already cleared.
     */
    private ProductDetailActivity target;

    /**
     * Kept so unbind can remove the click listeners from the two tag views.
     */
    private View ivTagFocusView;
    private View ivTagRemindView;

    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        // If a required view is missing or has the wrong type, the lookup throws, and the quoted
        // field text is used in the error message.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mToolBar'", FaAppTitleView.class);
        target.mBannerG = Utils.findRequiredViewAsType(source, R.id.banner_g, "field 'mBannerG'", Banner.class);
        target.mTvMoneyTrade = Utils.findRequiredViewAsType(source, R.id.tv_money_trade, "field 'mTvMoneyTrade'", TextView.class);
        target.mTvMoneyWhole = Utils.findRequiredViewAsType(source, R.id.tv_money_whole, "field 'mTvMoneyWhole'", TextView.class);
        target.mTvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'mTvTitleInfo'", TextView.class);
        // Found as a plain View first, so the same object can get the click listener and also be
        // cast for the field.
        View iv_tag_focus = Utils.findRequiredView(source, R.id.iv_tag_focus, "field 'mIvTagFocus' and method 'onViewClicked'");
        target.mIvTagFocus = Utils.castView(iv_tag_focus, R.id.iv_tag_focus, "field 'mIvTagFocus'", ImageView.class);
        ivTagFocusView = iv_tag_focus;
        // The debouncing listener drops rapid repeat taps, so a double tap doesn't flip the tag
        // twice.
        iv_tag_focus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View iv_tag_remind = Utils.findRequiredView(source, R.id.iv_tag_remind, "field 'mIvTagRemind' and method 'onViewClicked'");
        target.mIvTagRemind = Utils.castView(iv_tag_remind, R.id.iv_tag_remind, "field 'mIvTagRemind'", ImageView.class);
        ivTagRemindView = iv_tag_remind;
        iv_tag_remind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvProductNo = Utils.findRequiredViewAsType(source, R.id.tv_product_no, "field 'mTvProductNo'", TextView.class);
        target.mTvProductUser = Utils.findRequiredViewAsType(source, R.id.tv_product_user, "field 'mTvProductUser'", TextView.class);
        target.mTvTradeUser = Utils.findRequiredViewAsType(source, R.id.tv_trade_user, "field 'mTvTradeUser'", TextView.class);
        target.mViewInfoPro = Utils.findRequiredViewAsType(source, R.id.view_info_pro, "field 'mViewInfoPro'", ZmProductInfoView.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.xTab_layout, "field 'mTabLayout'", XTabLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mIvChatKf = Utils.findRequiredViewAsType(source, R.id.iv_chat_kf, "field 'mIvChatKf'", ImageView.class);
        target.mTvSubmitInfo = Utils.findRequiredViewAsType(source, R.id.tv_submit_info, "field 'mTvSubmitInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductDetailActivity target = this.target;
        // A second unbind throws instead of running, because the target reference was cleared the
        // first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolBar = null;
        target.mBannerG = null;
        target.mTvMoneyTrade = null;
        target.mTvMoneyWhole = null;
        target.mTvTitleInfo = null;
        target.mIvTagFocus = null;
        target.mIvTagRemind = null;
        target.mTvProductNo = null;
        target.mTvProductUser = null;
        target.mTvTradeUser = null;
        target.mViewInfoPro = null;
        target.mToolbarLayout = null;
        target.mTabLayout = null;
        target.mAppBar = null;
        target.mViewPager = null;
        target.mIvChatKf = null;
        target.mTvSubmitInfo = null;

        // Removing the listeners drops their reference to the activity; the stored views are then
        // cleared too.
        ivTagFocusView.setOnClickListener(null);
        ivTagFocusView = null;
        ivTagRemindView.setOnClickListener(null);
        ivTagRemindView = null;
    }
}
