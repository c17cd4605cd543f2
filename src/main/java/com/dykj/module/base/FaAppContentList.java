/*
 * Paged list page built on FaAppContentPage. After the layout is inflated, it wires a linear
 * RecyclerView to the subclass adapter and listeners and connects the refresh layout's
 * pull-to-refresh and load-more callback. Loaded pages come back through faAppSetAdapterData,
 * which forwards the adapter and refresh layout to SmartRefreshUtils.loadMore.
 */
package com.dykj.module.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dykj.module.R;
import com.dykj.module.util.SmartRefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 分页列表页：自带下拉刷新 + 上拉加载的列表布局，子类只提供适配器、点击事件、刷新加载事件和首次加载
 */
@SuppressWarnings("rawtypes")
public abstract class FaAppContentList extends FaAppContentPage {

    /**
     * These three fields are filled in onViewReallyCreated and must not be used earlier.
     */
    private SmartRefreshLayout mFaAppRefreshLayout;
    private RecyclerView mFaAppRecyclerView;
    private BaseQuickAdapter mFaAppAdapter;

    /**
     * 列表适配器
     */
    protected abstract BaseQuickAdapter faAppInitAdapter();

    /**
     * 列表项点击，可为 null
     */
    protected abstract OnItemClickListener faAppItemClickListener();

    /**
     * 列表项子控件点击，可为 null
     */
    protected abstract OnItemChildClickListener faAppItemChildClickListener();

    /**
     * 下拉刷新和上拉加载
     */
    protected abstract OnRefreshLoadMoreListener faAppRefreshLoadMore();

    /**
     * 首次加载
     */
    public abstract void faAppDoBusiness();

    @Override
    protected int intiLayout() {
        return R.layout.fa_app_content_list;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        mFaAppRefreshLayout = view.findViewById(R.id.fa_app_list_refresh);
        mFaAppRecyclerView = view.findViewById(R.id.fa_app_list_recycler);
        mFaAppRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With a null adapter the list gets no adapter and no item listeners, and mFaAppAdapter
        // stays null.
        mFaAppAdapter = faAppInitAdapter();
        if (mFaAppAdapter != null) {
            OnItemClickListener itemClick = faAppItemClickListener();
            if (itemClick != null) {
                mFaAppAdapter.setOnItemClickListener(itemClick);
            }
            OnItemChildClickListener childClick = faAppItemChildClickListener();
            if (childClick != null) {
                mFaAppAdapter.setOnItemChildClickListener(childClick);
            }
            mFaAppRecyclerView.setAdapter(mFaAppAdapter);
        }
        OnRefreshLoadMoreListener refreshLoadMore = faAppRefreshLoadMore();
        // A null listener leaves the refresh layout without a refresh or load-more callback.
        if (refreshLoadMore != null) {
            mFaAppRefreshLayout.setOnRefreshLoadMoreListener(refreshLoadMore);
        }
    }

    @Override
    public void doBusiness() {
        // Runs from onViewCreated right after onViewReallyCreated, so the adapter and refresh
        // layout exist when the first request is made.
        faAppDoBusiness();
    }

    /**
     * 填充列表数据，规则同 {@link SmartRefreshUtils#loadMore}：page 为 1 时替换数据，大于 1 时追加；
     * page >= pageAll 时不再加载更多；data 为 null（请求失败）时只结束刷新/加载
     */
    protected void faAppSetAdapterData(int page, int pageAll, List data) {
        // For example, page 3 of pageAll 3 appends the data and stops further load-more, while
        // page 1 replaces the list.
        SmartRefreshUtils.loadMore(mFaAppAdapter, page, pageAll, data, mFaAppRefreshLayout);
    }
}
