/*
 * Shows one auction item's details and lets the user bid on it. The goods id from the intent
 * drives every request, and the first successful info load fills `mInfoBean`. That load also
 * builds the banner and tabs and picks a layout state from the status and the start/end times.
 * While bidding runs, a countdown refreshes prices every 10 s, either through the record fragment
 * (which reports back via `onItemOperateListener`) or by refetching the info. The bid button
 * checks certification, computes total and deposit, then either submits the bid or offers a
 * deposit top-up. A self win with status 7 opens a success dialog leading to the sign-confirmation
 * dialog, and dismissing that dialog finishes the activity.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsInfoBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.ActivityPageZmTask;
import com.belmenix.zimanduo.module_zm.base.BaseShareActivity;
import com.belmenix.zimanduo.module_zm.bidding_ui.BiddingListFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.AuthenticationFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MySignConfirmFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.ensure_ui.MyEnsurePayFragment;
import com.belmenix.zimanduo.view.ByWinConfirmDialog;
import com.belmenix.zimanduo.view.ZmDialogBuySuccess;
import com.belmenix.zimanduo.view.ZmDialogSignConfirm;
import com.belmenix.zimanduo.view.countdown.CountdownView;
import com.belmenix.zimanduo.view.countdown.DynamicConfig;
import com.belmenix.zimanduo.widget.FloatDragView;
import com.belmenix.zimanduo.widget.OnItemOperateListener;
import com.belmenix.zimanduo.widget.ToolsZmUtil;
import com.belmenix.zimanduo.widget.ZmProductInfoView;
import com.belmenix.zimanduo.widget.xtablayout.XTabLayout;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.MathDoubleUtil;
import com.dykj.module.util.TabLayoutVPAdapter;
import com.dykj.module.view.DialogInterface;
import com.dykj.module.widget.FaAppBannerImgLoader;
import com.dykj.module.widget.FaAppTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/***
 *  竞拍 产品详情 界面
 */
