/*
 * Wraps a ViewFlipper in a FrameLayout and gives it slide-up animations, so the rows a caller adds
 * cycle upward one at a time.
 */
package com.dykj.module.util.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

/**
 * 竖向滚动的公告栏：调用方往 getViewFlipper() 里加入每一行，再 startFlipping()，
 * 每 3 秒向上滚出当前行、从下方滚入下一行。
 */
public class TextMarqueeVertical extends FrameLayout {

    /** 每行停留时间（毫秒） */
    private static final int FLIP_INTERVAL = 3000;
    /** 滚动动画时长（毫秒） */
    private static final int ANIM_DURATION = 500;

    /**
     * Created in init and never replaced, so getViewFlipper() returns the same instance for the
     * life of the view.
     */
    private ViewFlipper mViewFlipper;

    public TextMarqueeVertical(Context context) {
        super(context);
        init(context);
    }

    public TextMarqueeVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mViewFlipper = new ViewFlipper(context);
        mViewFlipper.setFlipInterval(FLIP_INTERVAL);
        // The incoming row moves from one own height below (Y 1f) to its resting place (Y 0) over
        // 500 ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // The outgoing row moves from its place (Y 0) to one own height above (Y -1f), at the same
        // time as the incoming row.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        mViewFlipper.setInAnimation(in);
        mViewFlipper.setOutAnimation(out);
        // Width fills this layout; height follows the tallest row.
        addView(mViewFlipper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ViewFlipper getViewFlipper() {
        return mViewFlipper;
    }
}
