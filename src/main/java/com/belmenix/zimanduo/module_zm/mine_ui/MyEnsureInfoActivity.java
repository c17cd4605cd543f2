/*
 * Shows the user's deposit account: a collapsing header with the total, usable and frozen amounts,
 * a pull-to-refresh list of records, and two buttons that open the return-request and payment
 * fragments. Opening the screen calls autoRefresh. Its onRefresh callback resets the page to 1 and
 * requests depositList. The success callback fills in the three amounts and hands the record list
 * to SmartRefreshUtils with the adapter and refresh layout. Both buttons first check
 * MyApp.isCertification, and scrolling the app bar sets the toolbar's background alpha.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.zmentity.user.DepositListBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.mine_ui.adapter.MyEnsureInfoAdapter;
import com.belmenix.zimanduo.module_zm.mine_ui.ensure_ui.MyEnsureBackFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.ensure_ui.MyEnsurePayFragment;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.base.FaAppContentFragment;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.MathDoubleUtil;
import com.dykj.module.util.SmartRefreshUtils;
import com.dykj.module.view.DialogInterface;
import com.dykj.module.view.dialog.RemindDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Acts as its own refresh and load-more listener, item-click listener and app-bar offset listener,
 * so every callback lands in this class.
 */
public class MyEnsureInfoActivity extends BaseActivity implements
        OnRefreshLoadMoreListener, OnItemClickListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.iv_back)
    AppCompatImageView mIvBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_money_all)
    TextView mTvMoneyAll;
    @BindView(R.id.tv_money_use)
    TextView mTvMoneyUse;
    @BindView(R.id.tv_money_lock)
    TextView mTvMoneyLock;
    @BindView(R.id.tv_pay_back)
    TextView mTvPayBack;
    @BindView(R.id.tv_pay_safe)
    TextView mTvPaySafe;

    /**
     * Page number sent to depositList. onRefresh resets it to 1, and nothing else here changes it,
     * because onLoadMore never requests a further page.
     */
    private int page = 1;
    /**
     * Total page count passed to SmartRefreshUtils.loadMore. Nothing in this class assigns it, so
     * it stays 0.
     */
    private int mPageAll = 0;

    private BundleSerialData mDataBean;
    private MyEnsureInfoAdapter mAdapter;

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_my_ensure;
    }

    @Override
    public void initData() {
        // The intent data is cast only when it is present; otherwise mDataBean stays null.
        if (null != getIntentData()) {
            mDataBean = (BundleSerialData) getIntentData();
        }
        // Registering here is what makes onOffsetChanged run and tint the toolbar while the header
        // collapses.
        mAppBar.addOnOffsetChangedListener(this);
        mAdapter = new MyEnsureInfoAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness() {
        //下拉刷新，上拉加载更多
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // This must come after the listener is set on the line above. autoRefresh fires onRefresh,
        // so the first request takes the same path as a manual pull-down.
        mRefreshLayout.autoRefresh();   //第一次进入触发自动刷新
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends every load-more gesture at once in the no-more-data state, so only the page that
        // onRefresh requested is ever shown.
        refreshLayout.finishLoadMoreWithNoMoreData();// 加载完成,full data.
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset before the request so that a pull-down always reloads from the first
        // page.
        page = 1;
        initNetDataInfo();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset is zero when the header is expanded and negative as it collapses, so its
        // absolute value is the distance scrolled.
        int abOffset = Math.abs(offset);
        int abOffsetMax = appBarLayout.getTotalScrollRange();           //当前布局最大可滑动
        int appBarHeight = 200;
        // Below 200 px of scroll the toolbar stays fully transparent; at or past that point the
        // alpha follows the scroll fraction.
        if (abOffset < appBarHeight) {
            mToolbar.setBackgroundColor(Color.argb(0, 68, 203, 101));
        } else {
            int alpha = 255;//alp透明度
            // The float cast stops integer division from giving 0. For example, with a range of
            // 400 and an offset of -300, 300/400*255 = 191.25 and the cast gives 191. A full
            // collapse gives 255, and the first value past the threshold (200) gives 127, so the
            // colour appears at half strength rather than fading in from 0.
            alpha = (int) ((float) abOffset / abOffsetMax * alpha);   //如果需要渐变透明度，则需要计算 当前高度透明度，最大滑动距离外固定为不透明 alpha
            mToolbar.setBackgroundColor(Color.argb(alpha, 68, 203, 101));
        }
    }

    private void startFragment(String title, Class<? extends FaAppContentFragment> fragmentClass, Bundle bundle) {
        // Opens ActivityPageZm hosting the given fragment class under the given title, passing -1
        // as the last argument.
        startFaAppContentNew(ActivityPageZm.class, title, fragmentClass, bundle, -1);

    }

    protected void toastDialogRemind(String message, DialogInterface dialogCallBack) {
        // Gives the dialog this activity's Lifecycle and the callback it should run.
        new RemindDialog(this, message)
                .setFaCallBack(dialogCallBack)
                .setLifecycle(this.getLifecycle())
                .show();
    }

    @OnClick({R.id.iv_back, R.id.tv_pay_back, R.id.tv_pay_safe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay_back: // 退回
                // Opening the return form requires certification. Otherwise a reminder appears
                // whose callback opens the authentication screen.
                if(MyApp.isCertification()){
                    startFragment("退回申请", MyEnsureBackFragment.class, null);
                }else{
                    // The callback opens AuthenticationFragment inside ActivityPageZm, the same
                    // host the deposit fragments use.
                    toastDialogRemind("请先进行企业认证", new DialogInterface() {
                        @Override
                        public void callBack() {
                            startFaAppContentNew(ActivityPageZm.class, "认证信息",
                                    AuthenticationFragment.class, null, -1);
                        }
                    });
                }

                break;
            case R.id.tv_pay_safe: // 缴纳
                // The payment form has the same certification gate as the return form above.
                if(MyApp.isCertification()){
                    startFragment("缴纳保证金", MyEnsurePayFragment.class, null);
                }else{
                    toastDialogRemind("请先进行企业认证", new DialogInterface() {
                        @Override
                        public void callBack() {
                            startFaAppContentNew(ActivityPageZm.class, "认证信息",
                                    AuthenticationFragment.class, null, -1);
                        }
                    });
                }

                break;
        }
    }

    ///////////////////////////// Item事件  ////////////////////////////////////
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    ///////////////////////////// 网络请求  ////////////////////////////////////

    private void initNetDataInfo() {

        // Requests the current page of deposit records together with the account's usable and
        // frozen amounts.
        loadingApi(LoaderAppZmApi.getInstance().depositList(page), new HttpListener<DyResponseObjBean<DepositListBean>>() {
            @Override
            public void success(DyResponseObjBean<DepositListBean> response) {
                // This placeholder stays in place when either amount cannot be parsed.
                String moneyAll = "-.-";
                // parseDouble throws on null or non-numeric text, and the empty catch leaves the
                // total as "-.-". For example, "100.5" and "20" add up to 120.5 before formatting.
                try {
                    double use = Double.parseDouble(response.getInfo().getUser_money());
                    double lock = Double.parseDouble(response.getInfo().getFrozen_money());
                    Double add = MathDoubleUtil.add(use, lock);
                    moneyAll = MathDoubleUtil.format(add);
                } catch (Exception e) {
                }

                // The usable amount is shown as the raw server string, without the two-size
                // styling.
                mTvMoneyUse.setText(response.getInfo().getUser_money());
                mTvMoneyAll.setText(getTextStyleMoney(moneyAll, "总金额"));
                // The frozen amount falls back to "-.-" only when it is null; any other text is
                // shown as received.
                mTvMoneyLock.setText(getTextStyleMoney(null != response.getInfo().getFrozen_money() ? response.getInfo().getFrozen_money() : "-.-", "冻结金额"));

                // SmartRefreshUtils receives the page, the page total, the new records, the
                // adapter and the refresh layout.
                SmartRefreshUtils.loadMore(mAdapter, page, mPageAll, response.getInfo().getList(), mRefreshLayout);

            }

            @Override
            public void error(Throwable e) {
                toastError("网络异常,获取失败");
                // Stops the pull-down indicator after a failed request so it does not keep
                // spinning.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    // 小字体setSpan 方式修改字体大小
    private SpannableString getTextStyleMoney(String money, String str) {
        // Puts the amount on the first line and its label on the second.
        String allStr = money + "\n" + str;
        SpannableString s = new SpannableString(allStr);
        // For "120.5" and "总金额", the combined text is 9 characters long. This span styles
        // characters 0–5 as the large white amount.
        s.setSpan(new TextAppearanceSpan(this, R.style.text_15_colorWhite), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers from the newline to the end (5–9) with the small style. Being inclusive at the
        // end, text appended later also takes this style.
        s.setSpan(new TextAppearanceSpan(this, R.style.text_12_white), money.length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return s;
    }

}