public class ProductDetailBiddingActivity extends BaseShareActivity {
    @BindView(R.id.ui_relative_layout)
    RelativeLayout mHomeRelative;   // 浮动按钮  父布局
    @BindView(R.id.xTab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.title_bar)
    FaAppTitleView mToolBar;
    @BindView(R.id.banner_g)
    Banner mBannerG;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.iv_tag_remind)
    ImageView mIvTagRemind; // 提醒
    @BindView(R.id.iv_tag_focus)
    ImageView mIvTagFocus;  // 关注
    @BindView(R.id.tv_title_info)
    TextView mTvTitleInfo;
    @BindView(R.id.tv_money_whole)
    TextView mTvMoneyWhole;    // 总价格 / 保证金
    @BindView(R.id.tv_money_trade)
    TextView mTvMoneyTrade;
    @BindView(R.id.tv_product_no)
    TextView mTvProductNo;
    @BindView(R.id.view_info_pro)
    ZmProductInfoView mViewInfoPro; // 产品信息
    @BindView(R.id.tv_apply_buy)
    TextView mTvApplyBuy;   // 竞拍按钮
    @BindView(R.id.timer_down1)
    CountdownView mTimerDown1;
    @BindView(R.id.cv_countdownView)
    CountdownView mCvCountdownView;
    @BindView(R.id.bidding_layout)
    LinearLayout mBiddingLayout;    // 竞拍布局
    @BindView(R.id.tv_bidding_value)
    TextView mTvBiddingValue;   // 竞拍价格
    @BindView(R.id.iv_bidding_add)
    ImageView mIvBiddingAdd;    // 竞拍加号
    @BindView(R.id.iv_bidding_reduce)
    ImageView mIvBiddingReduce; // 竞拍减号
    @BindView(R.id.iv_tag_success)
    ImageView mIvTagSuccess;    // 成功标记
    @BindView(R.id.tv_product_user)
    TextView mTvProductUser;    // 产品用户
    @BindView(R.id.tv_trade_user)
    TextView mTvTradeUser;    // 竞拍 用户
    @BindView(R.id.timer_bidding_layout)
    LinearLayout mTimerBiddingLayout;

    /**
     * Created on first use in showConfirmSign and reused afterwards.
     */
    private ZmDialogSignConfirm mConfirmDialog;  // 签订确认单 弹窗
    ZmDialogBuySuccess dialogSuccess;   // 竞拍成功

    private ImageView floatImageView;   // 浮动按钮
    /**
     * Goods id read from the intent data; every info, bid, collect and remind request passes it.
     */
    private String mDataGoodsId;
    /**
     * Mirrors the remind icon; a click toggles from this value.
     */
    private boolean mStateRemind;
    private boolean mStateFocus;
    /**
     * Null until the first successful info load; onViewClicked refuses all clicks until then.
     */
    GoodsInfoBean mInfoBean;
    private ByWinConfirmDialog mDialogConfirm;
    private ByWinConfirmDialog mDialogRecharge;
    /**
     * Set by showDialogConfirmBuy and read when the confirm dialog's button is clicked, so a
     * reused dialog acts on the latest check.
     */
    private boolean mIsEnough;
    /**
     * Bid price text captured when the confirm dialog opens; initNetDataBuy sends this value.
     */
    private String mSubmitMoney;
    private double mUserMoney;//保证金余额
    /**
     * True while an info or bid request is out; the 10-second refresh skips its reload while it is
     * set.
     */
    private boolean mIsRequestIng;  // 请求网络中
    /**
     * Set in initViewConfig on each info load; when present, refreshes go through its list reload
     * instead of a full info request.
     */
    private DetailBiddingListFragment fragmentRecord;
    private boolean IsNowSign;  // 立即签订

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_detial_bidding;
    }


    @Override
    public void initData() {
        // Without intent data the goods id stays null and is still used in the requests.
        if (getIntentData() != null) {
            mDataGoodsId = ((BundleSerialData) getIntentData()).getCode();
        }
        super.initToolBar(true);
        mToolBar.setTxtTitleName("产品详情");
        mToolBar.setShowIcon(true, true);
        mToolBar.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolBar.setTitleEdtColor(ContextCompat.getColor(this, R.color.color_theme_white));
        // Sharing does nothing until info has loaded with a share URL.
        mToolBar.setTxtTitleEdtR(R.mipmap.nav_share, "", v -> {
            if (mInfoBean != null && mInfoBean.getShareUrl() != null) {
                setShareDialog(mInfoBean.getGoodsName(), "优质资源,精准分享,快来速速抢购吧", mInfoBean.getShareUrl(), mInfoBean.getGoodsImg());
            }
        });

        // State 0 does not read mInfoBean, so it can run before any data exists; it shows a
        // disabled button.
        setUiViewBiddingState(0);  // 初始化 竞拍信息 界面
    }

    @Override
    public void doBusiness() {
        // 初始化 浮动按钮
        floatImageView = FloatDragView.addFloatDragView(this, mHomeRelative, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFaAppContentNew(ActivityPageZmTask.class, "竞拍中", BiddingListFragment.class, null, -1);
            }
        });

        // The result arrives in setDataInfo, which switches the layout to its real state.
        initNetDataInfo();  // 请求网络加载数据
    }

    @OnClick({R.id.iv_tag_focus, R.id.iv_tag_remind, R.id.tv_apply_buy, R.id.iv_bidding_add, R.id.iv_bidding_reduce})
    public void onViewClicked(View view) {
        // The guard covers every button, since each branch below reads mInfoBean or sends its id.
        if (mInfoBean == null) {
            toastMessage("产品信息未获取");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_tag_remind:    // 标记提醒
                // Flips the icon at once, then sends the toggle request.
                setImageRemind(!mStateRemind, true);
                break;
            case R.id.iv_tag_focus: // 标记关注
                setImageFocus(!mStateFocus, true);
                break;
            case R.id.tv_apply_buy: // 参与竞拍
                // Uncertified users get a reminder whose callback opens the authentication page
                // instead of the bid dialog.
                if (MyApp.isCertification()) {   //判断身份认证
                    showDialogConfirmBuy();
                } else {//----没有进行 企业认证的
                    toastDialogRemind("请先进行企业认证", new DialogInterface() {
                        @Override
                        public void callBack() {
                            startFaAppContentNew(ActivityPageZm.class, "认证信息", AuthenticationFragment.class, null, -1);
                        }
                    });
                }
                break;

            case R.id.iv_bidding_add:   // 竞拍加
                setProductAddPrice(true);
                break;
            case R.id.iv_bidding_reduce:    // 竞拍减
                setProductAddPrice(false);
                break;
        }
    }

    /***
     *  按加价幅度 增加或减少竞拍价格
     */
    private void setProductAddPrice(boolean isAdd) {
        String strPrice = mTvBiddingValue.getText().toString().trim();

        try {
            double priceCurrent = Double.parseDouble(getPriceCurrentPiece());
            double addMoney = Double.parseDouble(mInfoBean.getGoodsAddPrice());
            double trade = Double.parseDouble(strPrice);
            String strTrade;
            if (isAdd) {
                strTrade = MathDoubleUtil.format(MathDoubleUtil.add(trade, addMoney));
            } else {
                if (trade <= addMoney + priceCurrent) {
                    toastMessage("不能在减了");
                    return;
                }
                strTrade = MathDoubleUtil.format(MathDoubleUtil.sub(trade, addMoney));
            }
            // Only results longer than 7 characters lose a trailing ".00". For example, "12345.00"
            // becomes "12345", while "1234.00" is kept.
            if (strTrade.length() > 7) {
                strTrade = strRemove0(strTrade);
            }
            mTvBiddingValue.setText(strTrade);
        } catch (Exception e) {
            toastMessage("竞拍信息有误！");
        }

    }

    /**
     * Empty or "null" input yields an empty string; only an exact ".00" ending is removed.
     */
    protected String strRemove0(String tranValue) {
        if (TextUtils.isEmpty(tranValue) || "null".equals(tranValue)) {
            return "";
        }
        if (tranValue.endsWith(".00")) {
            return tranValue.substring(0, tranValue.length() - 3);
        } else {
            return tranValue;
        }
    }

    /***
     * 打开弹窗 =竞拍成功
     */
    private void setShowDialogSuccess() {
        IsNowSign = false;
        dialogSuccess = new ZmDialogBuySuccess(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsNowSign = true;
                dialogSuccess.dismiss();
                showConfirmSign();
            }
        }, "竞拍成功", "恭喜您成功中标,请去签订成交确认单。").setLifecycle(getLifecycle());
        dialogSuccess.show();
    }


    /**
     * The dismiss listener is set on every call, so any dismissal of the sign dialog, including
     * the one after opening the confirmation page, finishes this activity.
     */
    private void showConfirmSign() {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ZmDialogSignConfirm(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's tag carries the choice; with no tag the dialog stays open
                    // and a retry toast is shown.
                    if (v.getTag() == null) {
                        toastMessage("请重试！");
                        return;
                    }
                    String code = v.getTag().toString();
                    String dataType = "1";
                    // Tag "1" passes dataType "1" to the confirmation page; any other tag passes
                    // "0".
                    if (!TextUtils.equals("1", code)) {//点击的取消!
                        dataType = "0";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("dataCode", mInfoBean.getGoodsId());//竞拍商品ID
                    bundle.putString("dataType", dataType);
                    startFaAppContentNew(ActivityPageZm.class, "确认单", MySignConfirmFragment.class, bundle, -1);
                    mConfirmDialog.dismiss();
                }
            }).setLifecycle(getLifecycle());
        }
        mConfirmDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                finish();   // 销毁当前 界面
            }
        });

        // Purchase person and phone go in first, then the goods' user name and phone, in the order
        // setUiData takes them.
        String user_name1 = mInfoBean.getPurchasePerson();
        String user_phone1 = mInfoBean.getPurchasePhone();
        String user_name2 = mInfoBean.getUser_name();
        String user_phone2 = mInfoBean.getUser_phone();
        mConfirmDialog.setUiData(user_name1, user_phone1, user_name2, user_phone2);
        mConfirmDialog.show();
    }


    /**
     * Example: bid 110, stock 20 and rate 10 give total 2200 and deposit 2200 × 10 / 100 = 220.
     * With a balance of 300 the bid is sent on confirm; with 200 the recharge dialog opens
     * instead. If the balance or any goods number fails to parse, the method toasts and no dialog
     * appears.
     */
    private void showDialogConfirmBuy() {
        try {
            mUserMoney = Double.parseDouble(MyApp.getUser_2().getUser_money());
        } catch (Exception e) {
            toastMessage("验证金额信息异常");
            return;
        }

        String strTrade;
        String strDepositMoney;
        try {
            mSubmitMoney = mTvBiddingValue.getText().toString().trim();
            double num = Double.parseDouble(mInfoBean.getGoodsStock());
            double trade = Double.parseDouble(mSubmitMoney);
            double sum = MathDoubleUtil.mul(trade, num);
            strTrade = MathDoubleUtil.format(sum);
            double depositRate = Double.parseDouble(mInfoBean.getGoodsRate());
            double depositMoney = MathDoubleUtil.mul(sum, MathDoubleUtil.div(depositRate, 100.0));
            strDepositMoney = MathDoubleUtil.format(depositMoney);
            // The deposit balance must at least cover the fee; a lower balance leads to the
            // recharge dialog.
            mIsEnough = depositMoney <= mUserMoney;
        } catch (Exception e) {
            toastMessage("竞拍信息有误！");
            mInfoBean.getFrozenMoney();
            return;
        }

        // Built once; later calls only refresh the figures and show it again.
        if (mDialogConfirm == null) {
            mDialogConfirm = new ByWinConfirmDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogConfirm.dismiss();
                    if (mIsEnough) {
                        initNetDataBuy();
                    } else {
                        setShowDialogRecharge();
                    }
                }
            }).setLifecycle(getLifecycle());
        }
        // Unit-price label, e.g. "110/" followed by the goods unit.
        String strInfo1 = mSubmitMoney + "/" + mInfoBean.getGoodsUnit();
        mDialogConfirm.setUiMoneyInfo(strInfo1, strTrade, strDepositMoney);
        mDialogConfirm.show();
    }

    /***
     * 请求网络  竞拍
     */
    private void initNetDataBuy() {
        mIsRequestIng = true;
        loadingApi(LoaderAppZmApi.getInstance().goodsPrice(mDataGoodsId, mSubmitMoney), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                mIsRequestIng = false;
                if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    // After a successful bid the record list reloads, and its listener pushes the
                    // new price into the header.
                    if (fragmentRecord != null) {
                        fragmentRecord.initDataRefresh(onItemOperateListener);
                    } else {
                        initNetDataInfo();
                    }
                }
                toastDialogRemind(bean.getMessage(), null);
            }

            @Override
            public void error(Throwable e) {
                mIsRequestIng = false;
                toastDialogRemind("网络异常", null);
            }
        });
    }

    /**
     * A new dialog is built on each call; confirming closes it and opens the deposit payment page.
     */
    private void setShowDialogRecharge() {
        mDialogRecharge = new ByWinConfirmDialog(ProductDetailBiddingActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogRecharge.dismiss();
                startFaAppContentNew(ActivityPageZm.class, "缴纳保证金", MyEnsurePayFragment.class, null, 1);
            }
        }, "您的保证金余额不足，请前去充值", "取消", "确定").setLifecycle(getLifecycle());
        mDialogRecharge.show();
    }


    /**
     * Called at startup, when the start countdown ends, when the bidding countdown ends, on the
     * 10-second refresh when no record fragment exists, and after a bid when none exists. Success
     * with info goes to setDataInfo; anything else shows a message.
     */
    private void initNetDataInfo() {
        mIsRequestIng = true;
        loadingApi(LoaderAppZmApi.getInstance().goodsInfo(mDataGoodsId), new HttpListener<DyResponseObjBean<GoodsInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsInfoBean> bean) {
                if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK) && bean.getInfo() != null) {
                    setDataInfo(bean.getInfo());
                } else {
                    toastMessage(bean.getMessage());
                }
                mIsRequestIng = false;
            }

            @Override
            public void error(Throwable e) {
                toastError(e.getMessage());
                mIsRequestIng = false;
            }
        });
    }

    /***
     * 设置竞拍产品数据，并切换界面显示的状态
     */
    private void setDataInfo(GoodsInfoBean infoBean) {
        mInfoBean = infoBean;
        List<String> bannerImages = new ArrayList<>();
        // With an empty or missing gallery, the single main image fills the banner.
        if (infoBean.getGallery() != null && infoBean.getGallery().size() > 0) {
            bannerImages.addAll(infoBean.getGallery());
        } else {
            bannerImages.add(infoBean.getGoodsImg());
        }

        mBannerG.setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new FaAppBannerImgLoader())
                .setOnBannerListener(position -> {
                });
        mBannerG.setImages(bannerImages).start();

        initViewConfig();   // 初始化 配置数据到各个view中
        mTvTitleInfo.setText(infoBean.getGoodsName());
        mTvProductNo.setText("编号：" + infoBean.getGoodsSn());
        mTvProductUser.setText("发布用户：" + infoBean.getCompany_name());
        mViewInfoPro.setProductInfo(infoBean);
        // The bid entry restarts at the current price (or the start price when none) on each load.
        mTvBiddingValue.setText(getPriceCurrentPiece());    // 初始化请求设置竞拍的价格
        initViewBiddingState(infoBean);
    }

    /**
     * Uses the now price unless it parses to 0, in which case the goods price string is returned
     * unparsed. Example: now price "0" and goods price "80" give "80", while "95" gives "95". A
     * parse failure gives "-.-", which later stepping or confirming rejects.
     */
    private String getPriceCurrentPiece() {
        String price;
        String priceFooter;
        try {
            price = strNull(mInfoBean.getNowPrice());
            priceFooter = mInfoBean.getGoodsPrice();
            double aDouble = Double.parseDouble(price);
            if (aDouble == 0) {
                price = priceFooter;
            }
        } catch (Exception e) {
            price = "-.-";
        }
        return price;
    }


    /***
     * 根据状态切换 显示界面 不同状态的显示布局
     */
    private void initViewBiddingState(GoodsInfoBean infoBean) {
        setImageRemind(infoBean.getRemind() == 1, false);
        setImageFocus(infoBean.getCollect() == 1, false);

        long timeStart;
        long timeEnd;
        long timeNow = System.currentTimeMillis();
        try {
            timeStart = Long.parseLong(infoBean.getStartTime()) * 1000;
            timeEnd = Long.parseLong(infoBean.getEndTime()) * 1000;
        } catch (Exception e) {
            timeStart = 0;
            timeEnd = 0;
        }
        boolean isStart = infoBean.getGoodsStatus() == 6 || infoBean.getGoodsStatus() == 4;
        if (isStart && timeNow < timeEnd) {//未结束
            if (timeNow < timeStart) {//即将开始
                // Milliseconds left until the start, e.g. 90 000 when the start is 90 s away.
                long dValue = timeStart - timeNow;
                mCvCountdownView.dynamicShow(getConfig(dValue, false));
                if (dValue > 0) {
                    mCvCountdownView.start(dValue);
                    // When the start arrives, the info is refetched so the bidding layout replaces
                    // this one.
                    mCvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            initNetDataInfo();
                        }
                    });
                } else {
                    mCvCountdownView.stop();
                    mCvCountdownView.allShowZero();
                }


                mTvMoneyTrade.setText(getTextStyleMoney("起拍价:", infoBean.getGoodsPrice(), "元/" + strNull(infoBean.getGoodsUnit())));
                mTvMoneyWhole.setText(getTextStyleMoney("保证金：", infoBean.getFrozenMoney(), "元"));
                setUiViewBiddingState(3);
            } else {//竞拍中
                // Milliseconds left until the end; the same value configures which units the timer
                // shows.
                long dValue = timeEnd - timeNow;
                mTimerDown1.dynamicShow(getConfig(dValue, true));
                mTimerDown1.start(dValue);
                //每10秒刷新一次竞价数据
                mTimerDown1.setOnCountdownIntervalListener(10 * 1000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                        // A refresh is skipped while another request is still outstanding, so
                        // interval ticks do not stack requests.
                        if (!mIsRequestIng) {
                            if (fragmentRecord != null) {
                                fragmentRecord.initDataRefresh(onItemOperateListener);
                            } else {
                                initNetDataInfo();
                            }
                        }
                    }
                });
                // At the end the info is refetched, which leads to the ended layout.
                mTimerDown1.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        initNetDataInfo();
                    }
                });

                mTvMoneyTrade.setText(getTextStyleMoney("当前价:", getPriceCurrentPiece(), "元/" + strNull(infoBean.getGoodsUnit())));
                setUiViewBiddingState(2);
            }
        } else {
            // The total uses the raw now price, not the fallback, e.g. 95 × 20 = 1900. A parse
            // failure shows "--".
            showLog(ToolsZmUtil.getBiddingState(infoBean.getGoodsStatus()));
            String strSum;
            try {
                double price = Double.parseDouble(infoBean.getNowPrice());
                double num = Double.parseDouble(infoBean.getGoodsStock());
                double money = MathDoubleUtil.mul(price, num);
                strSum = MathDoubleUtil.format(money);
            } catch (Exception e) {
                strSum = "--";
            }

            mTvMoneyTrade.setText(getTextStyleMoney("当前价:", getPriceCurrentPiece(), "元/" + strNull(infoBean.getGoodsUnit())));
            mTvMoneyWhole.setText(getTextStyleMoney("总价格:", strSum, "元"));
            setUiViewBiddingState(1);
        }
    }


    /***
     *  切换设置 竞拍信息 的显示
     *
     * @param biddingState 0-处理中 1-已结束 2-竞拍中 3-即将开始
     */
    private void setUiViewBiddingState(int biddingState) {
        mTvMoneyWhole.setVisibility(View.GONE);
        mTimerBiddingLayout.setVisibility(View.GONE);
        mIvTagFocus.setVisibility(View.GONE);
        mIvTagRemind.setVisibility(View.GONE);
        mTvTradeUser.setVisibility(View.GONE);
        mIvTagSuccess.setVisibility(View.GONE);
        mBiddingLayout.setVisibility(View.GONE);
        mCvCountdownView.setVisibility(View.GONE);
        mTvApplyBuy.setVisibility(View.GONE);
        if (biddingState == 3) {//即将开始
            mCvCountdownView.setVisibility(View.VISIBLE);
            mTvMoneyWhole.setVisibility(View.VISIBLE);
            // The goods owner gets INVISIBLE icons, which keep their space but cannot be tapped,
            // instead of usable ones.
            if (TextUtils.equals(MyApp.getUserId_2(), mInfoBean.getUserId())) {
                mIvTagRemind.setVisibility(View.INVISIBLE);
                mIvTagFocus.setVisibility(View.INVISIBLE);
            } else {
                mIvTagFocus.setVisibility(View.VISIBLE);
                mIvTagRemind.setVisibility(View.VISIBLE);
            }

        } else if (biddingState == 2) {//竞拍中
            mTimerBiddingLayout.setVisibility(View.VISIBLE);
            mBiddingLayout.setVisibility(View.VISIBLE);
            mTvApplyBuy.setVisibility(View.VISIBLE);
            mTvApplyBuy.setEnabled(true);
            mTvApplyBuy.setText("竞拍");
        } else if (biddingState == 0) {//等待初始化
            mTvMoneyWhole.setVisibility(View.VISIBLE);
            mTvApplyBuy.setVisibility(View.VISIBLE);
            mTvApplyBuy.setEnabled(false);
            mTvApplyBuy.setText("处理中");
        } else if (biddingState == 8 || biddingState == 1) {//已结束，显示中标信息
            mTvMoneyWhole.setVisibility(View.VISIBLE);
            mTvTradeUser.setVisibility(View.VISIBLE);
            mTvApplyBuy.setVisibility(View.VISIBLE);
            // A winner who is this user gets the success mark. With status 7 the success dialog
            // opens, and this happens on every load that lands here.
            if (mInfoBean.getIsSelf() == 1) {
                mIvTagSuccess.setVisibility(View.VISIBLE);
                mTvTradeUser.setText("恭喜您中标成功");
                if (mInfoBean.getGoodsStatus() == 7) {
                    //竞拍成功 弹窗
                    setShowDialogSuccess();
                }
            } else {
                // With no buyer name the winner line is hidden again.
                if (TextUtils.isEmpty(mInfoBean.getBuyUser())) {
                    mTvTradeUser.setVisibility(View.GONE);
                } else {
                    mTvTradeUser.setText(getTextStyleUser(mInfoBean.getBuyUser()));
                }
            }
            mTvApplyBuy.setEnabled(false);
            mTvApplyBuy.setText("竞拍已结束");
        } else {//竞拍已结束
            mTvMoneyWhole.setVisibility(View.VISIBLE);
            mTvApplyBuy.setVisibility(View.VISIBLE);
            mTvApplyBuy.setEnabled(false);
            mTvApplyBuy.setText("竞拍已结束");
        }
    }

    /***
     * 初始化 配置数据到tab切换的数据中
     */
    private void initViewConfig() {
        String[] tabTitles = {"竞价记录", "拍品介绍", "质量标准", "竞拍须知"};
        mTabLayout.setxTabDisplayNum(tabTitles.length);
        mTabLayout.setTabMode(1);
        mTabLayout.setTabGravity(1);
        // 拼接质量标准
        StringBuilder strBuilder = new StringBuilder();
        // Each attribute becomes one "name:value" line; no attributes, or none producing text,
        // gives the placeholder.
        if (mInfoBean.getGoodsAttr() != null) {
            for (int i = 0; i < mInfoBean.getGoodsAttr().size(); i++) {
                String attrName = mInfoBean.getGoodsAttr().get(i).getAttrName();
                String attrVal = mInfoBean.getGoodsAttr().get(i).getAttrVal();

                strBuilder.append(attrName).append(":").append(attrVal).append("\n");
            }
        }
        if (TextUtils.isEmpty(strBuilder.toString())) {
            strBuilder.append("暂无详情");
        }

        fragmentRecord = DetailBiddingListFragment.getInstance(mDataGoodsId);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragmentRecord);
        fragments.add(DetailDescTextFragment.getInstance(mInfoBean.getGoodsDesc()));
        fragments.add(DetailDescTextFragment.getInstance(strBuilder.toString()));
        fragments.add(DetailDescProductFragment.getInstance());
        mViewPager.setAdapter(new TabLayoutVPAdapter(getSupportFragmentManager(), fragments, tabTitles));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting any tab collapses the app bar so the page content gets the space.
                mAppBar.setExpanded(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * The first 6 characters are the fixed prefix and get the small red style; the newline and the
     * time get the large one.
     */
    private SpannableString getTextStyleTimer(String strTime) {
        String strAll = "距离结束仅剩\n" + strTime;
        SpannableString styleObjSpan = new SpannableString(strAll);
        styleObjSpan.setSpan(new TextAppearanceSpan(this, R.style.text_10_red), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styleObjSpan.setSpan(new TextAppearanceSpan(this, R.style.text_20_red), 6, strAll.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return styleObjSpan;
    }

    /**
     * Example: "当前价:" (4 chars) plus "95" plus "元/kg" gives spans 0–4 white, 4–6 large yellow and
     * 6–end white.
     */
    private SpannableString getTextStyleMoney(String strContent1, String strMiddle, String strContent2) {
        String strAll1 = strContent1 + strMiddle;
        String strAll = strAll1 + strContent2;

        SpannableString styleObjSpan = new SpannableString(strAll);
        styleObjSpan.setSpan(new TextAppearanceSpan(this, R.style.text_12_white), 0, strContent1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styleObjSpan.setSpan(new TextAppearanceSpan(this, R.style.text_18_yellow), strContent1.length(), strAll1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styleObjSpan.setSpan(new TextAppearanceSpan(this, R.style.text_12_white), strAll1.length(), strAll.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return styleObjSpan;
    }

    /***
     * 根据时间值 配置time参数
     *
     * @param time  剩余时间(毫秒)
     * @param isEnd 是否结束时间
     */
    private DynamicConfig getConfig(long time, boolean isEnd) {
        long dayTime = (1000 * 60) * 60 * 24;
        long hourTime = (1000 * 60) * 60;

        Boolean isShowD = time / dayTime > 0;//显示天
        Boolean isShowH = time / hourTime > 0;//显示时
        Boolean isShowM = true;//分
        Boolean isShowS = true;//秒

        DynamicConfig.Builder config = new DynamicConfig.Builder();
        if (isEnd) {
            config.setSuffixSecond("");
        } else {
            config.setSuffixSecond("秒开始");
        }

        config.setShowDay(isShowD);//显示天
        config.setShowHour(isShowH);//显示时
        config.setShowMinute(isShowM);//显示分
        config.setShowSecond(isShowS);//秒
        config.setShowMillisecond(false);//毫秒
        return config.build();
    }

    /**
     * The icon changes before the request returns. A success re-applies the same state without
     * another request, while a non-OK status or a network error only shows a message.
     */
    private void setImageFocus(boolean state, boolean isRequest) {
        mStateFocus = state;
        if (mStateFocus) {
            mIvTagFocus.setImageResource(R.mipmap.btn_guanz_pre);
        } else {
            mIvTagFocus.setImageResource(R.mipmap.btn_guanz);
        }
        if (isRequest) {
            loadingApi(LoaderAppZmApi.getInstance().goodsCollect(mDataGoodsId), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> bean) {
                    if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                        setImageFocus(state, false);
                    } else {
                        toastMessage(bean.getMessage());
                    }
                }

                @Override
                public void error(Throwable e) {
                    toastError("网络异常,操作失败！");
                }
            });
        }
    }

    /**
     * Same pattern as setImageFocus, using the remind icon and the remind request.
     */
    private void setImageRemind(boolean state, boolean isRequest) {
        mStateRemind = state;
        if (mStateRemind) {
            mIvTagRemind.setImageResource(R.mipmap.btn_tixing_pre);
        } else {
            mIvTagRemind.setImageResource(R.mipmap.btn_tixing);
        }
        if (isRequest) {
            loadingApi(LoaderAppZmApi.getInstance().goodsRemind(mDataGoodsId), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> bean) {
                    if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                        setImageRemind(state, false);
                    } else {
                        toastMessage(bean.getMessage());
                    }
                }

                @Override
                public void error(Throwable e) {
                    toastError("网络异常,操作失败！");
                }
            });
        }
    }

    // 竞拍信息 接口回调，更新数据信息
    private OnItemOperateListener onItemOperateListener = new OnItemOperateListener() {

        @Override
        public void instruct(int type, String item, String info) {
            mInfoBean.setNowPrice(item);
            mTvMoneyTrade.setText(getTextStyleMoney("当前价:", getPriceCurrentPiece(), "元/" + strNull(mInfoBean.getGoodsUnit())));
        }
    };


    /**
     * "恭喜" is 2 characters, so the name occupies positions 2 to 2 + length and gets the red style.
     */
    private SpannableString getTextStyleUser(String userName) {
        String strAll = "恭喜" + userName + "用户中标成功";
        SpannableString styleObjSpan = new SpannableString(strAll);
        styleObjSpan.setSpan(new TextAppearanceSpan(this, R.style.text_14_black), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styleObjSpan.setSpan(new TextAppearanceSpan(this, R.style.text_14_red), 2, (2 + userName.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styleObjSpan.setSpan(new TextAppearanceSpan(this, R.style.text_14_black), 2 + userName.length(), strAll.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return styleObjSpan;
    }

}
