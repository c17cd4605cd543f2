/*
 * Shows a paged, filterable goods list made of a search box, three filter tabs with popups
 * (category, price order, time) and a pull-to-refresh RecyclerView. Filter state lives in four
 * string fields: typing updates the keyword, and choosing an entry in a popup stores that popup's
 * value and label. Dismissing any popup resets all three tab styles, scrolls to the top and calls
 * autoRefresh, which reaches onRefresh, then initDataRefresh, which resets page to 1 and calls
 * initNetDataGetList. Load-more advances page only while it is below the page total from the last
 * successful response, and a failed later page steps page back. The category list is fetched the
 * first time its popup is opened, and each popup is built once and then reused.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.zmentity.goods.CodeCateBean;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsListBean;
import com.belmenix.zimanduo.bean.zmentity.goods.ItemGoodsBean;
import com.belmenix.zimanduo.module_zm.adapter.HomeResourceAdapter;
import com.belmenix.zimanduo.view.popup.FilterGoodsCatePopup;
import com.belmenix.zimanduo.view.popup.FilterSelectValueListener;
import com.belmenix.zimanduo.view.popup.FilterSortPricePopup;
import com.belmenix.zimanduo.view.popup.FilterThreeDayPopup;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.SmartRefreshUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：资源大厅
 */
public class ResourceHallFragment extends FaAppContentPage implements OnRefreshLoadMoreListener {
    /**
     * An empty string means "no filter"; initNetDataGetList adds each of these four parameters to
     * the request only when it is non-empty.
     */
    private String mParamKey = "";//关键词
    private String mParamCate = "";//分类
    private String mParamPrice = "";//价格排序
    private String mParamTime = "";//时间排序

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    //搜索
    @BindView(R.id.search_layout)
    FrameLayout mSearchLayout;
    @BindView(R.id.sift_edt_clear)
    ImageView mSiftEdtClear;
    @BindView(R.id.input_sift_view)
    EditText mInputSiftView;
    @BindView(R.id.sift_do_view)
    TextView mSiftDoView;

    //筛选类型弹窗
    @BindView(R.id.tv_filter_goods)
    TextView mTvFilterGoods;
    @BindView(R.id.tv_filter_price)
    TextView mTvFilterPrice;
    @BindView(R.id.tv_filter_time)
    TextView mTvFilterTime;
    /**
     * Collapsed and expanded arrow icons, created lazily and shared by all three filter tabs.
     */
    private Drawable drwArrow1;
    private Drawable drwArrow2;
    private FilterGoodsCatePopup popupSortCate;//分类
    private FilterSortPricePopup popupSortPrice;//价格排序
    private FilterThreeDayPopup popupSortTime;//时间排序
    /**
     * Null until the first successful category fetch; showWindowGoodsCate uses it to decide
     * between fetching and showing.
     */
    private List<CodeCateBean> listCate;

    private HomeResourceAdapter mAdapter;
    /**
     * One-based page currently loaded.
     */
    private int page = 1;
    /**
     * Stays 0 until the first successful response, so a load-more before then compares 1 < 0,
     * fails and reports no more data.
     */
    private int mPageAll = 0;

