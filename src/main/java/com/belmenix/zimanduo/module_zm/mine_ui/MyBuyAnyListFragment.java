/*
 * Shows the buyer's order list in a pull-to-refresh RecyclerView with a keyword filter, and opens
 * a detail page or a sign-confirmation dialog for an item. Refresh, load-more, resume, the search
 * button and clearing the filter all lead into initNetDataGetList. That method requests the page
 * held in the shared page field with the current mParamKey, then hands the result to
 * SmartRefreshUtils.loadMore. doBusiness depends on the adapter created in onViewReallyCreated,
 * because every response is handed to it. Buyer contact details from the last successful response
 * are kept for the confirmation dialog.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.MyOrderBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.MyBuyAnyTimeAdapter;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MySignConfirmFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.resource_ui.MyBuyAnyInfoFragment;
import com.belmenix.zimanduo.view.ZmDialogSignConfirm;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.SmartRefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 *  我的需求---买家
 */
public class MyBuyAnyListFragment extends FaAppContentPage {
    /**
     * Filled by MyBuyAnyListFragment_ViewBinding. These fields are null before binding and after
     * unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    //筛选框
    @BindView(R.id.input_sift_view)
    EditText mInputSiftView;
    @BindView(R.id.sift_do_view)
    TextView mSiftDoView;

    /**
     * Created once in onViewReallyCreated and passed to SmartRefreshUtils.loadMore with every
     * response, whether it succeeds or fails.
     */
    private MyBuyAnyTimeAdapter mAdapter;
    private String mPageType;

    private ZmDialogSignConfirm mConfirmDialog;
    /**
     * The filter keyword sent with every list request. It holds the empty string when the box is
     * empty and is never null.
     */
    private String mParamKey = "";

    /**
     * The buyer's name and phone from the last successful list response, shown in the confirmation
     * dialog. Both stay null until a response arrives.
     */
    private String purchasePerson,purchasePhone;

    /**
     * Stores type under the "type" key, which onViewReallyCreated reads back into mPageType.
     */
    public static MyBuyAnyListFragment getInstance(final String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MyBuyAnyListFragment fragment = new MyBuyAnyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int intiLayout() {
        return R.layout.fragment_recycler_refresh_filter;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // The filter box and its state are reset before the watcher is attached, so clearing the
        // text here does not trigger a refresh.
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
                // Typing only stores the keyword and shows the search button, and the request
                // waits for that button. Emptying the box refreshes at once, so deleting "abc"
                // down to "" reloads page 1 with no filter.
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

        if (getArguments() != null) {
            mPageType = getArguments().getString("type");
        }
        mAdapter = new MyBuyAnyTimeAdapter();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the item is whichever row is
                // shown at that position.
                MyOrderBean.ListBean data = (MyOrderBean.ListBean) mAdapter.getData().get(position);
                Bundle bundle =new Bundle();
                bundle.putString("dataCode",data.getGoodsId());
                bundle.putString("dataPage", "购买");
                startFaAppContentNew(ActivityPageZm.class, "详情", MyBuyAnyInfoFragment.class, bundle, -1);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrderBean.ListBean data = (MyOrderBean.ListBean) mAdapter.getData().get(position);
                // Only these two child ids are handled, and a click on any other child is ignored.
                if (view.getId() == R.id.item_tv_do) {
                    //弹框
                    showConfirmSign(data.getGoodsId(), data.getUser_name(), data.getUser_phone());
                } else if (view.getId() == R.id.item_tv_info) {
                    // Uses the same bundle and destination as a whole-row click, so the info
                    // button and the row behave alike.
                    Bundle bundle =new Bundle();
                    bundle.putString("dataCode",data.getGoodsId());
                    bundle.putString("dataPage", "购买");
                    startFaAppContentNew(ActivityPageZm.class, "详情", MyBuyAnyInfoFragment.class, bundle, -1);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Applies the typed keyword. mParamKey already holds it from the watcher, so this only needs
     * to reload from page 1.
     */
    @OnClick({R.id.sift_do_view})
    public void onViewClicked(View view) {
        initDataRefresh();
    }


    @Override
    public void doBusiness() {
        // Pulling down resets to page 1, and pulling up requests the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. initDataRefresh resets it to 1, and a
                // failed request steps it back.
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDataRefresh();
            }
        });

        // Starts the first load through the refresh listener attached just above, so that listener
        // must be set before this call.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes. This also refreshes the list after
        // returning from the detail or confirmation pages opened here.
        mRefreshLayout.autoRefresh();
    }

    /*
     *  刷新
     */
    private int page = 1;
    /**
     * The total page count from the last response, passed to SmartRefreshUtils.loadMore together
     * with page. It is 0 until the first success.
     */
    private int mPageAll = 0;
    /**
     * Called by pull-down refresh, the search button and clearing the filter.
     */
    private void initDataRefresh() {
        page = 1;
        initNetDataGetList();

    }

    /**
     * Requests the page numbered by the page field, using the current keyword. loadMore receives
     * the value page holds when the response arrives.
     */
    private void initNetDataGetList() {
        loadingApi(LoaderAppZmApi.getInstance().myOrder(page, null, 1, mParamKey)
                , new HttpListener<DyResponseObjBean<MyOrderBean>>() {
                    @Override
                    public void success(DyResponseObjBean<MyOrderBean> myOrderBeanDyResponseObjBean) {
                        // Each successful response overwrites these two fields, whichever page it
                        // was for.
                        purchasePerson=myOrderBeanDyResponseObjBean.getInfo().getPurchasePerson();
                        purchasePhone=myOrderBeanDyResponseObjBean.getInfo().getPurchasePhone();

                        // If reading the total throws, one page is assumed so that the list still
                        // loads.
                        try {
                            mPageAll =myOrderBeanDyResponseObjBean.getInfo().getPage();
                        }catch (Exception e){
                            mPageAll =1;
                        }
                        SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, myOrderBeanDyResponseObjBean.getInfo().getList(), mRefreshLayout);
                    }

                    @Override
                    public void error(Throwable e) {
                        // On failure, loadMore gets a null list along with the current page and
                        // the last known total.
                        SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                        // Undoes the page++ from load-more. If loading page 3 fails, page goes
                        // back to 2 and the next pull-up asks for 3 again. Page 1 is never
                        // reduced.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /*
        确认单的弹框
     */
    private void showConfirmSign(String instructId, String userName, String userPhone) {
        // The dialog is built once and reused, and later calls only update its data.
        if (mConfirmDialog == null) {
            mConfirmDialog = new ZmDialogSignConfirm(mContext, null)
                    .setUiOperateResult(new ZmDialogSignConfirm.OnSignConfirmListener() {
                        @Override
                        public void onGoSign(ZmDialogSignConfirm dialog, String instructId, String dataCodeSupply) {

                            dialog.dismiss();
                            //instructId   签署确认单的id  dataCodeSupply 供应 采购
                            Bundle bundle =new Bundle();
                            bundle.putString("dataCode",instructId);
                            bundle.putString("dataType",dataCodeSupply);
                            startFaAppContentNew(ActivityPageZm.class, "确认单", MySignConfirmFragment.class, bundle, -1);
                        }
                    })
                    .setLifecycle(getLifecycle());
        }
        // Sets the current item's id and contacts on every show. purchasePerson and purchasePhone
        // come from the latest list response and are null before one arrives.
        mConfirmDialog.setUiInstructId(instructId)
                .setUiData(purchasePerson,purchasePhone,userName,userPhone);
        // A new empty dismiss listener is set on every show, replacing any listener set before.
        mConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mConfirmDialog.show();
    }
}
