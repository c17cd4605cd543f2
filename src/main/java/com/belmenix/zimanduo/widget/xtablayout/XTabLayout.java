/*
 * A TabLayout that can spread a fixed number of tabs across its width by raising each tab view's
 * minimum width just before every measure pass.
 */
package com.belmenix.zimanduo.widget.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * 标签栏: material 的 TabLayout, 另加 setxTabDisplayNum —— 一屏里并排显示的标签个数,
 * 每个标签至少占 (控件宽度 / 个数) 的宽度。
 * setTabMode(1) = TabLayout.MODE_FIXED, setTabGravity(1) = TabLayout.GRAVITY_CENTER,
 * setupWithViewPager 都直接用 TabLayout 的。
 */
public class XTabLayout extends TabLayout {

    private int mXTabDisplayNum = 0;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param num 一屏显示的标签数, 0 表示按 TabLayout 自己的宽度规则
     */
    public void setxTabDisplayNum(int num) {
        // Negative counts clamp to 0, which turns the feature off; requestLayout re-runs onMeasure
        // with the new count.
        mXTabDisplayNum = Math.max(0, num);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (mXTabDisplayNum > 0 && width > 0) {
            // Padding is removed first: a width of 1080 with 40 padding per side and 4 tabs gives
            // (1080-80)/4 = 250 per tab.
            int tabWidth = width / mXTabDisplayNum;
            for (int i = 0; i < getTabCount(); i++) {
                Tab tab = getTabAt(i);
                View tabView = tab == null ? null : tab.view;
                // Only changed values are written, as setMinimumWidth itself requests layout. All
                // of this must happen before super.onMeasure reads the minimums.
                if (tabView != null && tabView.getMinimumWidth() != tabWidth) {
                    tabView.setMinimumWidth(tabWidth);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