    @Override
    protected void onViewReallyCreated(View view) {
        // The search layout starts hidden, and its clear and search buttons only appear once text
        // is typed.
        mSearchLayout.setVisibility(View.GONE);
        mSiftEdtClear.setVisibility(View.GONE);
        mSiftDoView.setVisibility(View.GONE);
        mParamKey = "";
        // This runs before the watcher is attached, so resetting the text here does not trigger a
        // load.
        mInputSiftView.setText("");
        // Typing only updates mParamKey and the button visibility; a search runs when sift_do_view
        // is tapped, or at once when the text becomes empty.
        mInputSiftView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mSiftDoView.setVisibility(View.VISIBLE);
                    mSiftEdtClear.setVisibility(View.VISIBLE);
                    mParamKey = s.toString();
                } else {
                    mSiftDoView.setVisibility(View.GONE);
                    mSiftEdtClear.setVisibility(View.GONE);
                    mParamKey = "";
                    initDataRefresh();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter = new HomeResourceAdapter(mContext));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                ItemGoodsBean item = mAdapter.getData().get(pos);
                // Items whose goodsType is "1" do nothing on tap; any other item opens the bidding
                // detail screen with its goods id as code and its name as value.
                if (!TextUtils.equals("1", item.getGoodsType())) {//跳转详情
                    BundleSerialData data = new BundleSerialData();
                    data.setCode(item.getGoodsId());
                    data.setValue(item.getGoodsName());
                    startAct(ProductDetailBiddingActivity.class, data);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        // The listener is attached before autoRefresh, so the first load runs through onRefresh
        // like any later pull-down.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.sift_edt_clear, R.id.sift_do_view, R.id.tv_filter_goods, R.id.tv_filter_price, R.id.tv_filter_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sift_edt_clear:
                mInputSiftView.setText("");
                break;
            case R.id.sift_do_view:
                initDataRefresh();
                break;
            case R.id.tv_filter_goods:
                showWindowGoodsCate(mTvFilterGoods);
                break;
            case R.id.tv_filter_price:
                showWindowSortPrice(mTvFilterPrice);
                break;
            case R.id.tv_filter_time:
                showWindowSortTime(mTvFilterTime);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with mPageAll = 3, successive load-mores move page from 1 to 2 to 3; at 3
        // the test 3 < 3 fails and the footer shows no more data.
        if (page < mPageAll) {
            page = page + 1;
            initNetDataGetList();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initDataRefresh();
    }

    private void initDataRefresh() {
        page = 1;
        initNetDataGetList();
    }

    private void initNetDataGetList() {
        // Raw map holding both strings and ints, sent as the query for the goods list.
        HashMap map = new HashMap<>();
        if (!TextUtils.isEmpty(mParamCate)) {
            // The category value gets a trailing underscore, so a selected value "12" is sent as
            // "12_".
            map.put("catPath", mParamCate + "_");
        }
        if (!TextUtils.isEmpty(mParamTime)) {
            map.put("time", mParamTime);
        }
        if (!TextUtils.isEmpty(mParamPrice)) {
            map.put("order", mParamPrice);
        }
        if (!TextUtils.isEmpty(mParamKey)) {
            map.put("key", mParamKey);
        }
        // type, isRecom and status are sent with the same fixed values on every request; only the
        // filters and page vary.
        map.put("type", 0);
        map.put("isRecom", 0);
        map.put("status", 2);
        map.put("page", page);
        loadingApi(LoaderAppZmApi.getInstance().goodsList(map), new HttpListener<DyResponseObjBean<GoodsListBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsListBean> bean) {
                // The page total is updated before the list is handed over, so the next onLoadMore
                // compares against the newest total.
                mPageAll = bean.getInfo().getPage();
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll,
                        bean.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable error) {
                // On failure no list is passed, and page and the last known total stay as they
                // were.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll,
                        null, mRefreshLayout);
                // Steps back only from a later page, so the next load-more asks for the same page
                // again; for example, a failed page 2 sets page to 1 and the next load-more
                // retries 2, while a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 注意一定要修改  操作的筛选項
     */
    private void showWindowSortTime(View view) {
        // Built only on the first call and anchored to the tab passed in; later calls reuse the
        // same popup and its listeners.
        if (popupSortTime == null) {
            popupSortTime = (FilterThreeDayPopup) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // Any dismissal resets the tab styles and reloads from page 1, so a
                            // new choice is applied when the popup closes, and closing it without
                            // a choice still reloads.
                            setFilterType(0);
                        }
                    })
                    .asCustom(new FilterThreeDayPopup(mContext, new FilterSelectValueListener() {
                        @Override
                        public void selected(String text, String value) {
                            //筛选操作
                            mParamTime = value;
                            // Selecting only records the value and updates the tab label; the
                            // request itself is sent from the dismiss callback.
                            mTvFilterTime.setText(text);
                        }
                    }))
            ;
        }
        // Code 3 highlights the time tab in setFilterType before the popup appears.
        setFilterType(3);
        popupSortTime.show();
    }

    private void showWindowSortPrice(View view) {
        if (popupSortPrice == null) {
            popupSortPrice = (FilterSortPricePopup) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            setFilterType(0);
                        }
                    })
                    .asCustom(new FilterSortPricePopup(mContext, new FilterSelectValueListener() {
                        @Override
                        public void selected(String text, String value) {
                            //筛选操作
                            mParamPrice = value;
                            mTvFilterPrice.setText(text);
                        }
                    }))
            ;
        }
        // Code 2 highlights the price tab.
        setFilterType(2);
        popupSortPrice.show();
    }

    private void showWindowGoodsCate(View v) {
        // With no cached categories, the list is fetched first and the popup is not shown yet.
        if (listCate == null || listCate.size() < 1) {
            loadingApi(LoaderAppZmApi.getInstance().goodsCate(""), new HttpListener<DyResponseObjBean<List<CodeCateBean>>>() {
                @Override
                public void success(DyResponseObjBean<List<CodeCateBean>> bean) {
                    if (bean.getInfo() != null && bean.getInfo().size() > 0) {
                        listCate = new ArrayList<>();
                        listCate.addAll(bean.getInfo());
                        // After caching a non-empty list the method calls itself, which now takes
                        // the else branch and shows the popup; an empty or null result shows
                        // nothing and gives no message.
                        showWindowGoodsCate(v);
                    }
                }

                @Override
                public void error(Throwable error) {
                    // A failed fetch logs the message and shows a toast, and listCate stays empty,
                    // so the next tap fetches again.
                    showLog(error.getMessage());
                    toastError("网络异常,获取分类失败");
                }
            });
        } else {
            if (popupSortCate == null) {
                // The popup is built with the list fetched above and is reused on later opens.
                popupSortCate = (FilterGoodsCatePopup) new XPopup.Builder(getContext())
                        .atView(v)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                setFilterType(0);
                            }
                        })
                        .asCustom(new FilterGoodsCatePopup(mContext, listCate, new FilterSelectValueListener() {
                            @Override
                            public void selected(String text, String value) {
                                //筛选操作
                                mParamCate = value;
                                mTvFilterGoods.setText(text);
                            }
                        }))
                ;
            }
            // Code 1 highlights the category tab.
            setFilterType(1);
            popupSortCate.show();
        }
    }

    /**
     * type 0 resets all three tabs to gray with the down arrow and reloads the list; 1, 2 and 3
     * highlight only the category, price or time tab respectively, leaving the others unchanged.
     */
    private void setFilterType(int type) {
        if (type == 0) {
            // Scrolls to the top before refreshing, so the new first page is shown from its start.
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
            mTvFilterPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
            mTvFilterGoods.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
            // setCompoundDrawables draws nothing for a drawable without bounds, which is why the
            // getters set bounds when they create the icons.
            mTvFilterPrice.setCompoundDrawables(null, null, getDrawableArrow1(), null);
            mTvFilterGoods.setCompoundDrawables(null, null, getDrawableArrow1(), null);
            mTvFilterTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
            mTvFilterTime.setCompoundDrawables(null, null, getDrawableArrow1(), null);
        } else if (type == 3) {
            mTvFilterTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterTime.setCompoundDrawables(null, null, getDrawableArrow2(), null);
        } else if (type == 1) {
            mTvFilterGoods.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterGoods.setCompoundDrawables(null, null, getDrawableArrow2(), null);
        } else if (type == 2) {
            mTvFilterPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterPrice.setCompoundDrawables(null, null, getDrawableArrow2(), null);
        }

    }

    /**
     * Created on first use with bounds equal to its minimum size, then returned as the same
     * instance on every call.
     */
    private Drawable getDrawableArrow1() {
        if (drwArrow1 == null) {
            drwArrow1 = mContext.getResources().getDrawable(R.mipmap.ic_down);
            drwArrow1.setBounds(0, 0, drwArrow1.getMinimumWidth(), drwArrow1.getMinimumHeight());
        }
        return drwArrow1;
    }

    private Drawable getDrawableArrow2() {
        if (drwArrow2 == null) {
            drwArrow2 = mContext.getResources().getDrawable(R.mipmap.ic_up_s);
            drwArrow2.setBounds(0, 0, drwArrow2.getMinimumWidth(), drwArrow2.getMinimumHeight());
        }
        return drwArrow2;
    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_home_choiceness_resource;
    }
}
