/*
 * Lists the auction resources the user has published, with a keyword filter and a pull-to-refresh
 * list the fragment wires itself through ButterKnife-bound views instead of a list base class.
 * Typing stores the keyword and reveals the search button, which triggers the filtered reload.
 * Clearing the text drops the keyword and reloads at once. The list reloads page 1 from
 * resourceList on refresh, on search and on every resume. Status 4 rows open the edit screen,
 * other rows open details, and item_tv_do opens the convert-to-any-time screen.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceListBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.MyBiddingIssueAdapter;
import com.belmenix.zimanduo.module_zm.mine_ui.resource_ui.ChangeAnytimeFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.resource_ui.MyBiddingInfoFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.resource_ui.TransformAnytimeFragment;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.SmartRefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @description: 类描述：我的竞拍发布列表
 */

public class MyBiddingListIssueFragment extends FaAppContentPage {

    /**
     * These views are bound from fragment_recycler_refresh_filter, returned by intiLayout. Another
     * layout must contain all four ids.
     */
    @BindView(R.id.input_sift_view)
    EditText mInputSiftView;
    @BindView(R.id.sift_do_view)
    TextView mSiftDoView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    //数据
    private String mParamKey = "";
    /**
     * Held so the click listeners can read the bean behind a tapped row.
     */
    private MyBiddingIssueAdapter mAdapter;

    //分页
    private int page = 1;
    /**
     * Total page count from the server. It starts at 0 and is replaced by the first response.
     */
    private int mPageAll = 0;

    @Override
    protected int intiLayout() {
        return R.layout.fragment_recycler_refresh_filter;
    }

    @Override
    protected void onViewReallyCreated(View mView) {
        // A fresh view starts unfiltered, with the search button hidden and no keyword, so the
        // first load is not filtered by stale text.
        mSiftDoView.setVisibility(View.GONE);
        mParamKey = "";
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
                // Non-empty text only stores the keyword and shows the search button, with no
                // request until that button is tapped. Emptying the field clears the keyword and
                // reloads page 1 straight away.
                if (s.length() > 0) {
                    mSiftDoView.setVisibility(View.VISIBLE);
                    mParamKey = s.toString();
                } else {
                    mSiftDoView.setVisibility(View.GONE);
                    mParamKey = "";
                    initDataRefresh();
                }
            }
        });
        mAdapter = new MyBiddingIssueAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListBean.ListBean item = mAdapter.getData().get(position);
                // Status 4 opens the edit screen with goodsType "0". Every other status opens
                // details with dataPage 发的, marking the published list as the source.
                if (item.getGoodsStatus()==4){
                    Bundle bundle = new Bundle();
                    bundle.putString("dataCode", item.getGoodsId());
                    bundle.putString("goodsType", "0");
                    startFaAppContentNew(ActivityPageZm.class, "修改竞拍资源", ChangeAnytimeFragment.class, bundle, -1);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("dataCode", item.getGoodsId());
                    bundle.putString("dataPage", "发的");
                    startFaAppContentNew(ActivityPageZm.class, "详情", MyBiddingInfoFragment.class, bundle, -1);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListBean.ListBean item = mAdapter.getData().get(position);
                // item_tv_do opens the screen for converting the auction into an any-time
                // purchase. Any other registered child repeats the row click routing by status.
                if (view.getId() == R.id.item_tv_do) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dataCode", item.getGoodsId());
                    startFaAppContentNew(ActivityPageZm.class, "转随时购", TransformAnytimeFragment.class, bundle, -1);
                }else {
                    if (item.getGoodsStatus()==4){
                        Bundle bundle = new Bundle();
                        bundle.putString("dataCode", item.getGoodsId());
                        bundle.putString("goodsType", "0");
                        startFaAppContentNew(ActivityPageZm.class, "修改竞拍资源", ChangeAnytimeFragment.class, bundle, -1);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("dataCode", item.getGoodsId());
                        bundle.putString("dataPage", "发的");
                        startFaAppContentNew(ActivityPageZm.class, "详情", MyBiddingInfoFragment.class, bundle, -1);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.sift_do_view)
    public void onViewClicked(View view) {
        // The search button reloads from page 1 using the keyword stored by the text watcher.
        initDataRefresh();
    }

    @Override
    public void doBusiness() {
        // Load more advances the page and keeps the current keyword. A refresh goes through
        // initDataRefresh, so it restarts at page 1.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initDataRefresh();
            }
        });
        //刷新
        mRefreshLayout.autoRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the fragment returns to the foreground, so changes made in
        // the edit or convert screens appear on return.
        mRefreshLayout.autoRefresh();
    }

    private void initDataRefresh() {
        // The page resets before fetching, so refresh and search always replace the list instead
        // of appending to it.
        page = 1;
        initNetDataGetList();
    }

    private void initNetDataGetList() {
        // The current page, the fixed "0" argument and the stored keyword are sent. The keyword is
        // the empty string when no filter is set.
        loadingApi(LoaderAppZmApi.getInstance().resourceList(page, "0", mParamKey), new HttpListener<DyResponseObjBean<ResourceListBean>>() {
            @Override
            public void success(DyResponseObjBean<ResourceListBean> bean) {
                try {
                    // A null info throws here, and the catch falls back to one page.
                    mPageAll = bean.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                // SmartRefreshUtils.loadMore receives the adapter and refresh layout directly,
                // because this fragment manages them itself instead of using faAppSetAdapterData.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, bean.getInfo() == null ? null : bean.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable e) {
                // A failure shows 网络异常 (network error) and reports the page with no data. A
                // load-more page is then stepped back so the next load more retries it. For
                // example, a failure on page 2 leaves page at 1.
                toastError("网络异常");
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
