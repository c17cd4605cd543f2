/*
 * Shows a paged list of bidding goods with pull-to-refresh and load-more, two filter popups
 * (category and price order) and a draggable floating button. Choosing a filter value only stores
 * a parameter and a label. Closing either popup resets the highlight and auto-refreshes, which
 * sets page back to 1 and calls initNetDataGetList with the stored parameters. page and mPageAll
 * are shared between the refresh callbacks and the request callbacks. Item taps and the floating
 * button both require login first.
 */
package com.belmenix.zimanduo.module_zm.main_ui;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.belmenix.zimanduo.module_zm.ActivityPageZmTask;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.belmenix.zimanduo.module_zm.activity.SearchActivity;
import com.belmenix.zimanduo.module_zm.adapter.ResourceBiddingHallAdapter;
import com.belmenix.zimanduo.module_zm.bidding_ui.BiddingListFragment;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.belmenix.zimanduo.view.popup.FilterGoodsCatePopup;
import com.belmenix.zimanduo.view.popup.FilterSelectValueListener;
import com.belmenix.zimanduo.view.popup.FilterSortPricePopup;
import com.belmenix.zimanduo.widget.FloatDragView;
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
 * Desc:竞拍大厅
 */
public class BiddingHallFragment extends FaAppContentPage implements OnRefreshLoadMoreListener, OnItemClickListener {

    @BindView(R.id.fa_title_view)
    FaAppTitleView mToolBar;
    @BindView(R.id.tv_filter_goods)
    TextView mTvFilterGoods;
    @BindView(R.id.tv_filter_price)
    TextView mTvFilterPrice;
    @BindView(R.id.linear_sift)
    LinearLayout mLinearSift;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    //悬浮窗
    @BindView(R.id.hall_parent_layout)
    RelativeLayout mHomeRelative;
    private ImageView floatImageView;
    private ResourceBiddingHallAdapter mAdapter;
    //分页
    private int page = 1;
    /**
     * Total page count from the last successful response. It starts at 0, so a load-more before
     * any response finishes with no more data.
     */
    private int mPageAll = 0;

    //参数
    private String mParamCate;
    /**
     * mParamCate and mParamPrice hold the last popup selections. While either is empty,
     * initNetDataGetList leaves out its catPath or order key.
     */
    private String mParamPrice;
    //过滤器
    private FilterGoodsCatePopup popupSortCate;
    private FilterSortPricePopup popupSortPrice;
    /**
     * Categories are fetched on the first category tap. The category popup is built from this list
     * and then kept.
     */
    private List<CodeCateBean> listCate;

    @Override
    protected int intiLayout() {
        return R.layout.zm_main_bidding_hall;
    }

