/*
 * Shows a paged, pull-to-refresh list of goods fetched from the goodsList API, narrowed by a typed
 * keyword and three popup filters for category, time and price order. Each popup's listener only
 * stores a value in a field and relabels its tab. Closing any popup calls setFilterType(0), which
 * auto-refreshes; onRefresh then resets page to 1 and rebuilds the request from every stored
 * filter field. Load-more asks for the next page only while page is below mPageAll, the total
 * reported by the last successful response.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.belmenix.zimanduo.module_zm.adapter.ChoicenessResourceAdapter;
import com.belmenix.zimanduo.module_zm.adapter.ResourceSearchResultAdapter;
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
 * 精选资源
 */
public class ChoicenessResourceFragment extends FaAppContentPage implements OnRefreshLoadMoreListener {
    @BindView(R.id.input_sift_view)
    EditText mInputSiftView;
    @BindView(R.id.sift_edt_clear)
    ImageView mSiftEdtClear;
    @BindView(R.id.sift_do_view)
    TextView mSiftDoView;
    @BindView(R.id.tv_filter_goods)
    TextView mTvFilterGoods;
    @BindView(R.id.tv_filter_time)
    TextView mTvFilterTime;
    @BindView(R.id.tv_filter_price)
    TextView mTvFilterPrice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter that is attached to the list and fed by SmartRefreshUtils.loadMore; item clicks
     * read their bean from its data at the tapped position.
     */
    private ResourceSearchResultAdapter mAdapter;
    private ChoicenessResourceAdapter mAdapter2;

    /**
     * Each popup is built on its first tap and then reused, so its listener and callback are
     * created only once.
     */
    private FilterSortPricePopup popupSortPrice;
    private FilterThreeDayPopup popupSortTime;
    private FilterGoodsCatePopup popupSortCate;


    /**
     * mParamKey starts as "", and the other three stay null until a popup reports a selection; a
     * null or empty value is left out of the request map.
     */
    private String mParamKey = "", mParamTime, mParamPrice, mParamCate;
    /**
     * page is 1-based. mPageAll stays 0 until the first success, so a load-more before any
     * response ends with no more data.
     */
    private int page = 1, mPageAll = 0;

    @Override
    protected int intiLayout() {
        return R.layout.zm_home_choiceness_resource;
    }

