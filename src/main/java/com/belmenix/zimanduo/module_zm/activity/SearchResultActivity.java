/*
 * Lists goods that match a keyword, page by page, with pull-to-refresh and load-more. The keyword
 * and goods type arrive in a BaseData intent payload. A new search, a refresh and a load-more all
 * lead to initNetDataSearch, which sends the current key and page and lets SmartRefreshUtils fill
 * the adapter. page is the page being requested and mPageAll the total pages the server last
 * reported; load-more stops once page reaches that total. Tapping a result opens a detail screen
 * chosen by goods type when the user is logged in, and the login screen otherwise.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.common.BaseData;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsListBean;
import com.belmenix.zimanduo.bean.zmentity.goods.ItemGoodsBean;
import com.belmenix.zimanduo.module_zm.adapter.ResourceSearchResultAdapter;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailAnyActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.belmenix.zimanduo.widget.ZmSearchInputView;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.SmartRefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

public class SearchResultActivity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.edt_search_view)
    ZmSearchInputView mEdtFilterView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private String mGoodsType;
    private ResourceSearchResultAdapter mAdapterResult;
    private String mParamKey;

    /**
     * Pages start at 1. mPageAll starts at 0, so load-more reports no more data until a response
     * sets it.
     */
    private int page = 1;
    private int mPageAll = 0;

    @Override
    public void initData() {
        mContext = this;
        // With no payload, mParamKey stays null; it is still shown in the input and sent as the
        // key.
        if (getIntentData() != null) {
            BaseData intentData = (BaseData) getIntentData();
            mGoodsType = intentData.status;
            mParamKey = intentData.message;
        }
        // Each submitted text restarts the search at page 1. onFinish does nothing here; the back
        // button is wired separately through setViewBackClick.
        mEdtFilterView.setOnEditWatchListener(true, "输入关键词搜索", new ZmSearchInputView.OnEditWatchListener() {
            @Override
            public void onResult(String msg) {
                setSearchUiEdt(msg);
            }

            @Override
            public void onFinish() {

            }

        }).setViewBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mEdtFilterView.setSearchInfo(mParamKey);
    }

    @Override
    public void doBusiness() {
        // The adapter receives the same goods type that initNetDataSearch uses to choose its
        // request parameters.
        mAdapterResult = new ResourceSearchResultAdapter(mGoodsType);
        mAdapterResult.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyApp.isLogin()) {
                    ItemGoodsBean byGoodsBean = mAdapterResult.getData().get(position);

                    // Goods type "1" opens ProductDetailAnyActivity; any other value, including
                    // null, opens ProductDetailBiddingActivity. Both screens receive the goods id
                    // as code and the goods name as value.
                    if (TextUtils.equals("1", byGoodsBean.getGoodsType())) {
                        BundleSerialData goodsRef = new BundleSerialData();
                        goodsRef.setCode(byGoodsBean.getGoodsId());
                        goodsRef.setValue(byGoodsBean.getGoodsName());
                        startAct(ProductDetailAnyActivity.class, goodsRef);

                    } else {
                        BundleSerialData goodsRef = new BundleSerialData();
                        goodsRef.setCode(byGoodsBean.getGoodsId());
                        goodsRef.setValue(byGoodsBean.getGoodsName());
                        startAct(ProductDetailBiddingActivity.class, goodsRef);
                    }
                } else {
                    // When the user is not logged in, the login entry screen opens instead, with
                    // no payload.
                    startAct(LoginEnterActivity.class, null);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapterResult);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with mPageAll 3, load-more fetches pages 2 and then 3. At page 3 the
                // next pull reports no more data and sends no request.
                if (page < mPageAll) {
                    page++;
                    initNetDataSearch();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with the same key.
                page = 1;
                initNetDataSearch();
            }
        });
        // The first search runs here, using the key from the intent.
        setSearchUiEdt(mParamKey);
    }

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_search_result;
    }

    private void setSearchUiEdt(String searchKey) {
        mParamKey = searchKey;
        page = 1;
        initNetDataSearch();
    }

    // 搜索
    private void initNetDataSearch() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the "anytime" goods type sends type 1; any other value, including null, sends type
        // 0. Both branches send the same other parameters: the current key, isRecom 0, status 2
        // and the current page.
        if (TextUtils.equals("anytime", mGoodsType)) {
            params.put("key", mParamKey);
            params.put("type", 1);
            params.put("isRecom", 0);
            params.put("status", 2);
            params.put("page", page);
        } else {
            params.put("key", mParamKey);
            params.put("type", 0);
            params.put("isRecom", 0);
            params.put("status", 2);
            params.put("page", page);
        }
        loadingApi(LoaderAppZmApi.getInstance().goodsList(params), new HttpListener<DyResponseObjBean<GoodsListBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsListBean> goodsListBeanByBean) {
                // The total page count is refreshed from every response, so load-more always
                // compares against the latest value from the server.
                mPageAll = goodsListBeanByBean.getInfo().getPage();
                SmartRefreshUtils.loadMore(mAdapterResult, page, mPageAll, goodsListBeanByBean.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable e) {
                // On failure a null list is still passed so the refresh or load-more indicator can
                // finish. After a failed load-more, page is stepped back so the next pull retries
                // the same page. Example: loading page 3 fails, page returns to 2, and the next
                // load-more asks for page 3 again.
                SmartRefreshUtils.loadMore(mAdapterResult, page, mPageAll, null, mRefreshLayout);
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
