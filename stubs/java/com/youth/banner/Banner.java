/*
 * Stand-in for com.youth.banner.Banner (Banner 1.x image carousel).
 * Why: Banner 1.x (package com.youth.banner) is not served. This is a small working replacement:
 * a ViewPager with one page per image given to setImages, each page's view made and filled by the
 * image loader, a row of dots for the current page, and page clicks reported by 0-based position
 * through the OnBannerListener. It does not turn pages by itself (the app never asks for
 * auto-play).
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<View> mPageViews = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(10);
        addView(mIndicatorLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * 指示器位置：BannerConfig.CENTER 居中，其它值靠左
     */
    public Banner setIndicatorGravity(int type) {
        // Any value other than CENTER puts the dots at the start, including the library's
        // right-alignment value (7). The library places the dots at the right for that value.
        mIndicatorLayout.setGravity(type == BannerConfig.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls != null ? imageUrls : new ArrayList<>();
        return this;
    }

    /**
     * 按 setImages 的图片重建所有页面，回到第一页
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        mPageViews.clear();
        for (int i = 0; i < mImages.size(); i++) {
            View view = mImageLoader != null ? mImageLoader.createImageView(getContext()) : null;
            if (view == null) {
                view = new ImageView(getContext());
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(i), view);
            }
            final int position = i;
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            mPageViews.add(view);
        }
        // The adapter holds exactly one page per image, so swiping stops at the first and last
        // pages. The library's Banner instead adds extra edge pages so that it wraps from the last
        // image to the first.
        mViewPager.setAdapter(new BannerPagerAdapter(new ArrayList<>(mPageViews)));
        mViewPager.setCurrentItem(0, false);
        // 点在横幅上（不论落在哪个子 View）即点当前页
        if (!mPageViews.isEmpty()) {
            setOnClickListener(v -> mPageViews.get(mViewPager.getCurrentItem()).performClick());
        }
        buildIndicator();
        return this;
    }

    private void buildIndicator() {
        mIndicatorLayout.removeAllViews();
        // 只有一张图时不显示圆点
        if (mPageViews.size() < 2) {
            return;
        }
        for (int i = 0; i < mPageViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorLayout.addView(dot, lp);
        }
        selectIndicator(mViewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicatorLayout.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static class BannerPagerAdapter extends PagerAdapter {
        private final List<View> mViews;

        BannerPagerAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViews.get(position);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