    @Override
    protected void onViewReallyCreated(View v) {
        mSiftEdtClear.setVisibility(View.GONE);
        mSiftDoView.setVisibility(View.GONE);
        mParamKey = "";

        // The field is cleared before the watcher is attached, so this reset does not fire a
        // refresh of its own.
        mInputSiftView.setText("");
        mInputSiftView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Typing only stores the keyword, and the request waits for the search button.
                // Emptying the field hides both buttons and reloads at once without a key.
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


        mRecyclerView.setAdapter(mAdapter = new ResourceSearchResultAdapter("bidding"));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                ItemGoodsBean bean = mAdapter.getData().get(position);
                // goodsType "1" opens the "any" detail screen; every other value, null included,
                // opens the bidding one. Both receive the goods id as code and the name as value.
                if (TextUtils.equals("1", bean.getGoodsType())) {
                    BundleSerialData data = new BundleSerialData();
                    data.setCode(bean.getGoodsId());
                    data.setValue(bean.getGoodsName());
                    startAct(ProductDetailAnyActivity.class, data);
                } else {
                    BundleSerialData data = new BundleSerialData();
                    data.setCode(bean.getGoodsId());
                    data.setValue(bean.getGoodsName());
                    startAct(ProductDetailBiddingActivity.class, data);
                }
            }
        });

    }


    @Override
    public void doBusiness() {
        // The listener is set before autoRefresh so that this first refresh reaches onRefresh and
        // loads page 1.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();

    }

    @OnClick({R.id.sift_do_view, R.id.tv_filter_goods, R.id.tv_filter_price, R.id.tv_filter_time, R.id.sift_edt_clear})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.sift_edt_clear:
                // Clearing the text runs the watcher's empty branch, which drops the keyword and
                // reloads.
                mInputSiftView.setText("");
                break;
            case R.id.sift_do_view:
                initDataRefresh();
                break;
            case R.id.tv_filter_goods:
                showWindowGoodsCate(mTvFilterGoods);
                break;
            case R.id.tv_filter_time:
                showWindowSortTime(mTvFilterTime);
                break;
            case R.id.tv_filter_price:
                showWindowSortPrice(mTvFilterPrice);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with page 2 and mPageAll 3, page becomes 3 and is requested; at page 3 the
        // footer is told there is no more data.
        if (page < mPageAll) {
            page++;
            initNetDataGetList();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initDataRefresh();

    }

    /**
     * Every reload path comes through here, so the list always restarts from page 1 with the
     * current filter fields.
     */
    private void initDataRefresh() {
        page = 1;
        initNetDataGetList();
    }

    private void initNetDataGetList() {
        HashMap<String, Object> mapParam;
        mapParam = new HashMap<>();
        if (!TextUtils.isEmpty(mParamCate)) {
            // The category value is sent with an underscore appended, e.g. "12" becomes "12_".
            mapParam.put("catPath", mParamCate + "_");
        }
        if (!TextUtils.isEmpty(mParamTime)) {
            mapParam.put("time", mParamTime);
        }
        if (!TextUtils.isEmpty(mParamPrice)) {
            mapParam.put("order", mParamPrice);
        }
        if (!TextUtils.isEmpty(mParamKey)) {
            mapParam.put("key", mParamKey);
        }

        // These three values are sent unchanged with every request; only page and the optional
        // filters vary.
        mapParam.put("type", 0);
        mapParam.put("isRecom", 1);
        mapParam.put("status", 0);
        mapParam.put("page", page);

        loadingApi(LoaderAppZmApi.getInstance().goodsList(mapParam), new HttpListener<DyResponseObjBean<GoodsListBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsListBean> bean) {
                // The total is stored before loadMore runs, so the current page is compared
                // against the fresh count.
                mPageAll = bean.getInfo().getPage();

                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, bean.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable t) {
                // On failure the total is kept and a null list is passed. page is stepped back so
                // the next load-more asks for the same page again, while page 1 stays 1.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    /**
     * The dismiss callback resets the tabs and reloads, so closing the popup refreshes the list
     * even when nothing new was chosen.
     */
    private void showWindowSortTime(View v) {
        if (popupSortTime == null) {
            popupSortTime = (FilterThreeDayPopup) new XPopup.Builder(getContext())
                    .atView(v)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            setFilterType(0);
                        }
                    })
                    .asCustom(new FilterThreeDayPopup(mContext, new FilterSelectValueListener() {
                        @Override
                        public void selected(String name, String value) {
                            mParamTime = value;
                            mTvFilterTime.setText(name);
                        }
                    }));
        }

        // The tab is highlighted before the popup opens; the dismiss callback returns it to grey.
        setFilterType(3);
        popupSortTime.show();

    }

    private void showWindowSortPrice(View v) {
        if (popupSortPrice == null) {
            popupSortPrice = (FilterSortPricePopup) new XPopup.Builder(getContext())
                    .atView(v)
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
                        public void selected(String name, String value) {
                            mParamPrice = value;
                            mTvFilterPrice.setText(name);
                        }
                    }));
        }

        setFilterType(2);
        popupSortPrice.show();

    }

    /**
     * Cached categories: null until the first non-empty reply, then reused for every later
     * opening.
     */
    private List<CodeCateBean> listCate;

    private void showWindowGoodsCate(View v) {
        // With no cache yet, the categories are fetched and this method runs again with the same
        // anchor view. A null or empty reply leaves the popup unopened with no message, while a
        // failure shows a toast.
        if (listCate == null || listCate.size() < 1) {
            loadingApi(LoaderAppZmApi.getInstance().goodsCate(""), new HttpListener<DyResponseObjBean<List<CodeCateBean>>>() {
                @Override
                public void success(DyResponseObjBean<List<CodeCateBean>> bean) {
                    if (bean.getInfo() != null && bean.getInfo().size() > 0) {
                        listCate = new ArrayList<>();
                        listCate.addAll(bean.getInfo());

                        showWindowGoodsCate(v);
                    }
                }

                @Override
                public void error(Throwable t) {
                    showLog(t.getMessage());

                    toastError("网络异常,获取分类失败");
                }
            });
            // Stops here so the popup is not built before the category list exists.
            return;
        }
        // The popup keeps the list as it was at the first success and is never rebuilt.
        if (popupSortCate == null) {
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
                        public void selected(String name, String value) {
                            mParamCate = value;
                            mTvFilterGoods.setText(name);
                        }
                    }));
        }

        setFilterType(1);
        popupSortCate.show();

    }

    /**
     * Index 0 turns all three tabs grey with down arrows and reloads from the top. Indexes 1, 2
     * and 3 turn only the category, price or time tab to the theme colour with an up arrow, and
     * any other value changes nothing.
     */
    private void setFilterType(int index) {
        //0默认 1分类 2价格 3时间
        if (index == 0) {
            // The list is scrolled to the top first, so the refreshed results start at the first
            // item.
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();

            mTvFilterPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
            mTvFilterGoods.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));

            mTvFilterPrice.setCompoundDrawables(null, null, getDrawableArrow1(), null);
            mTvFilterGoods.setCompoundDrawables(null, null, getDrawableArrow1(), null);

            mTvFilterTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
            mTvFilterTime.setCompoundDrawables(null, null, getDrawableArrow1(), null);

        } else if (index == 3) {

            mTvFilterTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterTime.setCompoundDrawables(null, null, getDrawableArrow2(), null);


        } else if (index == 1) {

            mTvFilterGoods.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterGoods.setCompoundDrawables(null, null, getDrawableArrow2(), null);

        } else if (index == 2) {

            mTvFilterPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterPrice.setCompoundDrawables(null, null, getDrawableArrow2(), null);
        }
    }


    /**
     * Built on first use and then shared by all three tabs.
     */
    private Drawable drwArrow1, drwArrow2;

    private Drawable getDrawableArrow1() {
        if (drwArrow1 == null) {
            drwArrow1 = mContext.getResources().getDrawable(R.mipmap.ic_down);//向下的小箭头
            // setCompoundDrawables draws with the drawable's own bounds, so without this setBounds
            // the arrow would have no size and would not appear.
            drwArrow1.setBounds(0, 0, drwArrow1.getMinimumWidth(), drwArrow1.getMinimumHeight());
        }
        return drwArrow1;
    }

    private Drawable getDrawableArrow2() {
        if (drwArrow2 == null) {
            drwArrow2 = mContext.getResources().getDrawable(R.mipmap.ic_up_s);//向上的小箭头
            drwArrow2.setBounds(0, 0, drwArrow2.getMinimumWidth(), drwArrow2.getMinimumHeight());
        }
        return drwArrow2;
    }
}
