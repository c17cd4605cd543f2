/*
 * A goods list screen that loads pages from the server with pull-to-refresh and load-more,
 * filtered by a category and a price order picked from two popups. A refresh sets page to 1 and
 * requests it, and load-more moves to the next page only while it is below the page count from the
 * last response. Both request callbacks pass the result to SmartRefreshUtils.loadMore. Each filter
 * popup is built once, stores its choice in mParamCate or mParamPrice, and on dismiss resets the
 * label styling and starts a refresh that sends the new values. Tapping an item opens its detail
 * only for a logged-in user and otherwise opens the login screen.
 */
package com.belmenix.zimanduo.module_zm.main_ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.common.BaseData;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.zmentity.goods.CodeCateBean;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsListBean;
import com.belmenix.zimanduo.bean.zmentity.goods.ItemGoodsBean;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.belmenix.zimanduo.module_zm.activity.SearchActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailAnyActivity;
import com.belmenix.zimanduo.module_zm.main_ui.adapter.BuyEasyAdapter;
import com.belmenix.zimanduo.view.popup.FilterGoodsCatePopup;
import com.belmenix.zimanduo.view.popup.FilterSelectValueListener;
import com.belmenix.zimanduo.view.popup.FilterSortPricePopup;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.SmartRefreshUtils;
import com.dykj.module.widget.FaAppTitleView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 随时购
 */
public class BuyEasyFragment extends FaAppContentPage implements OnRefreshLoadMoreListener, OnItemClickListener {

    /**
     * These view fields are filled by BuyEasyFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.fa_title_view)
    FaAppTitleView mToolBar;
    @BindView(R.id.tv_filter_goods)
    TextView mTvFilterGoods; //商品
    @BindView(R.id.tv_filter_price)
    TextView mTvFilterPrice; //价格
    @BindView(R.id.linear_sift)
    LinearLayout mLinearSift;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private BuyEasyAdapter mAdapter;
    /**
     * One-based page number: onRefresh resets it, onLoadMore advances it before the request, and a
     * failed request rolls it back.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so an earlier
     * load-more ends with no more data.
     */
    private int mPageAll = 0;


