/*
 * Shows the user's published anytime-purchase resources in a paged, pull-to-refresh list with a
 * keyword filter, and lets each row be taken down, put back up, cancelled or opened. A refresh
 * resets page to 1 and fetches through initNetDataGetList, while load-more raises page first, and
 * every fetch sends the current mParamKey. The text watcher keeps mParamKey in step with the
 * field: clearing the field reloads at once, but a new keyword only takes effect when the search
 * button is tapped. Row actions send one request and, on a success status, patch the adapter's
 * item in place instead of reloading the list.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceListBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.MyBuyAnyTimeIssueAdapter;
import com.belmenix.zimanduo.module_zm.mine_ui.resource_ui.ChangeAnytimeFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.resource_ui.MyBuyAnyInfoFragment;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.SmartRefreshUtils;
import com.dykj.module.view.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyBuyAnyListIssueFragment extends FaAppContentPage {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.input_sift_view)
    EditText mInputSiftView;
    @BindView(R.id.sift_do_view)
    TextView mSiftDoView;
    private MyBuyAnyTimeIssueAdapter mAdapter;
    private String mPageType;
    /**
     * Keyword sent as the third argument of every list request; it starts empty and is reset to
     * empty whenever the input field is cleared.
     */
    private String mParamKey = "";
    /**
     * page is the 1-based page being requested, and mPageAll is the page count from the last
     * successful response; both go to SmartRefreshUtils.loadMore together with the returned list.
     */
    private int page = 1, mPageAll = 0;

    /**
     * Stores the tab label under the "type" argument key, which onViewReallyCreated reads back
     * into mPageType.
     */
    public static MyBuyAnyListIssueFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MyBuyAnyListIssueFragment myOrderUiFragment = new MyBuyAnyListIssueFragment();
        myOrderUiFragment.setArguments(bundle);
        return myOrderUiFragment;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // The search button starts hidden and the key empty; setText("") runs before the watcher
        // is attached, so it does not trigger a reload.
        mSiftDoView.setVisibility(View.GONE);
        mParamKey = "";
        mInputSiftView.setText("");
        mInputSiftView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text only shows the button and stores the key without fetching, so
                // typing "ab" sets mParamKey to "ab" while the list keeps its old results until
                // sift_do_view is tapped.
                if (editable.length() > 0) {
                    mSiftDoView.setVisibility(View.VISIBLE);
                    mParamKey = editable.toString();
                } else {
                    // An empty field hides the button and reloads page 1 with no keyword, so
                    // deleting the last character of "ab" restores the full list at once.
                    mSiftDoView.setVisibility(View.GONE);
                    mParamKey = "";
                    //当搜索为空，加载数据
                    initDataRefresh();
                }

            }
        });
        // Arguments may be absent when the fragment is built without getInstance, so they are only
        // read after this null check.
        if (getArguments() != null) {
            mPageType = getArguments().getString("type");

        }
        mAdapter = new MyBuyAnyTimeIssueAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, so it must match the row as
                // drawn.
                ResourceListBean.ListBean data = mAdapter.getData().get(position);
                int goodsStatus = data.getGoodsStatus();
                // Status 4 or 6 opens ChangeAnytimeFragment to edit the resource with goodsType
                // "1"; any other status opens the MyBuyAnyInfoFragment detail page keyed by the
                // goods id.
                if (!(goodsStatus == 4 || goodsStatus == 6)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dataCode", data.getGoodsId());
                    bundle.putString("dataPage", "随时购");
                    startFaAppContentNew(ActivityPageZm.class, "详情", MyBuyAnyInfoFragment.class, bundle, -1);
                } else {
                    //修改随时购
                    Bundle bundle = new Bundle();
                    bundle.putString("dataCode", data.getGoodsId());
                    bundle.putString("goodsType", "1");
                    startFaAppContentNew(ActivityPageZm.class, "修改随时购资源", ChangeAnytimeFragment.class, bundle, -1);
                }
            }
        });

        // Dispatches on the clicked child's view id; ids other than the three below are ignored.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceListBean.ListBean data = mAdapter.getData().get(position);
                // The row's current isShow decides whether a take-down or a put-up request is
                // sent.
                if (view.getId() == R.id.item_tv_do) {
                    //下架或上架
                    initNetDataGetDown(position, data.getGoodsId(), data.getIsShow());
                } else if (view.getId() == R.id.item_tv_cancel) {
                    //取消
                    toastDialogConfirm("确定取消" + data.getGoodsName(), new ConfirmDialog.CallBack() {
                        @Override
                        public void confirm() {
                            // The cancel request runs only after the user confirms, using the
                            // goods id and position captured when the row was tapped.
                            initNetDataCancel(data.getGoodsId(), position);
                        }
                    });
                } else if (view.getId() == R.id.item_tv_info) {
                    // The info button repeats the row-tap rule: status 4 or 6 goes to the edit
                    // screen, every other status goes to the detail page.
                    int goodsStatus = data.getGoodsStatus();
                    if (!(goodsStatus == 4 || goodsStatus == 6)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("dataCode", data.getGoodsId());
                        bundle.putString("dataPage", "随时购");
                        startFaAppContentNew(ActivityPageZm.class, "详情", MyBuyAnyInfoFragment.class, bundle, -1);
                    } else {
                        //修改随时购
                        Bundle bundle = new Bundle();
                        bundle.putString("dataCode", data.getGoodsId());
                        bundle.putString("goodsType", "1");
                        startFaAppContentNew(ActivityPageZm.class, "修改随时购资源", ChangeAnytimeFragment.class, bundle, -1);
                    }
                }
            }
        });

        // The adapter is attached only after both click listeners are set on it.
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The search button reruns a page-1 fetch with whatever mParamKey the watcher last stored.
     */
    @OnClick(R.id.sift_do_view)
    public void onViewClicked(View view) {
        //搜索
        initDataRefresh();
    }

    @Override
    protected int intiLayout() {
        return R.layout.fragment_recycler_refresh_filter;
    }

    @Override
    public void doBusiness() {
        // Both gestures share one listener: a pull refresh restarts from page 1, while load-more
        // appends the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, and the error handler lowers it again so a
                // failed page is requested once more next time.
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDataRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment triggers a refresh, so changes made on screens opened from
        // a row appear in the list.
        mRefreshLayout.autoRefresh();
    }

    private void initDataRefresh() {
        // Resetting page before fetching tells SmartRefreshUtils.loadMore that this result starts
        // a new list rather than another page.
        page = 1;
        initNetDataGetList();
    }

    private void initNetDataGetList() {
        // Requests the current page with a fixed "1" as the second argument and the current
        // keyword.
        loadingApi(LoaderAppZmApi.getInstance().resourceList(page, "1", mParamKey), new HttpListener<DyResponseObjBean<ResourceListBean>>() {
            @Override
            public void success(DyResponseObjBean<ResourceListBean> resourceListBeanDyResponseObjBean) {
                // A null info body throws here and the catch falls back to one page, so a response
                // without info is treated as a single page.
                try {
                    mPageAll = resourceListBeanDyResponseObjBean.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                // When info is null, a null list is passed, the same as on a network error.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, resourceListBeanDyResponseObjBean.getInfo() == null ? null : resourceListBeanDyResponseObjBean.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable e) {
                // On failure a null list is passed with the current page and the previous page
                // count; then page steps back, so if page 3 fails, page returns to 2 and the next
                // load-more asks for 3 again.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    //0.上架；1下架
    private void initNetDataGetDown(int position, String id, int isShow) {
        //0.上架；1下架
        if (isShow == 1) {
            // isShow 1 sends resourceDown; any other value, including 0, sends resourceUp.
            loadingApi(LoaderAppZmApi.getInstance().resourceDown(id), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> dyResponseObjBean) {
                    // Only a status equal to AppConfigFlag.SUCCESS_OK changes the row; any other
                    // status just shows the server's message.
                    if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, dyResponseObjBean.getStatus())) {
                        toastSuccess(dyResponseObjBean.getMessage());
                        // The local isShow is flipped instead of refetching, so 1 becomes 0 and 0
                        // becomes 1; the catch absorbs a position that no longer exists because
                        // the list was reloaded meanwhile.
                        try {
                            int isShow = mAdapter.getData().get(position).getIsShow();
                            if (isShow == 1) {
                                mAdapter.getData().get(position).setIsShow(0);
                            } else {
                                mAdapter.getData().get(position).setIsShow(1);
                            }
                            mAdapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        toastMessage(dyResponseObjBean.getMessage());
                    }
                }

                @Override
                public void error(Throwable e) {
                    toastMessage("网络异常,请稍后再试");
                }
            });
        } else {
            // Mirrors the take-down branch with resourceUp and the same local flip of isShow.
            loadingApi(LoaderAppZmApi.getInstance().resourceUp(id), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> dyResponseObjBean) {
                    if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, dyResponseObjBean.getStatus())) {
                        toastSuccess(dyResponseObjBean.getMessage());
                        try {
                            int isShow = mAdapter.getData().get(position).getIsShow();
                            if (isShow == 1) {
                                mAdapter.getData().get(position).setIsShow(0);
                            } else {
                                mAdapter.getData().get(position).setIsShow(1);
                            }
                            mAdapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        toastMessage(dyResponseObjBean.getMessage());
                    }
                }

                @Override
                public void error(Throwable e) {
                    toastMessage("网络异常,请稍后再试");
                }
            });
        }
    }

    //取消随时购资源
    private void initNetDataCancel(String id, int position) {
        loadingApi(LoaderAppZmApi.getInstance().cancel(id), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> stringDyResponseObjBean) {
                if (TextUtils.equals(AppConfigFlag.SUCCESS_OK, stringDyResponseObjBean.getStatus())) {
                    toastSuccess(stringDyResponseObjBean.getMessage());
                    // On success the row's goods status is set to -1 locally and redrawn, without
                    // reloading the list.
                    try {
                        //取消状态-1
                        mAdapter.getData().get(position).setGoodsStatus(-1);
                        mAdapter.notifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    toastMessage(stringDyResponseObjBean.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                toastMessage("网络异常,请稍后再试");
            }
        });
    }
}
