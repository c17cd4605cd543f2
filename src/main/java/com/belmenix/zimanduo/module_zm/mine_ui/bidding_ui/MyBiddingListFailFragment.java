/*
 * Shows the user's failed auction orders as a paged, pull-to-refresh list on FaAppContentList,
 * loading myOrder with the "fail" filter. The first load and a refresh reset the page to 1, and
 * load more advances it. Each response goes to faAppSetAdapterData together with the server's
 * total page count. Tapping any registered child view except item_tv_do opens the bid detail
 * screen for that goods id, marked as coming from the failed list.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.MyOrderBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.MyBiddingAdapter;
import com.belmenix.zimanduo.module_zm.mine_ui.resource_ui.MyBiddingInfoFragment;
import com.dykj.module.base.FaAppContentList;
import com.dykj.module.net.HttpListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @description: 类描述：我的竞拍失败列表
 */

public class MyBiddingListFailFragment extends FaAppContentList {

    /**
     * Held so the child click handler can look up the tapped row's order bean.
     */
    private MyBiddingAdapter mAdapter;

    //分页
    private int page = 1;
    /**
     * Total pages from the last successful response. Before any response it is 1.
     */
    private int mPageAll = 1;

    @Override
    protected BaseQuickAdapter faAppInitAdapter() {
        mAdapter = new MyBiddingAdapter();
        return mAdapter;
    }

    @Override
    protected OnItemClickListener faAppItemClickListener() {
        // Rows themselves are not clickable here. Navigation happens only through the item child
        // click listener.
        return null;
    }

    @Override
    protected OnItemChildClickListener faAppItemChildClickListener() {
        return new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on item_tv_do are ignored. Any other registered child opens the detail
                // screen.
                if (view.getId() != R.id.item_tv_do) {
                    MyOrderBean.ListBean item = mAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("dataCode", item.getGoodsId());
                    // dataPage 失败 tells MyBiddingInfoFragment which list the user came from.
                    // dataCode carries the goods id.
                    bundle.putString("dataPage", "失败");
                    startFaAppContentNew(ActivityPageZm.class, "详情", MyBiddingInfoFragment.class, bundle, -1);
                }
            }
        };
    }

    @Override
    public void faAppDoBusiness() {
        // Every first load begins at page 1.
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
        // The "fail" status is passed to myOrder together with the current page. The other two
        // arguments are fixed as 0 and null.
        loadingApi(LoaderAppZmApi.getInstance().myOrder(page, "fail", 0, null), new HttpListener<DyResponseObjBean<MyOrderBean>>() {
            @Override
            public void success(DyResponseObjBean<MyOrderBean> bean) {
                try {
                    // A null info throws here, and the catch treats the result as one page so no
                    // further load more is offered.
                    mPageAll = bean.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                faAppSetAdapterData(page, mPageAll, bean.getInfo() == null ? null : bean.getInfo().getList());
            }

            @Override
            public void error(Throwable e) {
                // The page that failed is reported as empty. A load-more page is then rolled back
                // by one so a retry requests the same page; page 1 stays 1.
                faAppSetAdapterData(page, mPageAll, null);
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