    @Override
    protected void onViewReallyCreated(View rootView) {
        mToolBar.setTxtTitleName("竞拍大厅");
        mToolBar.setTxtTitleNameColor("#333333");
        mToolBar.setShowIcon(false, true);
        // The search button passes status "bidding" to SearchActivity inside a BaseData.
        mToolBar.setTxtTitleEdtR(R.mipmap.sou_suob, "", view -> {
            //跳转搜索页面
            BaseData data = new BaseData();
            data.status = "bidding";
            startAct(SearchActivity.class, data);
        });
        mAdapter = new ResourceBiddingHallAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns true when logged in. Otherwise it opens the login screen and returns false, so the
     * caller skips its action.
     */
    private boolean checkLogin() {
        if (MyApp.isLogin()) {
            return true;
        } else {
            startAct(LoginEnterActivity.class, null);
        }
        return false;
    }

    @Override
    public void doBusiness() {
        //资源和悬浮按钮
        floatImageView = FloatDragView.addFloatDragView(getActivity(), mHomeRelative, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    startFaAppContentNew(ActivityPageZmTask.class, "竞拍中", BiddingListFragment.class, null, -1);
                }
            }
        });
        // The listener must be set before autoRefresh so that the first automatic refresh reaches
        // onRefresh and loads page 1.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.tv_filter_goods, R.id.tv_filter_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_goods:
                showWindowGoodsCate(mTvFilterGoods);
                break;
            case R.id.tv_filter_price:
                showWindowSortPrice(mTvFilterPrice);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (MyApp.isLogin()) {
            // position indexes the adapter's data directly. The goods id and name go to the detail
            // screen in a BundleSerialData.
            ItemGoodsBean bean = mAdapter.getData().get(position);
            BundleSerialData data = new BundleSerialData();
            data.setCode(bean.getGoodsId());
            data.setValue(bean.getGoodsName());
            startAct(ProductDetailBiddingActivity.class, data);
        } else {
            startAct(LoginEnterActivity.class, null);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with mPageAll 3, pages 2 and 3 load in turn. At page 3 the check fails and the
        // footer shows no more data.
        if (page < mPageAll) {
            page += 1;
            initNetDataGetList();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 刷新 下拉
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1 and uses the current filter parameters.
        page = 1;
        initNetDataGetList();
    }

    /**
     * 列表数据
     */
    private void initNetDataGetList() {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(mParamCate)) {
            // The category value gets a trailing underscore, so a selected value X is sent as
            // catPath "X_".
            map.put("catPath", mParamCate + "_");
        }
        if (!TextUtils.isEmpty(mParamPrice)) {
            map.put("order", mParamPrice);
        }
        // Fixed query values, sent with every request alongside the page number.
        map.put("type", 0);
        map.put("isRecom", 0);
        map.put("status", 1);
        map.put("page", page);
        loadingApi(LoaderAppZmApi.getInstance().goodsList(map), new HttpListener<DyResponseObjBean<GoodsListBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsListBean> bean) {
                // The total page count is read from each response, so it can change between a
                // refresh and a load-more.
                mPageAll = bean.getInfo().getPage();
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, bean.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable e) {
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                // On a failed load-more the counter rolls back, so the next load-more retries the
                // same page. Example: page 2 fails, page returns to 1, and the next load-more asks
                // for 2 again. Page 1 is never decremented.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }


    /**
     * 弹窗 价格分类
     */
    private void showWindowSortPrice(View v) {
        // The popup is built once and reused, and it stays anchored to the view passed on the
        // first call.
        if (popupSortPrice == null) {
            popupSortPrice = (FilterSortPricePopup) new XPopup.Builder(getContext())
                    .atView(v)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            // Every dismiss, even one without a new choice, goes through
                            // setFilterType(0), which reloads the list.
                            super.onDismiss();
                            //去除选中状态
                            setFilterType(0);
                        }
                    })
                    .asCustom(new FilterSortPricePopup(mContext, new FilterSelectValueListener() {
                        @Override
                        public void selected(String name, String value) {
                            // Selecting only stores the order value and the label text. The list
                            // reloads later, on dismiss.
                            mParamPrice = value;
                            mTvFilterPrice.setText(name);
                        }
                    }));
        }
        popupSortPrice.show();
        //设置选中状态
        setFilterType(2);
    }

    /**
     * 弹窗 商品分类
     */
    private void showWindowGoodsCate(View v) {
        // Categories load lazily: on success this method calls itself again and takes the else
        // branch. An empty response shows no popup and no error toast.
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
                public void error(Throwable e) {
                    toastError("网络异常,获取分类失败");
                }
            });
        } else {
            // The popup captures listCate when it is created, so it keeps showing the first
            // fetched list.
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
            popupSortCate.show();
            //设置选中状态
            setFilterType(1);
        }
    }

    /**
     * 设置过滤类型
     */
    private void setFilterType(int type) {
        // Type 0 resets both labels to gray with the down arrow, scrolls to the top and triggers a
        // refresh. Types 1 and 2 highlight only the category label or the price label with the up
        // arrow.
        if (type == 0) {
            mRecyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
            mTvFilterPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
            mTvFilterGoods.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
            mTvFilterPrice.setCompoundDrawables(null, null, getDrawableArrow1(), null);
            mTvFilterGoods.setCompoundDrawables(null, null, getDrawableArrow1(), null);
        } else if (type == 1) {
            mTvFilterGoods.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterGoods.setCompoundDrawables(null, null, getDrawableArrow2(), null);
        } else if (type == 2) {
            mTvFilterPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            mTvFilterPrice.setCompoundDrawables(null, null, getDrawableArrow2(), null);
        }
    }


    private Drawable drwArrow1;
    private Drawable drwArrowOk;

    /**
     * The drawable is loaded once and shared by both labels. Its bounds must be set because
     * setCompoundDrawables draws with the drawable's existing bounds, unlike the
     * WithIntrinsicBounds variant.
     */
    private Drawable getDrawableArrow1() {
        if (drwArrow1 == null) {
            drwArrow1 = mContext.getResources().getDrawable(R.mipmap.ic_down);
            drwArrow1.setBounds(0, 0, drwArrow1.getMinimumWidth(), drwArrow1.getMinimumHeight());
        }
        return drwArrow1;
    }

    /**
     * Same caching and bounds rule as getDrawableArrow1, used for the highlighted state.
     */
    private Drawable getDrawableArrow2() {
        if (drwArrowOk == null) {
            drwArrowOk = mContext.getResources().getDrawable(R.mipmap.ic_up_s);
            drwArrowOk.setBounds(0, 0, drwArrowOk.getMinimumWidth(), drwArrowOk.getMinimumHeight());
        }
        return drwArrowOk;
    }


    /**
     * 给TextView分别设置字符串中不同字符的颜色
     */
    private SpannableString getTextStyleName(String startV, String endV) {

        // Joins the two parts with a newline. Example: "12" and "ab" give a string of length 5.
        // The first span covers 0 to 2 and the second covers 2 to 5, so the newline takes the
        // second style.
        String allV = startV + "\n" + endV;
        SpannableString str_spann = new SpannableString(allV);
        //定义前部分字符的外观
        TextAppearanceSpan style1 = new TextAppearanceSpan(getContext(), R.style.text_16_white);
        str_spann.setSpan(style1, 0, startV.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //定义后部分字符的外观
        TextAppearanceSpan style2 = new TextAppearanceSpan(getContext(), R.style.text_12_white);
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end take on the second style.
        str_spann.setSpan(style2, startV.length(), str_spann.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return str_spann;
    }


}
