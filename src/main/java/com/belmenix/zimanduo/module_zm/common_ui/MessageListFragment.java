/*
 * Shows a paged list of messages with pull-to-refresh and load-more. onViewReallyCreated builds
 * the adapter and opens MessageInfoFragment for a tapped row. doBusiness then hooks the refresh
 * layout and calls autoRefresh, which makes the first load. Refresh resets page to 1 and load-more
 * raises it, and both call initNetDataGetList. That method requests messageList(page) and hands
 * the list and the total page count to SmartRefreshUtils.loadMore. page and mPageAll are shared by
 * the listeners and the callbacks.
 */
package com.belmenix.zimanduo.module_zm.common_ui;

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
import com.belmenix.zimanduo.bean.zmentity.index.MessageListBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.view.popup.CustomEditTextBottomPopup;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.DialogUtils;
import com.dykj.module.util.SmartRefreshUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MessageListFragment extends FaAppContentPage {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private MessageListAdapter mAdapter;

    /**
     * Page numbers start at 1. This holds the page of the latest request, raised before a
     * load-more call and lowered again if that call fails.
     */
    private int page = 1;
    /**
     * Total page count from the server, falling back to 1 when the response lacks it.
     */
    private int mPageAll = 1;

    @Override
    protected void onViewReallyCreated(View view) {
        mAdapter = new MessageListAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data, and the id goes under "code", the key
                // MessageInfoFragment reads.
                MessageListBean.ListBean listBean=(MessageListBean.ListBean)mAdapter.getData().get(position);
                Bundle mBundle = new Bundle();
                mBundle.putString("code", listBean.getId());
                startFaAppContentNew(ActivityPageZm.class, "消息详情",MessageInfoFragment.class, mBundle, -1);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The adapter must be attached here, before doBusiness starts any load that feeds it.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so it asks for the next page; the error path steps it
                // back.
                page++;
                initNetDataGetList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDataRefresh();
            }
        });
        // autoRefresh fires onRefresh, so the first load goes through initDataRefresh and starts
        // at page 1.
        mRefreshLayout.autoRefresh();
    }

    private void initDataRefresh() {
        // Resetting first makes a refresh ask for page 1 again, whatever page load-more had
        // reached.
        page = 1;
        initNetDataGetList();
    }

    private void initNetDataGetList() {
        loadingApi(LoaderAppZmApi.getInstance().messageList(page), new HttpListener<DyResponseObjBean<MessageListBean>>() {
            @Override
            public void success(DyResponseObjBean<MessageListBean> bean) {
                // A null info makes getPage throw, which is caught so mPageAll becomes 1; the list
                // passed below is null as well in that case.
                try {
                    mPageAll = bean.getInfo().getPage();
                } catch (Exception e) {
                    mPageAll = 1;
                }
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, bean.getInfo() == null ? null : bean.getInfo().getList(), mRefreshLayout);
            }

            @Override
            public void error(Throwable e) {

                // On failure a null list is passed with the current page. The page then drops back
                // only above 1, so a failed page 3 becomes 2 and the next load-more asks for page
                // 3 again.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, null, mRefreshLayout);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected int intiLayout() {
        return R.layout.fragment_recycler_refresh;
    }

    private void showDeleteDialog(String selectStrs, int mPosition) {
        DialogUtils.getInstance().with(getActivity())
                .setlayoutPosition(Gravity.CENTER) // 设置布局位置
                .setlayoutPading(60, 0,60, 0)
                .setlayoutAnimaType(1) // 出现消失动画结合样式
                .setlayoutId(R.layout.dialog_prompt)
                .setOnChildViewclickListener((view, position) -> {
                    TextView prompt_title = view.findViewById(R.id.prompt_title);
                    TextView prompt_content = view.findViewById(R.id.prompt_content);
                    TextView prompt_cancel = view.findViewById(R.id.prompt_cancel);
                    TextView prompt_sure = view.findViewById(R.id.prompt_sure);
                    prompt_sure.setText("删除");
                    prompt_title.setText("提示");
                    prompt_content.setText("确认删除吗？");
                    prompt_cancel.setOnClickListener(v -> {
                        DialogUtils.dismiss();
                    });
                    prompt_sure.setOnClickListener(v -> {
                        DialogUtils.dismiss();
                        toastMessage("sss"+selectStrs);
                    });


                }).show();// 显示弹窗
    }

    private void showPopInput(String mPlayId, int position){
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .asCustom(new CustomEditTextBottomPopup(getActivity(), value -> {
                    if(TextUtils.isEmpty(value))return;
                    if(MyApp.getSensitiveKey(value)!=null){
                        toastMessage("评论内容违规！！！");
                    }
                }, "评论"))
                .show();
    }

}
