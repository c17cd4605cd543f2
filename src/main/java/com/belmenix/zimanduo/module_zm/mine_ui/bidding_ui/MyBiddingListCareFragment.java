/*
 * Shows the auctions the user follows as a paged, pull-to-refresh list by overriding the hooks of
 * FaAppContentList that supply the adapter, listeners, first load and paging callbacks. The first
 * load and a refresh reset the page to 1, and load more advances it. Every path fetches
 * userCollect(page) and hands the list, with the server's total page count, to
 * faAppSetAdapterData. Tapping a registered child view opens the auction detail if the user is
 * logged in, and the login screen otherwise.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.zmentity.user.UserCollectBean;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.MyBiddingListCareAdapter;
import com.dykj.module.base.FaAppContentList;
import com.dykj.module.net.HttpListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @description: 类描述：竞拍我的关注列表
 */

public class MyBiddingListCareFragment extends FaAppContentList {


    /**
     * Kept as a field so the child click handler can read the bean behind a tapped row.
     */
    private MyBiddingListCareAdapter mAdapter;

    //分页
    private int page = 1;
    /**
     * Total page count reported by the server. It stays 1 until the first response arrives and
     * feeds the paging check in faAppSetAdapterData.
     */
    private int mPageAll = 1;

    @Override
    protected BaseQuickAdapter faAppInitAdapter() {
        mAdapter = new MyBiddingListCareAdapter();
        return mAdapter;
    }

    @Override
    protected OnItemClickListener faAppItemClickListener() {
        // No row-level listener is supplied, so only the child views the adapter registers react
        // to taps.
        return null;
    }

    @Override
    protected OnItemChildClickListener faAppItemChildClickListener() {
        return new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so this is the bean bound to
                // the tapped row.
                UserCollectBean.ListBean mData = mAdapter.getData().get(position);
                if (MyApp.isLogin()){
                    BundleSerialData data = new BundleSerialData();
                    // The detail screen receives the goods id as the code and the goods name as
                    // the value.
                    data.setCode(mData.getGoodsId());
                    data.setValue(mData.getGoodsName());
                    startAct(ProductDetailBiddingActivity.class,data);
                }else {
                    // If the user is not logged in, the login screen opens without passing any
                    // data.
                    startAct(LoginEnterActivity.class,null);
                }
            }
        };
    }

    @Override
    public void faAppDoBusiness() {
        // The first load always starts from page 1, whatever page a previous session reached.
        page = 1;
        initNetDataGetList();
    }

    @Override
    protected OnRefreshLoadMoreListener faAppRefreshLoadMore() {
        return new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initNetDataGetList();
            }
        };
    }

    private void initNetDataGetList() {
        loadingApi(LoaderAppZmApi.getInstance().userCollect(page), new HttpListener<DyResponseObjBean<UserCollectBean>>() {
            @Override
            public void success(DyResponseObjBean<UserCollectBean> bean) {
                try {
                    // If info is null, getInfo().getPage() throws. The catch then falls back to a
                    // single page, so paging stops instead of crashing.
                    mPageAll = bean.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                // A null info is passed on as a null list, which goes through the same path as an
                // empty page.
                faAppSetAdapterData(page, mPageAll, bean.getInfo() == null ? null : bean.getInfo().getList());
            }

            @Override
            public void error(Throwable e) {
                // The failed page is reported with no data. Then a load-more page is stepped back
                // so the next load more asks for it again. For example, page 3 fails, page drops
                // to 2, and the next load more requests 3 again. Page 1 is never decremented below
                // 1.
                faAppSetAdapterData(page, mPageAll, null);
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