    @Override
    protected void onViewReallyCreated(View rootView) {
        //初始化标题
        mToolBar.setTxtTitleName("随时购");
        mToolBar.setTxtTitleNameColor("#333333");
        mToolBar.setShowIcon(false, true);
        // The search icon opens SearchActivity with a BaseData whose status is "anytime".
        mToolBar.setTxtTitleEdtR(R.mipmap.sou_suob, "", v -> {
            BaseData baseData = new BaseData();
            baseData.status = "anytime";
            startAct(SearchActivity.class, baseData);
        });

        // A new adapter is made each time the view is created and handles item taps through
        // onItemClick.
        mAdapter = new BuyEasyAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness() {
        // The listener is set before autoRefresh so that the automatic refresh reaches onRefresh
        // and loads page 1.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 whenever the fragment resumes, so it also reflects
        // changes made on other screens.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_main_any_fragment;
    }

    /**
     * Both filter labels share this handler, and the view id decides which popup opens.
     */
    @OnClick({R.id.tv_filter_goods, R.id.tv_filter_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_goods: { //商品分类
                showWindowGoodsCate(mTvFilterGoods);
                break;
            }
            case R.id.tv_filter_price: { //价格
                showWindowSortPrice(mTvFilterPrice);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 判断是否登录
     *
     * @return bool
     */
    private boolean checkLogin() {
        // Returns true only for a logged-in user; otherwise it opens the login screen as a side
        // effect and returns false.
        if (MyApp.isLogin()) {
            return true;
        }
        startAct(LoginEnterActivity.class, null);
        return false;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (checkLogin()) {
            // The position indexes the adapter's data, which the cast expects to hold
            // ItemGoodsBean items.
            ItemGoodsBean detailBean = (ItemGoodsBean) mAdapter.getData().get(position);
            BundleSerialData data = new BundleSerialData();
            data.setCode(detailBean.getGoodsId());
            data.setValue(detailBean.getGoodsName());
            startAct(ProductDetailAnyActivity.class, data);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with mPageAll 3 and page 2, page becomes 3 and is requested; at page 3 the
        // footer shows that there is no more data.
        if (page < mPageAll) {
            page++;
            initNetDataGetList();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset before the request so that both the query and loadMore see page 1.
        page = 1;
        initNetDataGetList();
    }

    /**
     * 获取商品列表数据
     */
    private void initNetDataGetList() {
        // A new map is built on every call, so filter values chosen since the last request are
        // sent.
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(mParamCate)) {
            // The category value gets an underscore appended, so "12" is sent as "12_"; an empty
            // or null value leaves the key out.
            map.put("catPath", mParamCate + "_");
        }
        if (!TextUtils.isEmpty(mParamPrice)) {
            map.put("order", mParamPrice);
        }

        // These three fixed parameters are sent with every request, along with the current page.
        map.put("type", 1);
        map.put("isRecom", 0);
        map.put("status", 1);
        map.put("page", page);
        loadingApi(LoaderAppZmApi.getInstance().goodsList(map), new HttpListener<DyResponseObjBean<GoodsListBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsListBean> bean) {
                // The total is stored before loadMore so that the next onLoadMore compares against
                // the latest count.
                mPageAll = bean.getInfo().getPage();
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, bean.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable e) {
                // loadMore gets a null list. The page then drops back, so the next load-more asks
                // for the same page again: if page 2 fails, page returns to 1 and the next attempt
                // requests 2.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 价格
     *
     * @param view view
     */
    private FilterSortPricePopup popupSortPrice;
    /**
     * Price order chosen in the popup; it is null until a choice is made and is left out of the
     * request while empty.
     */
    private String mParamPrice;

    private void showWindowSortPrice(View view) {
        // The popup is built on first use and reused. Its selection callback only stores the value
        // and label, and the reload happens through onDismiss calling setFilterType(0).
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
                        public void selected(String name, String value) {
                            mParamPrice = value;
                            mTvFilterPrice.setText(name);
                        }
                    }));
        }
        // The price label is highlighted while the popup is open.
        setFilterType(2);
        popupSortPrice.show();
    }

    /**
     * 商品分类
     *
     * @param view view
     */
    private FilterGoodsCatePopup popupSortCate;
    /**
     * Categories are cached after the first successful fetch and handed to the popup when it is
     * built.
     */
    private List<CodeCateBean> listCate;
    private String mParamCate;

    private void showWindowGoodsCate(View view) {
        // With no cached categories, they are fetched first. A non-empty result is copied into
        // listCate and this method is called again, which now passes the check and shows the
        // popup. An empty result shows nothing, and a failure logs and shows an error toast.
        if (listCate == null || listCate.size() < 1) {
            loadingApi(LoaderAppZmApi.getInstance().goodsCate(""), new HttpListener<DyResponseObjBean<List<CodeCateBean>>>() {
                @Override
                public void success(DyResponseObjBean<List<CodeCateBean>> bean) {
                    if (bean.getInfo() != null && bean.getInfo().size() > 0) {
                        listCate = new ArrayList<>();
                        listCate.addAll(bean.getInfo());
                        showWindowGoodsCate(view);
                    }
                }

                @Override
                public void error(Throwable e) {
                    showLog(e.getMessage());
                    toastError("网络异常,获取分类失败");
                }
            });

            // Returns here so the popup is never built before categories exist.
            return;
        }

        if (popupSortCate == null) {
            popupSortCate = (FilterGoodsCatePopup) new XPopup.Builder(getContext())
                    .atView(view)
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
        // The goods label is highlighted while the category popup is open.
        setFilterType(1);
        popupSortCate.show();
    }

    /**
     * 设置Text文本状态
     *
     * @param type int
     */
    private void setFilterType(int type) {
        // Type 0 scrolls to the top, refreshes, and resets both labels to gray with a down arrow.
        // Types 1 and 2 highlight the goods or price label with an up arrow, and any other value
        // does nothing.
        if (type == 0) { //重置
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
            mTvFilterPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
            mTvFilterGoods.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));

            mTvFilterPrice.setCompoundDrawables(null, null, getDrawableArrow1(), null);
            mTvFilterGoods.setCompoundDrawables(null, null, getDrawableArrow1(), null);
        } else if (type == 1) { //商品分类
            mTvFilterGoods.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterGoods.setCompoundDrawables(null, null, getDrawableArrow2(), null);
        } else if (type == 2) {
            mTvFilterPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterPrice.setCompoundDrawables(null, null, getDrawableArrow2(), null);
        }
    }

    private Drawable drwArrow1; //向下箭头
    private Drawable drwArrowOk; //向上箭头

    /**
     * Loaded once and shared by both labels. Bounds are set to the minimum size because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private Drawable getDrawableArrow1() {
        if (drwArrow1 == null) {
            drwArrow1 = mContext.getResources().getDrawable(R.mipmap.ic_down);
            drwArrow1.setBounds(0, 0, drwArrow1.getMinimumWidth(), drwArrow1.getMinimumHeight());
        }
        return drwArrow1;
    }


    private Drawable getDrawableArrow2() {
        if (drwArrowOk == null) {
            drwArrowOk = mContext.getResources().getDrawable(R.mipmap.ic_up_s);
            drwArrowOk.setBounds(0, 0, drwArrowOk.getMinimumWidth(), drwArrowOk.getMinimumHeight());
        }
        return drwArrowOk;
    }


    /**
     * Builds two-line text: the name uses text_16_white, and the newline plus numStr use
     * text_12_white. Because the second span's end is inclusive, text appended later takes the
     * smaller style.
     */
    private SpannableString getTextStyleName(String name, String numStr) {
        String all = name + "\n" + numStr;
        SpannableString spannableString = new SpannableString(all);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_16_white), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_12_white), name.length(), all.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
