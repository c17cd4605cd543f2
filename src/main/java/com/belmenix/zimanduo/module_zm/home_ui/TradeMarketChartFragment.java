/*
 * Shows a paged list of successful orders in the pull-to-refresh list that FaAppContentList
 * provides. Starting the screen or pulling down resets page to 1, and pulling up increments it.
 * Each of these then calls initNetDataGetList, which requests that page and passes the rows and
 * the server's page total to faAppSetAdapterData. Rows have no click handling.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.SuccessOrderBean;
import com.belmenix.zimanduo.module_zm.home_ui.adapter.TradeMarketChartAdapter;
import com.dykj.module.base.FaAppContentList;
import com.dykj.module.net.HttpListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/****************
 *
 * 交易行情表
 *
 */
public class TradeMarketChartFragment extends FaAppContentList {
    private TradeMarketChartAdapter mAdapter;

    @Override
    protected BaseQuickAdapter faAppInitAdapter() {
        // The adapter is kept in a field as well as returned to the base class.
        mAdapter = new TradeMarketChartAdapter();
        return mAdapter;
    }

    @Override
    protected OnItemClickListener faAppItemClickListener() {
        return null;
    }

    @Override
    protected OnItemChildClickListener faAppItemChildClickListener() {
        return null;
    }

    @Override
    public void faAppDoBusiness() {
        page = 1;
        initNetDataGetList();
    }

    @Override
    protected OnRefreshLoadMoreListener faAppRefreshLoadMore() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initNetDataGetList();
            }
        };
    }


    /**
     * The current 1-based page. The refresh callbacks and the response callbacks share it, and the
     * response callbacks read it after the request returns.
     */
    private int page = 1;
    /**
     * The page total last reported by the server. A failed request leaves it unchanged.
     */
    private int mPageAll = 1;

    private void initNetDataGetList() {
        loadingApi(LoaderAppZmApi.getInstance().successOrder(page), new HttpListener<DyResponseObjBean<SuccessOrderBean>>() {
            @Override
            public void success(DyResponseObjBean<SuccessOrderBean> bean) {
                try {
                    // If info is null or reading it fails, the total falls back to 1.
                    mPageAll = bean.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                // A null info is passed on as a null list, together with the current page and
                // total.
                faAppSetAdapterData(page, mPageAll, bean.getInfo() == null ? null : bean.getInfo().getList());
            }

            @Override
            public void error(Throwable e) {
                faAppSetAdapterData(page, mPageAll, null);
                // This undoes the increment from onLoadMore. For example, if page 3 fails, page
                // goes back to 2 and the next pull-up asks for 3 again. Page 1 is never
                // decremented.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

}
