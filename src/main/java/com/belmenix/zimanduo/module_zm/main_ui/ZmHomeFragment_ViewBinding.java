/*
 * Connects ZmHomeFragment's annotated fields and click handler to its layout. The constructor
 * finds each view in the source hierarchy and stores it on the fragment. For the eight clickable
 * views it also attaches a debouncing listener that forwards to onClickView, and it keeps its own
 * reference to each of those views. unbind nulls the fragment's fields and then uses those saved
 * references to detach the listeners. The target is cleared first, so a second call to unbind
 * throws.
 */
package com.belmenix.zimanduo.module_zm.main_ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenix.zimanduo.R;
import com.dykj.module.util.marquee.TextMarqueeVertical;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ZmHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. Setting it to null in unbind marks the bindings as
     * cleared.
     */
    private ZmHomeFragment target;

    /**
     * References to the clickable views, held only so unbind can remove their listeners. Each one
     * is null after unbind.
     */
    private View view7f08018b;
    private View view7f0802e3;
    private View view7f080201;
    private View view7f080232;
    private View view7f080412;
    private View view7f080413;
    private View view7f080414;
    private View view7f080415;

    public ZmHomeFragment_ViewBinding(final ZmHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field if the id is missing or has
        // the wrong type, so the layout must contain every bound id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyler, "field 'mRecyclerView'", RecyclerView.class);
        // Each clickable view is found once, cast into its field, saved in its own member and
        // given the forwarding listener. The description string names both the field and the
        // method so an error message can point to them.
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'onClickView'");
        target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
        view7f08018b = view;
        // DebouncingOnClickListener drops rapid repeated clicks, which limits double navigation
        // from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'mBannerAd'", Banner.class);
        view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'mTvTab1' and method 'onClickView'");
        target.mTvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
        view7f080412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'mTvTab2' and method 'onClickView'");
        target.mTvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
        view7f080413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'mTvTab3' and method 'onClickView'");
        target.mTvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
        view7f080414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab4, "field 'mTvTab4' and method 'onClickView'");
        target.mTvTab4 = Utils.castView(view, R.id.tv_tab4, "field 'mTvTab4'", TextView.class);
        view7f080415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'mRlMore' and method 'onClickView'");
        target.mRlMore = Utils.castView(view, R.id.rl_more, "field 'mRlMore'", RelativeLayout.class);
        view7f0802e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // mHomeRelative gets no listener. The fragment uses it as the parent of the float button.
        target.mHomeRelative = Utils.findRequiredViewAsType(source, R.id.homeRelative, "field 'mHomeRelative'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_msg_count, "field 'mIvMsgCount' and method 'onClickView'");
        target.mIvMsgCount = Utils.castView(view, R.id.iv_msg_count, "field 'mIvMsgCount'", ImageButton.class);
        view7f080201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_news, "field 'mLinearNews' and method 'onClickView'");
        target.mLinearNews = Utils.castView(view, R.id.linear_news, "field 'mLinearNews'", LinearLayout.class);
        view7f080232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mMarqueeText = Utils.findRequiredViewAsType(source, R.id.marqueeText, "field 'mMarqueeText'", TextMarqueeVertical.class);
    }

    @Override
    public void unbind() {
        ZmHomeFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field references are dropped so the fragment does not hold views after unbinding.
        target.mRecyclerView = null;
        target.mFlSearch = null;
        target.mBannerAd = null;
        target.mTvTab1 = null;
        target.mTvTab2 = null;
        target.mTvTab3 = null;
        target.mTvTab4 = null;
        target.mRlMore = null;
        target.mHomeRelative = null;
        target.mIvMsgCount = null;
        target.mLinearNews = null;
        target.mRefreshLayout = null;
        target.mMarqueeText = null;

        // Listeners are removed through the saved views, not the fragment fields, because those
        // fields are already null at this point.
        view7f08018b.setOnClickListener(null);
        view7f08018b = null;
        view7f080412.setOnClickListener(null);
        view7f080412 = null;
        view7f080413.setOnClickListener(null);
        view7f080413 = null;
        view7f080414.setOnClickListener(null);
        view7f080414 = null;
        view7f080415.setOnClickListener(null);
        view7f080415 = null;
        view7f0802e3.setOnClickListener(null);
        view7f0802e3 = null;
        view7f080201.setOnClickListener(null);
        view7f080201 = null;
        view7f080232.setOnClickListener(null);
        view7f080232 = null;
    }
}
