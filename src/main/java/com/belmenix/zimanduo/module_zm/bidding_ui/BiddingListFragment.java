/*
 * Shows a paged list of bidding goods fetched from the timeIng endpoint, using the base list
 * class's adapter and refresh/load-more hooks. page is the page being requested and mPageAll the
 * server-reported total. Both go to faAppSetAdapterData after each response. Tapping a child view
 * of an item opens its product detail screen when logged in, and the login screen otherwise.
 */
package com.belmenix.zimanduo.module_zm.bidding_ui;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.zmentity.goods.TimeIngBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.belmenix.zimanduo.module_zm.bidding_ui.adapter.BiddingListAdapter;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.belmenix.zimanduo.view.ZmDialogSignConfirm;
import com.dykj.module.base.FaAppContentFragment;
import com.dykj.module.base.FaAppContentList;
import com.dykj.module.net.HttpListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class BiddingListFragment extends FaAppContentList {

    /**
     * 1-based page to request. It is reset to 1 on the first load and on refresh.
     */
    private int page = 1;
    /**
     * Total page count from the last response. It falls back to 1 when the response has no usable
     * info.
     */
    private int mPageAll = 1;

    private BiddingListAdapter mAdapter;
    private ZmDialogSignConfirm mConfirmDialog;

    @Override
    protected BaseQuickAdapter faAppInitAdapter() {
        mAdapter = new BiddingListAdapter();
        return mAdapter;
    }

    @Override
    protected OnItemClickListener faAppItemClickListener() {
        // Returning null leaves whole-item taps unhandled; only child-view clicks navigate.
        return null;
    }

    @Override
    protected OnItemChildClickListener faAppItemChildClickListener() {
        return new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyApp.isLogin()) {
                    // position indexes the adapter's current data. The goods id and name travel as
                    // the bundle's code and value.
                    TimeIngBean.ListBean bean = mAdapter.getData().get(position);
                    BundleSerialData data = new BundleSerialData();
                    data.setCode(bean.getGoodsId());
                    data.setValue(bean.getGoodsName());
                    startAct(ProductDetailBiddingActivity.class, data);
                } else {
                    startAct(LoginEnterActivity.class, null);
                }
            }
        };
    }


    private void startFragment(String title, Class<? extends FaAppContentFragment> classFrag, Bundle data) {
        startFaAppContentNew(ActivityPageZm.class, title, classFrag, data, -1);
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the error callback rolls it back.
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initNetDataGetList();
            }
        };
    }

    private void initNetDataGetList() {
        loadingApi(LoaderAppZmApi.getInstance().timeIng(page), new HttpListener<DyResponseObjBean<TimeIngBean>>() {
            @Override
            public void success(DyResponseObjBean<TimeIngBean> dyResponseObjBean) {
                try {
                    // A null info makes getPage throw. The catch then treats the list as a single
                    // page.
                    mPageAll = dyResponseObjBean.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                // When info is null, a null list is passed and the base class handles it as having
                // no data.
                faAppSetAdapterData(page, mPageAll, dyResponseObjBean.getInfo() == null ? null : dyResponseObjBean.getInfo().getList());
            }

            @Override
            public void error(Throwable throwable) {
                faAppSetAdapterData(page, mPageAll, null);
                // Rolls a failed load-more back so the next attempt retries the same page. For
                // example, failing page 3 returns page to 2, and the next load-more asks for 3
                // again. Page 1 is never decremented, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

}
