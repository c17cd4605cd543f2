/*
 * Shrinks ViewPager pages as they move off centre: within one page width the scale falls linearly
 * to 0.85, and beyond that width pages stay at 0.85.
 */
package com.belmenix.zimanduo.utils.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View page, float position) {
        //position: -∞  (-∞,-1]  (-1,0]  (0,1]  (1,+∞)  +∞
        if (position >= -1 && position <= 1) {
            // For position 0.5 this gives 0.925 and a translation of -1.85 px; at exactly 0 no
            // translation is set.
            float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));

            page.setScaleX(scale);
            if (position > 0) {
                page.setTranslationX(-scale * 2);
            } else if (position < 0) {
                page.setTranslationX(scale * 2);
            }
            page.setScaleY(scale);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
