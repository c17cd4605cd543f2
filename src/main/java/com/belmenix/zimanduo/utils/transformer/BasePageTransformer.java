package com.belmenix.zimanduo.utils.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Subclasses get one hook per position range and do not need to test the ranges themselves.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Routing uses only these comparisons, so a position of exactly -1 is handled by
        // other().
        if (position <= -1 || position >= 1) {
            other(page, position);
        } else if (position < 1) {//(-1,1)
            if (position > -1 && position < 0) {//(-1,0)
                touch2Left(page, position);
            } else if (position >= 0 && position < 1) {//[0,1)
                touch2Right(page, position);
            }
        }
    }

    /**
     * 从中间slide到条目在左边
     *
     * @param page
     * @param position 页面位置，取值(-1,0)
     */
    public abstract void touch2Left(View page, float position);

    /**
     * 从中间slide到条目在右边
     *
     * @param page
     * @param position 页面位置，取值[0,1)
     */
    public abstract void touch2Right(View page, float position);

    /**
     * 非滑动状态
     *
     * @param page
     * @param position 页面位置，取值(-∞,-1]U[+1,+∞]
     */
    public abstract void other(View page, float position);
}
