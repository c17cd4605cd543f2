/*
 * Shows one auction item's details: it loads the item by the goods id taken from the intent, then
 * fills the banner, prices, tags, tab pages and the bid button from the response. Traded items get
 * a final price, a total and the winner's name, and their focus and remind tags are hidden. Other
 * items show the start price and deposit and run a countdown on the bid button. The focus and
 * remind tags change on screen at once, then send a request and go back to the old state if it
 * fails. The countdown timer is the only object the activity must stop on destroy.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsInfoBean;
import com.belmenix.zimanduo.module_zm.ActivityPageZm;
import com.belmenix.zimanduo.module_zm.base.BaseShareActivity;
import com.belmenix.zimanduo.widget.ZmProductInfoView;
import com.belmenix.zimanduo.widget.xtablayout.XTabLayout;
import com.dykj.module.base.FaAppContentFragment;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.MathDoubleUtil;
import com.dykj.module.util.TabLayoutVPAdapter;
import com.dykj.module.widget.FaAppBannerImgLoader;
import com.dykj.module.widget.FaAppTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseShareActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.title_bar)
    FaAppTitleView mToolBar;

    @BindView(R.id.banner_g)
    Banner mBannerG;
    @BindView(R.id.tv_money_trade)
    TextView mTvMoneyTrade;
    @BindView(R.id.tv_money_whole)
    TextView mTvMoneyWhole;
    @BindView(R.id.tv_title_info)
    TextView mTvTitleInfo;
    @BindView(R.id.iv_tag_focus)
    ImageView mIvTagFocus;
    @BindView(R.id.iv_tag_remind)
    ImageView mIvTagRemind;
    @BindView(R.id.tv_product_no)
    TextView mTvProductNo;
    @BindView(R.id.tv_product_user)
    TextView mTvProductUser;
    @BindView(R.id.tv_trade_user)
    TextView mTvTradeUser;
    @BindView(R.id.view_info_pro)
    ZmProductInfoView mViewInfoPro;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.xTab_layout)
    XTabLayout mTabLayout;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_chat_kf)
    ImageView mIvChatKf;
    @BindView(R.id.tv_submit_info)
    TextView mTvSubmitInfo;
    /**
     * Index of the tab page last selected, written by the pager listener set up in initViewConfig.
     */
    private int mIndexPage;

    /**
     * Goods id from the intent's BundleSerialData code, sent with the info, collect and remind
     * requests; stays null when no intent data came.
     */
    private String mDataGoodsId;
    /**
     * Focus and remind flags mirror the tag icons, so a click can send the opposite of the current
     * value.
     */
    private boolean mStateFocus;
    private boolean mStateRemind;
    /**
     * True when the loaded goods status counts as traded; chosen in setDataInfo.
     */
    private boolean mStateTraded;
    /**
     * Created only for untraded items; cancelled in onDestroy.
     */
    private DownTimePay mDownTimer;
    private String mDataStoreName;

    @Override
    public void initData() {
        if (getIntentData() != null) {
            BundleSerialData intentData = (BundleSerialData) getIntentData();
            mDataGoodsId = intentData.getCode();
            mDataStoreName = intentData.getValue();
        }


        //初始化状态工具栏ToolBar
        super.initToolBar(true);
        mToolBar.setTxtTitleName("产品详情");
        mToolBar.setShowIcon(true, true);
        mToolBar.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", v -> finish());

        mToolBar.setTitleEdtColor(ContextCompat.getColor(this, R.color.color_theme_white));
        mToolBar.setTxtTitleEdtR(R.mipmap.nav_share, "", v -> {
            setShareDialog("", "beanStore.getStore_desc()", "beanStore.getShop_link()");
        });

        // Registers this activity so onOffsetChanged hears the app bar collapse and expand.
        mAppBar.addOnOffsetChangedListener(this);

        //咨询按钮隐藏
        mIvChatKf.setVisibility(View.GONE);

    }

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_detial_product;
    }

    @Override
    public void doBusiness() {
        initNetDataInfo();

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more ticks try to update views after the activity is gone.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Math.abs(verticalOffset);
        appBarLayout.getTotalScrollRange();
    }

    private void startFragment(String title, Class<? extends FaAppContentFragment> fragment, Bundle bundle) {
        startFaAppContentNew(ActivityPageZm.class, title, fragment, bundle, -1);
    }

    @OnClick({R.id.iv_tag_focus, R.id.iv_tag_remind})
    public void onViewClicked(View view) {
        // Each tag click flips its current flag and asks for a request, so the icon changes before
        // the server replies.
        switch (view.getId()) {
            case R.id.iv_tag_focus:
                setImageFocus(!mStateFocus, true);
                break;
            case R.id.iv_tag_remind:
                setImageRemind(!mStateRemind, true);
                break;
        }
    }

    /**
     * 关注状态设置
     */
    private void setImageFocus(boolean isFocus, boolean request) {
        // The state is stored and drawn first, so the UI answers at once even while the request is
        // still running.
        mStateFocus = isFocus;
        if (mStateFocus) {
            mIvTagFocus.setImageResource(R.mipmap.btn_guanz_pre);
        } else {
            mIvTagFocus.setImageResource(R.mipmap.btn_guanz);
        }
        // Calls with request false only redraw, which stops the callbacks below from sending the
        // request again.
        if (!request) {
            return;
        }
        loadingApi(LoaderAppZmApi.getInstance().goodsCollect(mDataGoodsId), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> responseBean) {
                // A success status keeps the new value and any other status puts back the old one;
                // e.g. tapping an unfocused tag shows focused, and a failed reply calls
                // setImageFocus(false, false).
                if (TextUtils.equals(responseBean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    setImageFocus(isFocus, false);
                } else {
                    setImageFocus(!isFocus, false);
                    toastMessage(responseBean.getMessage());
                }

            }

            @Override
            public void error(Throwable e) {
                // On a network error the icon also goes back to the state it had before the tap.
                setImageFocus(!isFocus, false);
                toastError("网络异常,操作失败！");

            }
        });
    }

    /**
     * 提醒状态设置
     */
    private void setImageRemind(boolean isRemind, boolean request) {
        mStateRemind = isRemind;
        if (mStateRemind) {
            mIvTagRemind.setImageResource(R.mipmap.btn_tixing_pre);
        } else {
            mIvTagRemind.setImageResource(R.mipmap.btn_tixing);
        }
        if (!request) {
            return;
        }
        loadingApi(LoaderAppZmApi.getInstance().goodsRemind(mDataGoodsId), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> responseBean) {
                // Same confirm-or-revert flow as the focus tag, using the remind request.
                if (TextUtils.equals(responseBean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    setImageRemind(isRemind, false);
                } else {
                    setImageRemind(!isRemind, false);
                    toastMessage(responseBean.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                setImageRemind(!isRemind, false);
                toastError("网络异常,操作失败！");

            }
        });
    }

    /**
     * 获取接口数据信息
     */
    private void initNetDataInfo() {
        // Only runs the display step when the status is OK and info is present; any other reply
        // just shows the server message.
        loadingApi(LoaderAppZmApi.getInstance().goodsInfo(mDataGoodsId), new HttpListener<DyResponseObjBean<GoodsInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsInfoBean> responseBean) {
                if (TextUtils.equals(responseBean.getStatus(), AppConfigFlag.SUCCESS_OK) && responseBean.getInfo() != null) {
                    setDataInfo(responseBean.getInfo());
                } else {
                    toastMessage(responseBean.getMessage());
                }
            }

            @Override
            public void error(Throwable e) {
                toastError("网络异常,加载失败！");
            }
        });
    }

    /**
     * 设置数据显示
     */
    private void setDataInfo(GoodsInfoBean infoBean) {
        // Builds the tab pages before the fields are filled, so they are set up once per loaded
        // response.
        initViewConfig();

        mTvTitleInfo.setText(infoBean.getGoodsName());
        mTvProductNo.setText(String.format("编号：%s", infoBean.getGoodsSn()));
        mTvProductUser.setText(String.format("发布用户：%s", infoBean.getCompany_name()));
        //提醒和关注
        setImageRemind(infoBean.getRemind() == 1, false);
        setImageFocus(infoBean.getCollect() == 1, false);
        infoBean.getGoodsType();
        //成交状态（待买方签约、买方已签约、交易完成），未成交状态
        int goodsStatus = infoBean.getGoodsStatus();
        // These three status values count as traded; every other value takes the auction branch
        // below.
        mStateTraded = goodsStatus == 7 || goodsStatus == 8 || goodsStatus == 16;
        //刷新其他的信息
        if (mStateTraded) {
            String strSum;
            // If a price or stock field is null or not a number, the parse throws and the total
            // shows "--"; e.g. price 12.5 and stock 4 give 50.0 before formatting.
            try {
                // 总价格 = 成交价 × 数量
                double money = MathDoubleUtil.mul(Double.parseDouble(infoBean.getNowPrice()), Double.parseDouble(infoBean.getGoodsStock()));
                strSum = MathDoubleUtil.format(money);
            } catch (Exception e) {
                strSum = "--";
            }
            mTvMoneyTrade.setText(getTextStyleMoney("成交价格:", infoBean.getNowPrice(), "元/" + strNull(infoBean.getGoodsUnit())));
            mTvMoneyWhole.setText(getTextStyleMoney("总价格:", strSum, "元"));
            mIvTagFocus.setVisibility(View.GONE);
            mIvTagRemind.setVisibility(View.GONE);
            mTvTradeUser.setVisibility(View.VISIBLE);
            mTvTradeUser.setText(getTextStyleUser(strNull(infoBean.getBuyUser())));
            // A traded item's button is disabled at once with the same ended text that onFinish
            // sets.
            mTvSubmitInfo.setEnabled(false);
            mTvSubmitInfo.setText("竞拍已结束");
        } else {
            mTvMoneyTrade.setText(getTextStyleMoney("起拍价:", infoBean.getGoodsPrice(), "元/" + strNull(infoBean.getGoodsUnit())));
            mTvMoneyWhole.setText(getTextStyleMoney("保证金：", infoBean.getFrozenMoney(), "元"));

            mIvTagFocus.setVisibility(View.VISIBLE);
            mIvTagRemind.setVisibility(View.VISIBLE);
            mTvTradeUser.setVisibility(View.GONE);

            //开始计时器
            mTvSubmitInfo.setEnabled(true);
            // Defaults to 30 minutes (1,800,000 ms) when endTime can't be parsed.
            long aLong = 30 * 60 * 1000;
            String endTime = infoBean.getEndTime();
            try {
                // endTime is read as Unix seconds; e.g. an end time 600 s from now gives 600,000
                // ms, and the first tick shows "00:10:00".
                aLong = Long.parseLong(endTime) * 1000 - System.currentTimeMillis();
            } catch (Exception e) {
            }
            mDownTimer = new DownTimePay(aLong);
            mDownTimer.start();
        }


        //设置banner显示
        List<Object> images = new ArrayList<>();
        // The banner uses the gallery list when it has entries, and falls back to the single main
        // image.
        if (infoBean.getGallery() != null && infoBean.getGallery().size() > 0) {
            images.addAll(infoBean.getGallery());
        } else {
            images.add(infoBean.getGoodsImg());
        }
        mBannerG.setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new FaAppBannerImgLoader())
                .setOnBannerListener(position -> {

                });
        mBannerG.setImages(images).start();
    }

    private void initViewConfig() {
        // Four tab titles, each also passed to its DetailDescTextFragment, so titles and pages
        // stay aligned by index.
        String[] titleArr = new String[]{"竞价记录", "拍品须知", "资源详情", "竞拍须知"};

        mTabLayout.setxTabDisplayNum(titleArr.length);
        mTabLayout.setTabMode(1);
        mTabLayout.setTabGravity(1);

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(DetailDescTextFragment.getInstance(titleArr[0]));
        fragments.add(DetailDescTextFragment.getInstance(titleArr[1]));
        fragments.add(DetailDescTextFragment.getInstance(titleArr[2]));
        fragments.add(DetailDescTextFragment.getInstance(titleArr[3]));

        mViewPager.setAdapter(new TabLayoutVPAdapter(getSupportFragmentManager(), fragments, titleArr));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mIndexPage = position;
                // Collapses the app bar whenever a tab page is selected, so more room is left for
                // the page content.
                mAppBar.setExpanded(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Links the tabs to the pager so tab labels come from the adapter's titles and taps switch
        // pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /*
hh:mm:ss
 */
    public class DownTimePay extends CountDownTimer {
        /**
         * Ticks once per second until the given number of milliseconds has passed.
         */
        DownTimePay(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The view field is null once the bindings are cleared, so a late tick just returns.
            if (mTvSubmitInfo == null) {
                return;
            }
            // Splits whole seconds into h:m:s; e.g. 3,725,000 ms gives 3725 s, hour 1, minute 2,
            // second 5, shown as "01:02:05".
            long temp = millisUntilFinished / 1000;
            long hour = temp / 3600;
            long minute = ((temp % 3600) / 60);
            long second = temp % 60;

            // Each part is zero-padded to two digits, but hours are not capped, so 100 hours shows
            // as "100".
            String str_hour = (hour >= 10) ? hour + "" : "0" + hour;
            String str_minute = (minute >= 10) ? minute + "" : "0" + minute;
            String str_second = (second >= 10) ? second + "" : "0" + second;

            String timeInfo = str_hour + ":" + str_minute + ":" + str_second;
            mTvSubmitInfo.setText(timeInfo);

        }

        @Override
        public void onFinish() {
            if (mTvSubmitInfo == null) {
                return;
            }
            // When time runs out the button can no longer be pressed and shows that bidding has
            // ended.
            mTvSubmitInfo.setClickable(false);
            mTvSubmitInfo.setEnabled(false);

            mTvSubmitInfo.setText("竞拍已结束");
        }
    }

    /**
     * 设置成交人的文字模式
     */

    private SpannableString getTextStyleUser(String userKey) {
        // Black "恭喜" over indices 0 to 2, the user name in red up to the end of the key, and the
        // rest in black; an empty name leaves an empty red span.
        String mKey = "恭喜" + userKey;
        String mConValue = mKey + "用户中标成功";
        SpannableString styled = new SpannableString(mConValue);
        styled.setSpan(new TextAppearanceSpan(this, R.style.text_14_black), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new TextAppearanceSpan(this, R.style.text_14_red), 2, mKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styled.setSpan(new TextAppearanceSpan(this, R.style.text_14_black), mKey.length(), mConValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return styled;
    }

    /**
     * Label in 12 white, amount in 18 yellow, suffix in 12 white; e.g. "起拍价:" (4 chars) plus "100"
     * puts yellow on indices 4 to 7 and the unit from 7 on. A null money appends "null".
     */
    private SpannableString getTextStyleMoney(String txt,String money, String txtD) {

        String mKey = txt + money;
        String mConValue = mKey + txtD;
        SpannableString styled = new SpannableString(mConValue);
        styled.setSpan(new TextAppearanceSpan(this, R.style.text_12_white), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new TextAppearanceSpan(this, R.style.text_18_yellow), txt.length(), mKey.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styled.setSpan(new TextAppearanceSpan(this, R.style.text_12_white), mKey.length(), mConValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return styled;
    }
}
