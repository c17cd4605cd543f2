/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x,
 * pull-to-refresh / load-more container).
 * Why: SmartRefreshLayout 1.x (package com.scwang.smartrefresh.layout) is not served. This is a
 * small working replacement: a layout holding one scrolling child (a RecyclerView or a scroll view)
 * that calls the listener's onRefresh on autoRefresh() or when the child, already at its top, is
 * pulled down far enough, and onLoadMore when the child is scrolled to its end or, already at its
 * end, is pulled up far enough. While a refresh or a load-more runs, no other one starts; the
 * listener ends it with finishRefresh / finishLoadMore / finishLoadMoreWithNoMoreData. After "no
 * more data", load-more stays off until setNoMoreData(false) or the next refresh.
 * No header / footer views are drawn; while pulled, the child follows the finger.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** 拖动方向：无 / 下拉（刷新）/ 上拉（加载更多） */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private View mContent;
    private final int mTouchSlop;
    /** 拉过这个距离松手才触发 */
    private final int mTriggerDistance;
    private float mDownY;
    private int mDrag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /**
     * 开始一次刷新（监听器的 onRefresh 在下一轮消息里调用）。正在刷新、加载或不允许刷新时返回 false。
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The refresh ends at once and nothing is animated back. The library's finishRefresh()
        // instead waits out a short minimum time and then closes its header with an animation.
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    private void startRefresh() {
        mRefreshing = true;
        // 刷新从第一页重新加载，允许再次加载更多
        mNoMoreData = false;
        // The listener's onRefresh runs on the next pass of the message queue, and no header is
        // drawn or moved first. The library instead scrolls its header into view before it calls
        // onRefresh.
        post(() -> {
            if (mListener != null) {
                mListener.onRefresh(this);
            } else {
                mRefreshing = false;
            }
        });
    }

    private boolean canLoadMore() {
        return mListener != null && !mRefreshing && !mLoading && !mNoMoreData;
    }

    private void startLoadMore() {
        mLoading = true;
        mListener.onLoadMore(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // 第一个子 View 是内容
        if (mContent != null) {
            return;
        }
        mContent = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                        startLoadMore();
                    }
                }
            });
        } else {
            child.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > oldScrollY && !v.canScrollVertically(1) && canLoadMore()) {
                    startLoadMore();
                }
            });
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 子 View 不处理的按下（例如空列表）由这里接着跟踪
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return mContent != null;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDrag == DRAG_NONE && !startDragIfPulled(dy)) {
                    return true;
                }
                // 下拉时内容只能向下跟随，上拉时只能向上
                float offset = mDrag == DRAG_DOWN ? Math.max(0, dy) : Math.min(0, dy);
                if (mContent != null) {
                    mContent.setTranslationY(offset / 2);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dy = ev.getY() - mDownY;
                int drag = mDrag;
                mDrag = DRAG_NONE;
                if (mContent != null) {
                    mContent.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (drag == DRAG_DOWN && dy / 2 >= mTriggerDistance) {
                        autoRefresh();
                    } else if (drag == DRAG_UP && -dy / 2 >= mTriggerDistance && canLoadMore()) {
                        startLoadMore();
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * 内容已在顶部还往下拉（可刷新时），或已在底部还往上拉（可加载更多时），就由这里接管拖动
     */
    private boolean startDragIfPulled(float dy) {
        if (mContent == null) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !mRefreshing && !mLoading
                && !mContent.canScrollVertically(-1)) {
            mDrag = DRAG_DOWN;
        } else if (dy < -mTouchSlop && canLoadMore() && !mContent.canScrollVertically(1)) {
            mDrag = DRAG_UP;
        }
        return mDrag != DRAG_NONE;
    }
}
