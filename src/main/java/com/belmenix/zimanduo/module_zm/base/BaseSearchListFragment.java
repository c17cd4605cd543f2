/*
 * Shows a searchable, pageable list in a refresh layout, backed by a TradingConfirmAdapter, with
 * an edit box for the search key and a button that appears only while the box has text.
 * onViewReallyCreated sets up the views and the adapter, and doBusiness then installs the
 * refresh/load-more listener and starts an automatic refresh. Pull-to-refresh, clearing the box
 * and tapping the button all reload through initDataRefresh, which resets page to 1, while
 * load-more raises page instead. Both paths end in initNetDataGetList, which passes the adapter,
 * page and page count to SmartRefreshUtils.loadMore.
 */
package com.belmenix.zimanduo.module_zm.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.TradingConfirmAdapter;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.util.SmartRefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

//通用版搜索列表
public class BaseSearchListFragment extends FaAppContentPage {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.input_sift_view)
    EditText mInputSiftView;
    @BindView(R.id.sift_do_view)
    TextView mSiftDoView;

    /**
     * Page number handed to loadMore: 1 after any refresh, raised by one on each load-more.
     */
    private int page = 1;
    private TradingConfirmAdapter mAdapter;
    /**
     * Total page count passed alongside page; this class only reads it.
     */
    private int mPageAll = 0;
    /**
     * Current search text, held as "" rather than null when the box is empty.
     */
    private String mParamKey;

    @Override
    protected int intiLayout() {
        return R.layout.fragment_recycler_refresh_filter;
    }


    @Override
    protected void onViewReallyCreated(View view) {
        mSiftDoView.setVisibility(View.GONE);
        mParamKey = "";
        // Cleared before the watcher is attached, so this reset does not run the empty-text branch
        // and its refresh.
        mInputSiftView.setText("");

        mInputSiftView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text only stores the key and shows the button, and the list reloads
                // when the button is tapped. Emptying the box hides the button and reloads at
                // once: deleting the last character of "ab" leaves "" and calls initDataRefresh.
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

        mAdapter = new TradingConfirmAdapter();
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
    }


    @Override
    public void doBusiness() {

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the call so the next page is requested: from page 1 the first
                // load-more asks for page 2.
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                initDataRefresh();

            }
        });
        // The listener is set first so this automatic refresh reaches onRefresh and loads page 1.
        mRefreshLayout.autoRefresh();
    }

    private void initDataRefresh() {
        page = 1;
        initNetDataGetList();
    }

    @OnClick(R.id.sift_do_view)
    public void onViewClicked(View view) {
        initDataRefresh();
    }

    private void initNetDataGetList() {



        SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
    }


}
