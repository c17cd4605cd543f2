/*
 * Picker built on ScrollView: a vertical LinearLayout holds offset blank rows, one TextView per
 * item, then offset blank rows again, all of equal height, and the view measures itself to exactly
 * 2*offset+1 rows. Selection maps to scroll as scrollY = index * rowHeight, which puts that item
 * in the middle slot. After touch-up a polling runnable waits for scrolling to stop, then snaps to
 * the nearest row and reports it; scrolling meanwhile only recolors rows. Changes to items, offset
 * or text size rebuild every row.
 */
package com.dykj.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下各留 offset 行空白，中间一行是选中项（上下两条分割线之间）。
 * 手指拖动或快速滑动停下后，对齐到最近的一行并回调 onSelected；点击某一行也会滚到该行并选中。
 * 回调的 selectedIndex 含上方空白行，即 selectedIndex - offset 才是 setItems 列表里的下标。
 * setSeletion / setSelection 只改选中位置，不回调。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFAAAAAA;
    /** 检查滚动是否停止的间隔（毫秒） */
    private static final int CHECK_DELAY = 50;

    /**
     * The only child of the ScrollView; child i holds item i - mOffset, and the blank rows have
     * indices outside the item range.
     */
    private LinearLayout mContainer;
    /** setItems 给的原始列表（拷贝） */
    private final List<String> mItems = new ArrayList<>();
    /** 上下空白行数 */
    private int mOffset = 1;
    /** 选中项在 mItems 中的下标 */
    private int mSelected = 0;
    /**
     * Height of every row in pixels, at least 1, so the divisions in settle and onScrollChanged
     * never divide by zero.
     */
    private int mItemHeight;
    private float mTextSize = 16;
    private final Paint mDividerPaint = new Paint();
    /** 布局完成后再滚到选中项（布局前 scrollTo 会被限制为 0） */
    private boolean mPendingScroll;
    /**
     * Scroll position seen by the previous poll; equal readings 50 ms apart count as stopped.
     */
    private int mLastScrollY;
    private OnWheelViewListener mOnWheelViewListener;

    /**
     * Reschedules itself every 50 ms while the position changes, so a fling is followed to its end
     * before settling.
     */
    private final Runnable mScrollCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != mLastScrollY) {
                mLastScrollY = y;
                postDelayed(this, CHECK_DELAY);
            } else {
                settle(y);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The container and rows are built before any items exist, giving only the blank rows.
     */
    private void init() {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDividerPaint.setColor(0xFFE5E5E5);
        mDividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        computeItemHeight();
        rebuild();
    }

    /** 上下空白行数，可见行数为 offset * 2 + 1 */
    public void setOffset(int offset) {
        mOffset = Math.max(0, offset);
        rebuild();
        requestLayout();
    }

    /** 替换全部选项；保留原选中下标（超出新列表时取最后一项），不回调 */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            // Items are copied, so later changes to the caller's list do not reach the wheel.
            mItems.addAll(items);
        }
        rebuild();
    }

    /** 选中 items 中第 index 项（从 0 开始，不含空白行），不回调 */
    public void setSeletion(int index) {
        // Out-of-range indices are clamped, e.g. -1 to 0, and 10 in a 5-item list to 4; any
        // pending settle is cancelled so it cannot report a different row.
        mSelected = clamp(index);
        removeCallbacks(mScrollCheck);
        refreshColors(mSelected);
        scrollToSelected();
    }

    /** 同 setSeletion */
    public void setSelection(int index) {
        setSeletion(index);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    /** 文字大小（sp），行高随之变化 */
    public void setTextSize(float sp) {
        mTextSize = sp;
        computeItemHeight();
        rebuild();
        requestLayout();
    }

    /** 选中行上下分割线颜色 */
    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    private void computeItemHeight() {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, getResources().getDisplayMetrics());
        // Row height is 2.4 times the text size: 16 sp, where one sp is 3 px, gives 48 px and a
        // 115 px row.
        mItemHeight = Math.max(1, (int) (px * 2.4f));
    }

    /** 重新生成各行：上空白 + 选项 + 下空白 */
    private void rebuild() {
        // Old rows are discarded; with offset 1 and 3 items the container ends up with 5 rows.
        mContainer.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createRow("", -1));
        }
        for (int i = 0; i < mItems.size(); i++) {
            mContainer.addView(createRow(mItems.get(i), i));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createRow("", -1));
        }
        // The kept selection is clamped to the new items, then colors and scroll are refreshed.
        mSelected = clamp(mSelected);
        refreshColors(mSelected);
        scrollToSelected();
    }

    private TextView createRow(String text, final int index) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setTextColor(COLOR_NORMAL);
        // Blank rows get index -1 and no click listener.
        if (index >= 0) {
            // 点击某一行：滚到该行并选中
            tv.setOnClickListener(v -> {
                removeCallbacks(mScrollCheck);
                // A scrollY of index * rowHeight brings row offset + index to the middle slot,
                // since that slot begins offset rows below the top.
                scrollTo(0, index * mItemHeight);
                select(index);
            });
        }
        return tv;
    }

    private int clamp(int index) {
        if (mItems.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, mItems.size() - 1);
    }

    private void scrollToSelected() {
        // The flag makes onLayout repeat this scroll once the rows are measured; requestLayout
        // ensures that pass happens.
        mPendingScroll = true;
        scrollTo(0, mSelected * mItemHeight);
        requestLayout();
    }

    /** 用户选中第 index 项：有变化才回调 */
    private void select(int index) {
        if (mItems.isEmpty()) {
            return;
        }
        index = clamp(index);
        // Colors follow the index even when it is unchanged; the listener is called only when it
        // differs.
        refreshColors(index);
        if (index == mSelected) {
            return;
        }
        mSelected = index;
        if (mOnWheelViewListener != null) {
            // Reports the position counting blank rows: with offset 2, item 0 arrives as 2.
            mOnWheelViewListener.onSelected(mSelected + mOffset, mItems.get(mSelected));
        }
    }

    /** 滚动停下：对齐到最近的一行 */
    private void settle(int y) {
        if (mItems.isEmpty()) {
            return;
        }
        // Picks the nearest row by rounding: with 115 px rows, y 180 gives 1.57, so index 2 and
        // target 230.
        int index = clamp(Math.round((float) y / mItemHeight));
        int target = index * mItemHeight;
        if (target != y) {
            // The snap animates, but the selection below is reported at once, before the animation
            // ends; the scroll events it causes only recolor rows.
            smoothScrollTo(0, target);
        }
        select(index);
    }

    /** 中间一行用深色，其它行浅色 */
    private void refreshColors(int centerIndex) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView tv = (TextView) mContainer.getChildAt(i);
            // Blank rows never match, since for them i - mOffset lies outside 0..size-1.
            tv.setTextColor(i - mOffset == centerIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 2*offset+1 rows plus vertical padding, whatever the parent
        // allows; offset 1 with 115 px rows gives 345 px.
        int height = mItemHeight * (mOffset * 2 + 1) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Applied once per request, after the children are laid out and the scroll range is known.
        if (mPendingScroll) {
            mPendingScroll = false;
            scrollTo(0, mSelected * mItemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Colors follow the live scroll position during drags and flings, before any selection is
        // made.
        refreshColors(clamp(Math.round((float) t / mItemHeight)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The ScrollView handles dragging and flinging first; this only adds the settle step.
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // 松手后（包括惯性滑动）等滚动停下再对齐
            mLastScrollY = getScrollY();
            // Removing any earlier poll first keeps a single poll running.
            removeCallbacks(mScrollCheck);
            postDelayed(mScrollCheck, CHECK_DELAY);
        }
        return handled;
    }

    /**
     * A velocity of 3000 px/s is passed on as 1000.
     */
    @Override
    public void fling(int velocityY) {
        // 减慢惯性，一次滑动不至于飞过太多行
        super.fling(velocityY / 3);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The canvas is in scrolled content coordinates, so adding scrollY keeps the lines fixed
        // on screen around the middle row.
        float top = getScrollY() + getPaddingTop() + mOffset * mItemHeight;
        float bottom = top + mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mDividerPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending poll so it does not run on a detached view.
        removeCallbacks(mScrollCheck);
        super.onDetachedFromWindow();
    }
}
