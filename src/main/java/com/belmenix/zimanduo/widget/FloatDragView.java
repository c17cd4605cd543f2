/*
 * Adds a round floating button to the bottom right of a RelativeLayout and makes it draggable. The
 * button keeps its layout rules and margins, and a touch listener moves it with translationX and
 * translationY, clamped so it stays inside the parent. A touch that never moves beyond the touch
 * slop becomes a click. Because the listener consumes down, move, up and cancel events, the click
 * listener only runs through the performClick call on release.
 */
package com.belmenix.zimanduo.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belmenix.zimanduo.R;

/**
 * 可拖动的悬浮按钮
 */
public class FloatDragView {

    /**
     * 在 parent 右下角加一个可拖动的圆形按钮(不超出 parent), 点一下(没拖动)执行 click。
     *
     * @return 加好的按钮, 调用方可以换它的图
     */
    @SuppressLint("ClickableViewAccessibility")
    public static ImageView addFloatDragView(Activity activity, RelativeLayout parent, View.OnClickListener click) {
        float density = activity.getResources().getDisplayMetrics().density;
        // 56 dp in pixels; at density 3 that is 168 px.
        int size = (int) (56 * density);

        ImageView imageView = new ImageView(activity);
        imageView.setId(R.id.by_float_drag_view);
        imageView.setImageResource(R.drawable.by_float_drag_bidding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setContentDescription("竞拍中");
        imageView.setClickable(true);
        imageView.setOnClickListener(click);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.rightMargin = (int) (16 * density);
        params.bottomMargin = (int) (100 * density);
        parent.addView(imageView, params);

        // Distance in pixels a finger may move before a touch counts as a drag instead of a tap.
        final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        imageView.setOnTouchListener(new View.OnTouchListener() {
            // Raw touch point and translation at ACTION_DOWN; moves are measured from these, so
            // each drag continues from where the last one left the button.
            private float mDownX, mDownY, mStartTx, mStartTy;
            private boolean mDragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because coordinates relative to the view
                        // would shift as the view itself moves.
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mStartTx = v.getTranslationX();
                        mStartTy = v.getTranslationY();
                        mDragging = false;
                        v.setPressed(true);
                        // Returning true on down is what makes the later move and up events arrive
                        // here.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - mDownX;
                        float dy = event.getRawY() - mDownY;
                        // Once past the slop, the touch stays a drag for the rest of the gesture
                        // and the pressed look is removed.
                        if (!mDragging && Math.hypot(dx, dy) > touchSlop) {
                            mDragging = true;
                            v.setPressed(false);
                        }
                        if (mDragging) {
                            View p = (View) v.getParent();
                            // 平移后仍在父布局内
                            float tx = clamp(mStartTx + dx, -v.getLeft(), p.getWidth() - v.getRight());
                            float ty = clamp(mStartTy + dy, -v.getTop(), p.getHeight() - v.getBottom());
                            v.setTranslationX(tx);
                            v.setTranslationY(ty);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        if (!mDragging) {
                            // performClick runs the OnClickListener set above and also sends the
                            // accessibility click event.
                            v.performClick();
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture never clicks.
                        v.setPressed(false);
                        return true;
                    default:
                        // Other actions, such as extra pointers, are left unhandled.
                        return false;
                }
            }
        });
        return imageView;
    }

    private static float clamp(float value, float min, float max) {
        // Needs min not above max; a button that lies inside its parent gives bounds that meet
        // this.
        return Math.max(min, Math.min(max, value));
    }
}
