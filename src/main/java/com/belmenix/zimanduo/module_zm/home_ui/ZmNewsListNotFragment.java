/*
 * Lists notices page by page and opens the shared detail screen when a row is tapped. Paging works
 * as in ZmNewsListFragment: starting the screen or pulling down loads page 1, pulling up loads the
 * next page, and a failed load steps page back. Each request calls noticeList with the fixed
 * second argument "2". A tap sends the row id and a notice label under the dataCode and dataType
 * keys to ZmNewsDetailFragment inside ActivityPageZm.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.index.NoticeListBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.home_ui.adapter.ZmNewsListNotAdapter;
import com.dykj.module.base.FaAppContentList;
import com.dykj.module.net.HttpListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ZmNewsListNotFragment extends FaAppContentList {
    private ZmNewsListNotAdapter mAdapter;

    /**
     * Returns a new fragment with no arguments set, and the title parameter is not stored.
     */
    public static ZmNewsListNotFragment getInstance(String title) {
        ZmNewsListNotFragment sf = new ZmNewsListNotFragment();
        return sf;
    }

    @Override
    protected BaseQuickAdapter faAppInitAdapter() {
        mAdapter = new ZmNewsListNotAdapter();
        return mAdapter;
    }

    @Override
    protected OnItemClickListener faAppItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the adapter row at position, so it matches the list as it is
                // loaded now.
                String dataCode = mAdapter.getData().get(position).getId();
                Bundle b = new Bundle();
                // ZmNewsDetailFragment reads this key into mType.
                b.putString("dataCode", dataCode);
                b.putString("dataType", "通知详情");
                startFaAppContentNew(ActivityPageZm.class, "通知详情", ZmNewsDetailFragment.class, b, -1);
            }
        };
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
     * The current 1-based page, shared between the refresh callbacks and the response callbacks.
     */
    private int page = 1;
    /**
     * The last page total the server reported.
     */
    private int mPageAll = 1;

    private void initNetDataGetList() {
        loadingApi(LoaderAppZmApi.getInstance().noticeList(page, "2"), new HttpListener<DyResponseObjBean<NoticeListBean>>() {
            @Override
            public void success(DyResponseObjBean<NoticeListBean> bean) {
                try {
                    // A null info or any failure while reading the total leaves a total of 1.
                    mPageAll = bean.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                // When info is null, the adapter receives a null list for this page.
                faAppSetAdapterData(page, mPageAll, bean.getInfo() == null ? null : bean.getInfo().getList());
            }

            @Override
            public void error(Throwable e) {
                faAppSetAdapterData(page, mPageAll, null);
                // This reverts the pull-up increment, so a failed page 3 leaves page at 2 and the
                // next load requests 3 again. Page 1 is left as is.
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
