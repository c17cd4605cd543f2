/*
 * Shows a paged list of bidding entries for one goods id, fetched with goodsNowInfo and fed into a
 * ProductDetailBiddingAdapter inside a SmartRefreshLayout. getInstance stores the id in the
 * arguments, onViewReallyCreated reads it back and wires the adapter and the refresh and load-more
 * callbacks, and doBusiness then loads page 1. The fields page and mPageAll are shared by every
 * load path and passed to SmartRefreshUtils.loadMore together with each result list. A public
 * initDataRefresh overload reloads page 1 through the quiet loader and reports the first entry's
 * price to a caller-supplied listener.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsNowInfoBean;
import com.belmenix.zimanduo.module_zm.home_ui.adapter.ProductDetailBiddingAdapter;
import com.belmenix.zimanduo.view.popup.CustomEditTextBottomPopup;
import com.belmenix.zimanduo.widget.OnItemOperateListener;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.DialogUtils;
import com.dykj.module.util.SmartRefreshUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class DetailBiddingListFragment extends FaAppContentPage {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private ProductDetailBiddingAdapter mAdapter;
    /**
     * page is the 1-based page last requested; mPageAll is the page count from the latest
     * response, set to 1 when it cannot be read.
     */
    private int page = 1, mPageAll = 0;
    private String mDataGoodsId;
    /**
     * Set only by initDataRefresh(OnItemOperateListener); it receives the price of the first entry
     * after each successful reload.
     */
    private OnItemOperateListener onItemListener;

    /**
     * The id is stored under "dataCode", and onViewReallyCreated reads that same key, so the two
     * strings must stay equal.
     */
    public static DetailBiddingListFragment getInstance(String dataCode) {
        Bundle bundle = new Bundle();
        bundle.putString("dataCode", dataCode);
        DetailBiddingListFragment fragment = new DetailBiddingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // Without arguments mDataGoodsId stays null, so the listener overload returns early while
        // the pull-to-refresh path still sends its request.
        if (getArguments() != null) {
            mDataGoodsId = getArguments().getString("dataCode");
        }
        mAdapter = new ProductDetailBiddingAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the error handler steps it back, so
                // a failed load-more is retried on the same page: a failure on page 2 sets page to
                // 1, and the next swipe asks for page 2 again.
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDataRefresh();
            }
        });
        // Pull-to-refresh starts off, and the host can turn it on with setRefreshEnable; load-more
        // stays as the layout configures it.
        setRefreshEnable(false);
    }

    /**
     * The null check allows this to be called before the bound views exist, in which case it does
     * nothing.
     */
    public void setRefreshEnable(boolean s) {
        if (mRefreshLayout != null)
            mRefreshLayout.setEnableRefresh(s);
    }

    @Override
    public void doBusiness() {
        initDataRefresh();
    }


    @Override
    protected int intiLayout() {
        return R.layout.fragment_recycler_refresh;
    }

    /**
     * The listener is stored even when the id is empty, so a later call can still use it after the
     * id has been set.
     */
    public void initDataRefresh(OnItemOperateListener onItemOperateListener) {
        this.onItemListener = onItemOperateListener;
        if (TextUtils.isEmpty(mDataGoodsId)) {
            return;
        }
        page = 1;
        loadingApiQuiet(LoaderAppZmApi.getInstance().goodsNowInfo(page, mDataGoodsId), new HttpListener<DyResponseObjBean<GoodsNowInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsNowInfoBean> obj) {
                // If getInfo() or its page value cannot be read, the total falls back to 1, which
                // treats the result as a single page.
                try {
                    mPageAll = obj.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                // The listener is called only when the list has at least one row, with code 0, the
                // first row's price and an empty string.
                if (obj.getInfo().getList() != null && obj.getInfo().getList().size() > 0) {
                    if (onItemListener != null) {
                        String price = obj.getInfo().getList().get(0).getGoodsPrice();
                        onItemListener.instruct(0, price, "");
                    }
                }
                mAdapter.setGoodsUnit(obj.getInfo().getGoodsUnit());
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, obj.getInfo().getList(), mRefreshLayout);

            }

            @Override
            public void error(Throwable e) {
                // On failure the helper gets a null list and the unchanged page 1, so its refresh
                // or load state can still be finished.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void initDataRefresh() {
        // Resetting to 1 makes the shared fetch below request the first page instead of continuing
        // from the last loaded page.
        page = 1;
        initNetDataGetList();
    }

    /**
     * 获取网络数据，添加到列表显示，逻辑代码
     */
    private void initNetDataGetList() {
        // The same request and result handling as the listener overload, but without notifying
        // onItemListener; it serves both the first load and load-more.
        loadingApi(LoaderAppZmApi.getInstance().goodsNowInfo(page, mDataGoodsId), new HttpListener<DyResponseObjBean<GoodsNowInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsNowInfoBean> obj) {
                try {
                    mPageAll = obj.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                mAdapter.setGoodsUnit(obj.getInfo().getGoodsUnit());
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, obj.getInfo().getList(), mRefreshLayout);

            }

            @Override
            public void error(Throwable e) {
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                // The page > 1 guard keeps page at 1 or above when a first-page request fails.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 删除弹窗
     */
    private void showDeleteDialog(String id, int position) {
        // Builds a centred prompt dialog from dialog_prompt; the child-view callback fills in the
        // title, message and button text, and both buttons close the dialog through
        // DialogUtils.dismiss before any other action.
        DialogUtils.getInstance().with(getActivity())
                .setlayoutPosition(Gravity.CENTER)
                .setlayoutPading(60, 0, 60, 0)
                .setlayoutAnimaType(0x01)
                .setlayoutId(R.layout.dialog_prompt)
                .setOnChildViewclickListener((dialogView, childView) -> {
                    TextView title = dialogView.findViewById(R.id.prompt_title),
                            content = dialogView.findViewById(R.id.prompt_content),
                            cancel = dialogView.findViewById(R.id.prompt_cancel),
                            sure = dialogView.findViewById(R.id.prompt_sure);
                    sure.setText("删除");
                    title.setText("提示");
                    content.setText("确认删除吗？");
                    cancel.setOnClickListener(v -> DialogUtils.dismiss());
                    sure.setOnClickListener(v -> {
                        DialogUtils.dismiss();
                        toastMessage("sss" + id);
                    });
                })
                .show();
    }

    /**
     * 编辑弹窗
     */
    private void showPopInput(String content, int position) {
        // Opens a bottom input popup with the soft keyboard raised; the callback ignores empty
        // text and shows a warning toast when MyApp.getSensitiveKey returns a non-null match.
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .asCustom(new CustomEditTextBottomPopup(getActivity(), content1 -> {
                    if (TextUtils.isEmpty(content1)) {
                        return;
                    }
                    if (MyApp.getSensitiveKey(content1) != null) {
                        toastMessage("评论内容违规！！！");
                        return;
                    }
                }, "评论"))
                .show();
    }
}
