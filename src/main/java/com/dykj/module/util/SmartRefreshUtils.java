/*
 * Puts one page of results into a list adapter and ends the matching refresh or load-more state,
 * marking the list complete on the last page.
 */
package com.dykj.module.util;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 分页列表的数据填充和刷新/加载状态处理
 */
public class SmartRefreshUtils {

    /**
     * @param adapter 列表适配器
     * @param page    当前页（从 1 开始）
     * @param pageAll 总页数（0 表示只有一页）
     * @param list    本页数据；null 表示请求失败，只结束刷新/加载，保留原数据
     * @param refresh 刷新控件
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void loadMore(BaseQuickAdapter adapter, int page, int pageAll, List list, SmartRefreshLayout refresh) {
        if (list == null) {
            if (refresh != null) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
            return;
        }
        if (adapter != null) {
            // Page 1 or below replaces the data; later pages append.
            if (page <= 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
        if (refresh == null) {
            return;
        }
        if (page <= 1) {
            refresh.finishRefresh();
        }
        // For example, page 2 with pageAll 3 appends, ends load-more and keeps it enabled; page 3
        // of 3, or page 1 with pageAll 0, shows no more data.
        if (page >= pageAll) {
            refresh.finishLoadMoreWithNoMoreData();
        } else {
            if (page > 1) {
                refresh.finishLoadMore();
            }
            refresh.setNoMoreData(false);
        }
    }
}
