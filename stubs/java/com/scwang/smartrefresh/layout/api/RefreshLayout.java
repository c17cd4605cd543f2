/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x).
 * Why: SmartRefreshLayout 1.x (package com.scwang.smartrefresh.layout) is not served. This is the
 * handle the refresh / load-more listeners get to end what they were asked to do.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** 结束刷新 */
    RefreshLayout finishRefresh();

    /** 结束加载更多 */
    RefreshLayout finishLoadMore();

    /** 结束加载更多，并且不再有更多数据（之后不再触发加载更多，直到下次刷新或 setNoMoreData(false)） */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
