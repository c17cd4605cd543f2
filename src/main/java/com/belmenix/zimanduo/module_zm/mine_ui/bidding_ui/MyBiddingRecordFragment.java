/*
 * Lists the user's bidding records page by page through myOrder with an empty second argument,
 * filtered by an optional keyword. Each row opens either a sign-confirmation dialog or a record
 * detail page. Refresh, search and clearing the keyword all go through initDataRefresh, which
 * restarts at page 1. Load-more raises page and reuses the same fetch. The list loads on its own
 * once, when doBusiness attaches the refresh listener. Purchaser name and phone from the latest
 * response are kept for the shared confirmation dialog.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui;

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
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.MyBiddingRecordAdapter;
import com.belmenix.zimanduo.module_zm.mine_ui.resource_ui.MyBiddingRecordInfoFragment;
import com.belmenix.zimanduo.view.ZmDialogSignConfirm;
import com.dykj.module.base.FaAppContentFragment;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.SmartRefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

//竞拍记录
public class MyBiddingRecordFragment extends FaAppContentPage {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.input_sift_view)
    EditText mInputSiftView;
    @BindView(R.id.sift_do_view)
    TextView mSiftDoView;

    /**
     * Keyword sent with each request. It is empty when there is no filter and is reset when the
     * field is emptied.
     */
    private String mParamKey = "";
    //当前页
    private int page = 1;
    //总页数
    private int mPageAll = 0;

    //适配器
    private MyBiddingRecordAdapter mAdapter;

    /**
     * Created lazily in showConfirmSign and kept for all later rows, so its listener is set only
     * once.
     */
    private ZmDialogSignConfirm mConfirmDialog;

    /**
     * Filled from the most recent list response and shown in the dialog next to the tapped row's
     * own name and phone.
     */
    private String purchasePerson;
    private String purchasePhone;

    @Override
    protected int intiLayout()
    {
        return R.layout.fragment_recycler_refresh_filter;
    }

    @Override
    protected void onViewReallyCreated(View contentView)
    {
        mSiftDoView.setVisibility(View.GONE);
        mParamKey = "";
        // Runs before the watcher exists, so clearing the field here does not start a reload.
        mInputSiftView.setText("");
        mInputSiftView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // A non-empty field only shows the search button and stores the text. Clearing it
                // reloads at once; for example, erasing "ab" to "" fetches page 1 unfiltered.
                if(s.length()>0)
                {
                    mSiftDoView.setVisibility(View.VISIBLE);
                    mParamKey = s.toString();
                }else{
                    mSiftDoView.setVisibility(View.GONE);
                    mParamKey = "";
                    initDataRefresh();
                }
            }
        });

        //适配器
        mAdapter = new MyBiddingRecordAdapter();
        //适配器内容点击监听
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {

            }
        });
        //适配器 对应控件 addOnClickListener 监听
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                MyOrderBean.ListBean dataBean = mAdapter.getData().get(position);
                // item_tv_do opens the sign dialog. Any other child view the adapter reports opens
                // MyBiddingRecordInfoFragment with the goods id as "dataCode".
                if(view.getId() == R.id.item_tv_do)
                {
                    showConfirmSign(dataBean.getGoodsId(),dataBean.getUser_name(),dataBean.getUser_phone());
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("dataCode", dataBean.getGoodsId());
                    startFragment("详情", MyBiddingRecordInfoFragment.class, bundle);
                }
            }
        });

        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Searches with whatever keyword the watcher last stored, starting again from page 1.
     */
    @OnClick({R.id.sift_do_view})
    public void onViewClicked(View view)
    {
        //搜索
        initDataRefresh();
    }

    @Override
    public void doBusiness()
    {
        // The listener is attached before autoRefresh below, so that first automatic refresh
        // reaches initDataRefresh.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter moves up before the fetch. On failure error() moves it back;
                // for example, page 4 becomes 5, the load fails, and page returns to 4.
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initDataRefresh();
            }
        });
        //自动刷新
        mRefreshLayout.autoRefresh();
    }


    private void initDataRefresh() {
        page = 1;
        initNetDataGetList();
    }

    //获取列表
    private void initNetDataGetList()
    {
        // Passes an empty string where the completed-order list passes "success"; the other
        // arguments are the same.
        loadingApi(LoaderAppZmApi.getInstance().myOrder(page, "",0,mParamKey), new HttpListener<DyResponseObjBean<MyOrderBean>>() {
            @Override
            public void success(DyResponseObjBean<MyOrderBean> dyResponseObjBean)
            {
                //purchasePerson
                purchasePerson = strNull(dyResponseObjBean.getInfo().getPurchasePerson());
                //purchasePhone
                purchasePhone = dyResponseObjBean.getInfo().getPurchasePhone();

                //页数
                try {
                    // If reading the total throws, the list is treated as having one page.
                    mPageAll = dyResponseObjBean.getInfo().getPage();
                }catch (Exception e){
                    mPageAll = 1;
                }
                // When info is null the list passed is null, matching what error() passes.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll,
                        dyResponseObjBean.getInfo() == null ? null : dyResponseObjBean.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable e)
            {
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                // Page 1 is never lowered, so a failed refresh stays on the first page.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 跳转fragment
     */
    private void startFragment(String title, Class<? extends FaAppContentFragment> page, Bundle bundle) {
        // Every page opened from this list goes through here, inside ActivityPageZm with -1 as the
        // final argument.
        startFaAppContentNew(ActivityPageZm.class, title, page, bundle,-1);
    }

    //去签收
    private void showConfirmSign(String getInstructId,String name,String phone)
    {
        if (null == mConfirmDialog)
        {
            // On sign it dismisses the dialog first, then opens MySignConfirmFragment with the
            // instruct id as "dataCode" and the logistics code as "dataType".
            mConfirmDialog = new ZmDialogSignConfirm(mContext, null).setUiOperateResult(new ZmDialogSignConfirm.OnSignConfirmListener() {
                @Override
                public void onGoSign(ZmDialogSignConfirm dialog, String instructId, String logisticsCode) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("dataCode", instructId);
                    bundle.putString("dataType", logisticsCode);
                    startFragment("确认单", MySignConfirmFragment.class, bundle);
                }
            }).setLifecycle(getLifecycle());
        }
        // The reused dialog gets the tapped row's goods id, name and phone, and the purchaser
        // fields from the last response, on every call.
        mConfirmDialog.setUiInstructId(getInstructId).setUiData(purchasePerson,purchasePhone,name,phone);
        mConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        mConfirmDialog.show();
    }
}
