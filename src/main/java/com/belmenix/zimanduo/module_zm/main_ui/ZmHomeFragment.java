/*
 * Runs the home screen: doBusiness adds a draggable float button, attaches the list adapter built
 * in onViewReallyCreated, wires pull-to-refresh and starts an automatic refresh. Each refresh
 * makes one index API call. Its success callback fills the goods list, the banner, the message
 * icon, the float button image and the vertical notice marquee from that one response. Nearly
 * every tap first goes through checkLogin, which opens the login screen and stops the action when
 * the user is not logged in. Sub-screens are opened through startFragment, which hosts the chosen
 * fragment in ActivityPageZm under a title.
 */
package com.belmenix.zimanduo.module_zm.main_ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belmenix.zimanduo.bean.zmentity.IndexHomeBean;
import com.belmenix.zimanduo.bean.zmentity.goods.ItemGoodsBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.activity.LoginEnterActivity;
import com.belmenix.zimanduo.module_zm.activity.SearchActivity;
import com.belmenix.zimanduo.module_zm.adapter.HomeResourceAdapter;
import com.belmenix.zimanduo.module_zm.bidding_ui.BiddingListFragment;
import com.belmenix.zimanduo.module_zm.common_ui.MessageListFragment;
import com.belmenix.zimanduo.module_zm.home_ui.ChoicenessResourceFragment;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailAnyActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ProductDetailBiddingActivity;
import com.belmenix.zimanduo.module_zm.home_ui.ResourceHallFragment;
import com.belmenix.zimanduo.module_zm.home_ui.TradeMarketChartFragment;
import com.belmenix.zimanduo.module_zm.home_ui.ZmNewsTabFragment;
import com.belmenix.zimanduo.module_zm.home_ui.issue.IssueResourceAnyFragment;
import com.belmenix.zimanduo.module_zm.home_ui.issue.IssueResourceBiddingFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.AuthenticationFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MyBiddingRecordFragment;
import com.belmenix.zimanduo.view.ZmDialogReleaseIssue;
import com.belmenix.zimanduo.widget.FloatDragView;
import com.dykj.module.base.BaseWebViewActivity;
import com.dykj.module.base.FaAppContentFragment;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.entity.BaseWebViewData;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.marquee.TextMarqueeVertical;
import com.dykj.module.view.DialogInterface;
import com.dykj.module.widget.FaAppBannerImgLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class ZmHomeFragment extends FaAppContentPage {
    
    @BindView(R.id.home_recyler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.banner_ad)
    Banner mBannerAd;
    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R.id.tv_tab3)
    TextView mTvTab3;
    @BindView(R.id.tv_tab4)
    TextView mTvTab4;
    @BindView(R.id.rl_more)
    RelativeLayout mRlMore;
    @BindView(R.id.homeRelative)
    RelativeLayout mHomeRelative;
    @BindView(R.id.iv_msg_count)
    ImageButton mIvMsgCount;
    @BindView(R.id.linear_news)
    LinearLayout mLinearNews;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.marqueeText)
    TextMarqueeVertical mMarqueeText;

    /**
     * Created in onViewReallyCreated and attached to the RecyclerView in doBusiness, so doBusiness
     * relies on that earlier callback having run. Its data is replaced as a whole by setNewData on
     * each successful index call.
     */
    private HomeResourceAdapter mAdapter;
    /**
     * Last non-empty banner list, kept so the banner click listener can map a clicked position
     * back to its link.
     */
    private List<IndexHomeBean.BannerBean> listBanner;
    /**
     * Set from FloatDragView.addFloatDragView in doBusiness and changed in the index success
     * callback, so that callback needs doBusiness to have run first.
     */
    private ImageView floatImageView;

    @Override
    protected int intiLayout() {
        return R.layout.zm_main_home_fragment;
    }

    @Override
    protected void onViewReallyCreated(View v) {
        mAdapter = new HomeResourceAdapter(mContext);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!checkLogin()) {
                    return;
                }
                // The position comes from the adapter's own data, so the cast assumes every item
                // returned by the index API is an ItemGoodsBean.
                ItemGoodsBean itemgoodsBean = (ItemGoodsBean) mAdapter.getData().get(position);
                // Goods type "1" opens the buy-anytime detail screen. Any other value, including
                // null, opens the bidding detail screen. Both screens receive the goods id as code
                // and the goods name as value.
                if (TextUtils.equals("1", itemgoodsBean.getGoodsType())) {//随时购
                    BundleSerialData bundle = new BundleSerialData();
                    bundle.setCode(itemgoodsBean.getGoodsId());
                    bundle.setValue(itemgoodsBean.getGoodsName());
                    startAct(ProductDetailAnyActivity.class, bundle);

                } else {//竞拍
                    BundleSerialData bundle = new BundleSerialData();
                    bundle.setCode(itemgoodsBean.getGoodsId());
                    bundle.setValue(itemgoodsBean.getGoodsName());
                    startAct(ProductDetailBiddingActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Created on the first tab3 tap by a certified user and reused after that, so its click
     * listener and lifecycle binding are set only once.
     */
    private ZmDialogReleaseIssue mDialogIssue;

    /**
     * Returns true when logged in. Otherwise it opens the login screen with no payload and returns
     * false, so callers must stop on false.
     */
    private boolean checkLogin() {
        if (MyApp.isLogin()) return true;
        startAct(LoginEnterActivity.class, null);
        return false;
    }

    @Override
    public void doBusiness() {
        // Adds the draggable button inside mHomeRelative. After the login check, a tap on it opens
        // the bidding list.
        floatImageView = FloatDragView.addFloatDragView(getActivity(), mHomeRelative, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    return;
                }
                startFaAppContentNew(ActivityPageZm.class, "竞拍中", BiddingListFragment.class, null, -1);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is not paged: any pull-up is closed at once as having no more data.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initNetDataIndex();
            }
        });
        // autoRefresh fires onRefresh, so the first index load starts here rather than through a
        // direct call.
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.fl_search, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3,
            R.id.tv_tab4, R.id.rl_more, R.id.iv_msg_count, R.id.linear_news})
    public void onClickView(View v) {
        // The login check runs before the switch, so every bound view, search included, requires
        // login.
        if (!checkLogin()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_search:
                BaseData baseData = new BaseData();
                baseData.status = "bidding";
                startAct(SearchActivity.class, baseData);
                break;
            case R.id.tv_tab1:
                startFragment("竞拍资源", ResourceHallFragment.class, null);
                break;
            case R.id.tv_tab2:
                startFragment("交易行情", TradeMarketChartFragment.class, null);
                break;
            case R.id.tv_tab3:
                // Only certified users get the publish dialog. Other users see a reminder whose
                // confirm callback opens the authentication screen.
                if (MyApp.isCertification()) {
                    if (mDialogIssue == null) {
                        mDialogIssue = new ZmDialogReleaseIssue(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogIssue.dismiss();
                                // The dialog reports the chosen option through the clicked view's
                                // tag. A null tag shows an error toast, 1 opens the bidding
                                // publish form, and any other integer opens the buy-anytime
                                // publish form. The dialog is dismissed first in every case.
                                if (v.getTag() == null) {
                                    toastAndroid("请稍后,发布系统异常！");
                                    return;
                                }
                                if ((int) v.getTag() == 1) {
                                    startFragment("发布竞拍资源", IssueResourceBiddingFragment.class, null);
                                } else {
                                    startFragment("发布随时购资源", IssueResourceAnyFragment.class, null);
                                }
                            }
                        })
                                .setLifecycle(getLifecycle());
                    }
                    mDialogIssue.show();
                } else {
                    toastDialogRemind("请先进行企业认证", new DialogInterface() {
                        @Override
                        public void callBack() {
                            startFragment("认证信息", AuthenticationFragment.class, null);
                        }
                    });
                }
                break;
            case R.id.tv_tab4:
                if (checkLogin()) {
                    startFragment("竞拍记录", MyBiddingRecordFragment.class, null);
                }
                break;
            case R.id.rl_more:
                startFragment("精选资源", ChoicenessResourceFragment.class, null);
                break;
            case R.id.iv_msg_count:
                startFragment("消息", MessageListFragment.class, null);
                break;
            case R.id.linear_news:
                startFragment("新闻资讯", ZmNewsTabFragment.class, null);
                break;
        }
    }

    /**
     * Every sub-screen opened from this screen uses ActivityPageZm as its host and passes -1 as
     * the last argument.
     */
    private void startFragment(String name, Class<? extends FaAppContentFragment> fragment, Bundle bundle) {
        startFaAppContentNew(ActivityPageZm.class, name, fragment, bundle, -1);
    }

    /**
     * Both callbacks end the refresh and load-more states, so the pull indicator closes whether
     * the call succeeds or fails.
     */
    private void initNetDataIndex() {
        loadingApi(LoaderAppZmApi.getInstance().index(), new HttpListener<DyResponseObjBean<IndexHomeBean>>() {

            @Override
            public void success(DyResponseObjBean<IndexHomeBean> t) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                mAdapter.setNewData(t.getInfo().getList());
                setBannerData(t.getInfo().getBanner());
                // A positive message count selects icon_messages; zero or a negative count selects
                // icon_message.
                if (t.getInfo().getMessageCount() > 0) {
                    mIvMsgCount.setImageResource(R.mipmap.icon_messages);
                } else {
                    mIvMsgCount.setImageResource(R.mipmap.icon_message);
                }
                // Only a count of exactly -1 changes the float button image. Nothing here sets it
                // back to another image.
                if (t.getInfo().getMessageCount() == -1) {
                    floatImageView.setImageResource(R.mipmap.btn_xuanfq1);
                }
                List<IndexHomeBean.NoticeItemBean> gong = t.getInfo().getNotice1();
                List<IndexHomeBean.NoticeItemBean> xin = t.getInfo().getNotice2();

                // The row count is the longer of the two notice lists, with a null list counted as
                // empty. For example, 3 items in notice1 and 5 in notice2 give five rows.
                int count = 0;
                if (gong != null) {
                    count = gong.size();
                }

                if (xin != null) {
                    count = Math.max(xin.size(), count);
                }

                // With no notices at all the method returns here. Marquee rows from an earlier
                // refresh stay in place and startFlipping is skipped, although the list and banner
                // have already been updated.
                if (count == 0) {
                    return;
                }
                // Old rows are removed before rebuilding, so repeated refreshes do not stack
                // copies.
                mMarqueeText.getViewFlipper().removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < count; i++) {
                    View moreView = LayoutInflater.from(mContext).inflate(R.layout.zm_view_marquee_notice, null);
                    TextView gongNotice = moreView.findViewById(R.id.tv_notice_title);
                    TextView xinNotice = moreView.findViewById(R.id.tv_notice_news);
                    // Each text is set inside its own try. A null list, or an index past the end
                    // of the shorter list, falls back to a single space instead of failing the
                    // whole callback. In the 3-and-5 example, the fourth and fifth rows get a
                    // blank in the text filled from the shorter list.
                    try {
                        gongNotice.setText(xin.get(i).getTitle());
                    } catch (Exception e) {
                        gongNotice.setText(" ");
                    }
                    try {
                        xinNotice.setText(gong.get(i).getTitle());
                    } catch (Exception e) {
                        xinNotice.setText(" ");
                    }
                    mMarqueeText.getViewFlipper().addView(moreView, params);
                }
                mMarqueeText.getViewFlipper().startFlipping();
            }

            @Override
            public void error(Throwable e) {
                // On failure, the list, banner and marquee keep whatever the last successful load
                // put there.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void setBannerData(List<IndexHomeBean.BannerBean> banner) {
        // A null or empty list returns early, so the banner keeps its previous images and
        // listBanner keeps its previous entries.
        if (banner == null || banner.size() < 1) {
            return;
        }
        listBanner = banner;
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            // Only the image values go to the banner. The link stays in listBanner and is looked
            // up by position when the banner is clicked.
            images.add(banner.get(i).getImage());
        }
        mBannerAd.setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new FaAppBannerImgLoader())
                .setOnBannerListener((position) -> {
                    // The position is checked against listBanner's size, and an empty link makes
                    // the click do nothing. A non-empty link opens in the web view screen with a
                    // fixed title and false as the third argument.
                    if (position < listBanner.size()) {
                        String has_url = listBanner.get(position).getUrl();
                        if (!TextUtils.isEmpty(has_url)) {
                            startAct(BaseWebViewActivity.class, new BaseWebViewData("籽满多", has_url, false));
                        }
                    }
                })
                .setImages(images).start();
    }
}
