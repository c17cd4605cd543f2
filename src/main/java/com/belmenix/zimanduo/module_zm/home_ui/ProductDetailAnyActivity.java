/*
 * Shows one product's details and lets a certified user buy it outright or open a bargaining
 * dialog with the seller. initData reads the goods id from the intent and sets up the toolbar,
 * then doBusiness fetches the detail, and setDataInfo stores it in mInfoBean before filling the
 * tabs, prices, buttons and banner. Both click actions and the share button depend on mInfoBean,
 * so they do nothing useful until that fetch has succeeded. Buying runs as a chain of dialogs: a
 * deposit-versus-balance check, then either the purchase request or a recharge prompt, then a
 * success dialog that can lead to a sign-confirmation dialog. The activity closes once the success
 * or sign dialog is dismissed.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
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
import com.belmenix.zimanduo.module_zm.base.BaseShareActivity;
import com.belmenix.zimanduo.module_zm.mine_ui.AuthenticationFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui.MySignConfirmFragment;
import com.belmenix.zimanduo.module_zm.mine_ui.ensure_ui.MyEnsurePayFragment;
import com.belmenix.zimanduo.view.ByWinConfirmDialog;
import com.belmenix.zimanduo.view.ZmDialogBuySuccess;
import com.belmenix.zimanduo.view.ZmDialogSignConfirm;
import com.belmenix.zimanduo.view.ZmDialogTradeBargain;
import com.belmenix.zimanduo.widget.ZmProductAnyInfoView;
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

/********************
 * 任意价产品详情
 ********************/
public class ProductDetailAnyActivity extends BaseShareActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.title_bar)
    FaAppTitleView mToolBar;
    @BindView(R.id.banner_g)
    Banner mBannerG;
    @BindView(R.id.tv_money_trade)
    TextView mTvMoneyTrade;
    @BindView(R.id.tv_money_whole)
    TextView mTvMoneyWhole;

    @BindView(R.id.view_info_any)
    ZmProductAnyInfoView mViewProduct;
    @BindView(R.id.tv_title_info)
    TextView mTvTitleInfo;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.xTab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_product_no)
    TextView mTvProductNo;
    @BindView(R.id.tv_product_user)
    TextView mTvProductUser;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_apply_price)
    TextView mTvApplyPrice;
    @BindView(R.id.tv_apply_buy)
    TextView mTvApplyBuy;


    //data
    private String mDataGoodsId;
    /**
     * Null until the detail request succeeds; the share button, both click actions and every
     * dialog builder read from it, and it is never re-fetched after a purchase.
     */
    GoodsInfoBean mInfoBean;


    private ZmDialogTradeBargain mDialogBargain;
    /**
     * These two dialogs are rebuilt on every attempt, unlike mDialogBargain and mConfirmDialog,
     * which are created once and reused.
     */
    private ByWinConfirmDialog mDialogConfirm,mDialogRecharge;
    private ZmDialogBuySuccess mDialogSuccess;
    private ZmDialogSignConfirm mConfirmDialog;//签署确认单

    private String mSubmitMoney;
    /**
     * showDialogConfirmBuy sets mIsEnough before showing the confirm dialog, whose click handler
     * reads it; IsNowSign tells the success dialog's dismiss listener whether the dismissal came
     * from its sign button.
     */
    private boolean mIsEnough,IsNowSign;

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_detial_any;
    }

    @Override
    public void initData() {
        // The intent payload is cast to BundleSerialData, and its code is the goods id; without a
        // payload mDataGoodsId stays null and is passed unchanged to the detail and buy requests.
        if (getIntentData() != null) {
            BundleSerialData serialData= (BundleSerialData) getIntentData();
            mDataGoodsId=serialData.getCode();
        }
        super.initToolBar(true);
        mToolBar.setTxtTitleName("产品详情");
        mToolBar.setShowIcon(true,true);
        mToolBar.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();
            }
        });
        mToolBar.setTitleEdtColor(ContextCompat.getColor(this, R.color.color_theme_white));
        // Sharing needs the loaded detail and a share URL; before that, a tap on the share icon
        // does nothing.
        mToolBar.setTxtTitleEdtR(R.mipmap.nav_share, "", v -> {
            if(mInfoBean!=null&&mInfoBean.getShareUrl()!=null)
                setShareDialog(mInfoBean.getGoodsName(),"优质资源,精准分享,快来速速抢购吧",
                        mInfoBean.getShareUrl(),mInfoBean.getGoodsImg());
        });

        mAppBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void doBusiness() {

        // This request is the only path that fills mInfoBean.
        initNetDataInfo();

    }



    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int offset = Math.abs(verticalOffset);
        int range = appBarLayout.getTotalScrollRange();
    }


    @OnClick({R.id.tv_apply_buy, R.id.tv_apply_price})
    public void onViewClicked(View view) {
        // Both actions need the loaded detail (deposit, seller contact), so until then a tap only
        // shows a toast.
        if(mInfoBean==null){
            toastMessage("产品信息未获取");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_apply_buy://直接购买

                // An uncertified user gets a reminder whose confirm callback opens the
                // certification page; the purchase flow does not start.
                if(!MyApp.isCertification()){
                    toastDialogRemind("请先进行企业认证", new DialogInterface() {
                        @Override
                        public void callBack() {
                            startFaAppContentNew(ActivityPageZm.class,"认证信息", AuthenticationFragment.class,null,-1);
                        }
                    });
                    return;
                }
                showDialogConfirmBuy();

                break;
            case R.id.tv_apply_price://我要议价

                // Created once and kept; its button only dismisses it. Seller name and phone are
                // set again before every show.
                if(mDialogBargain==null)
                    mDialogBargain=new ZmDialogTradeBargain(this,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialogBargain.dismiss();
                                }
                            }).setLifecycle(getLifecycle());
                mDialogBargain.setBargainInfo(mInfoBean.getUser_name(),mInfoBean.getUser_phone());
                mDialogBargain.show();

                break;
        }
    }

    //直接购买
    private void showDialogConfirmBuy() {
        double userBalance;
        try {
             // A missing or non-numeric balance makes the parse throw, so the flow stops with a
             // toast before any dialog appears.
             userBalance =Double.parseDouble(MyApp.getUser_2().getUser_money());
        }catch (Exception e){
            toastMessage("验证金额信息异常");
            return;
        }
        String money = mInfoBean.getFrozenMoney();//市场保证金
        try {
            // The balance must at least cover the deposit. For example, a deposit of 500 with a
            // balance of 500 is enough; a lower balance leads to the recharge prompt.
            mIsEnough=Double.parseDouble(money) <= userBalance;
        }catch (Exception e){
            // A deposit that does not parse aborts the flow the same way, with no dialog shown.
            toastMessage("竞拍信息有误！");
            money = mInfoBean.getFrozenMoney();
            return;
        }
        // Rebuilt on each attempt. Confirming sends the buy request when the balance covers the
        // deposit, and otherwise opens the recharge prompt.
        mDialogConfirm = new ByWinConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogConfirm.dismiss();
                if(mIsEnough) {
                    //确定购买
                    initNetDataAnyBuy();
                }else{
                    //进行充值界面
                    setShowDialogRecharge();
                }
            }
        }).setLifecycle(getLifecycle());
        // The deposit is shown as the raw string from the detail, not the parsed number.
        mDialogConfirm.setUiMoneyInfoAny(money);
        mDialogConfirm.show();


    }

    //购买余额不足，跳转充值提示
    private void setShowDialogRecharge() {
         // Confirming opens the deposit payment page but does not finish this activity, so the
         // user can come back and try again.
         mDialogRecharge= new ByWinConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogRecharge.dismiss();

                startFaAppContentNew(ActivityPageZm.class,"缴纳保证金", MyEnsurePayFragment.class,null,1);
            }
        },"您的保证金余额不足，请前去充值","取消","确定").setLifecycle(getLifecycle());
        mDialogRecharge.show();

    }

    //交易成功提示
    private void setShowDialogSuccess() {
        // Reset before showing, so that a dismissal by any other means counts as declining and
        // finishes the activity. The sign button sets the flag to true before calling dismiss,
        // which keeps the activity open for the sign dialog.
        IsNowSign=false;
        mDialogSuccess = new ZmDialogBuySuccess(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsNowSign=true;
                mDialogSuccess.dismiss();

                showConfirmSign();

            }
        }).setLifecycle(getLifecycle());
        mDialogSuccess.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                if(!IsNowSign)
                    finish();
            }
        });
        mDialogSuccess.show();




    }

    //购买交易确认
    private void showConfirmSign() {

        // Created once; its listener relies on the dialog putting a tag on the clicked view, and
        // shows a retry toast when there is none.
        if (mConfirmDialog == null)
            mConfirmDialog=new ZmDialogSignConfirm(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转签署
                    if (v.getTag() == null) {
                        toastMessage("请重试！");
                        return;
                    }
                    String toSign = v.getTag().toString();
                    // Any tag other than "1" becomes "0", so the sign page only ever receives "1"
                    // or "0" as dataType; for example, a tag of "2" is sent as "0".
                    toSign= TextUtils.equals("1",toSign)?toSign:"0";
                    Bundle bundle = new Bundle();
                    // The goods id comes from the loaded bean, not from mDataGoodsId.
                    bundle.putString("dataCode", mInfoBean.getGoodsId());
                    bundle.putString("dataType", toSign);
                    startFaAppContentNew(ActivityPageZm.class,"确认单", MySignConfirmFragment.class,bundle,-1);

                   //关闭弹框
                    mConfirmDialog.dismiss();
                }
            }).setLifecycle(getLifecycle());
        // Any dismissal closes this activity, including the dismiss that follows opening the sign
        // page; the listener is set again on every call.
        mConfirmDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                finish();
            }
        });
        // Buyer fields come from the bean's purchase fields and seller fields from the
        // publisher's, all as loaded when the page opened.
        String buyCompanyName = mInfoBean.getPurchasePerson();
        String buyUserMobile = mInfoBean.getPurchasePhone();
        String saleCompanyName = mInfoBean.getUser_name();
        String saleUserMobile = mInfoBean.getUser_phone();
        mConfirmDialog.setUiData(buyCompanyName,buyUserMobile,saleCompanyName,saleUserMobile);

        mConfirmDialog.show();


    }

    //网络请求 购买
    private void initNetDataAnyBuy() {

        // Only a status equal to SUCCESS_OK opens the success dialog. Any other status shows the
        // server message, and a failed request shows a generic error; in those cases the activity
        // stays open.
        loadingApi(LoaderAppZmApi.getInstance().goodsBuy(mDataGoodsId), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> bean) {
                if(TextUtils.equals(bean.getStatus(),AppConfigFlag.SUCCESS_OK))
                    setShowDialogSuccess();
                else
                    toastMessage(bean.getMessage());
            }

            @Override
            public void error(Throwable throwable) {
                toastError("网络异常,操作失败！");
            }
        });

    }

    //网络请求 详情
    private void initNetDataInfo() {
        // A non-OK status or a missing info object shows the server message, while a request
        // failure is only logged. In all three cases mInfoBean stays null.
        loadingApi(LoaderAppZmApi.getInstance().goodsInfo(mDataGoodsId), new HttpListener<DyResponseObjBean<GoodsInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<GoodsInfoBean> bean) {
                if(TextUtils.equals(bean.getStatus(),AppConfigFlag.SUCCESS_OK)&&bean.getInfo()!=null)
                    setDataInfo(bean.getInfo());
                else
                    toastMessage(bean.getMessage());
            }

            @Override
            public void error(Throwable throwable) {
                showLog(throwable.getMessage());
            }
        });
    }

    /**
     * mInfoBean must be assigned before initViewConfig runs, because that method reads the bean to
     * build the tab pages.
     */
    private void setDataInfo(GoodsInfoBean info) {
        mInfoBean=info;


        initViewConfig();

        mTvTitleInfo.setText(info.getGoodsName());
        mTvProductNo.setText("编号："+strNull(info.getGoodsSn()));

        mTvProductUser.setText("发布用户："+info.getCompany_name());
        //计算总金额
        String totalValue="总金额：--元";
        // Total is unit price times stock. For example, 25 × 800 = 20000, which is over 10000, so
        // it is divided into 2 and shown in 万元. Exactly 10000 stays in 元, and a value that fails
        // to parse leaves the "--" placeholder.
        try {
            double price = Double.parseDouble(info.getGoodsPrice());
            double number = Double.parseDouble(info.getGoodsStock());
            double totalDouble = MathDoubleUtil.mul(price, number);
            if(totalDouble>10000){
                //换算为万为单位
                totalDouble= MathDoubleUtil.div(totalDouble,10000.0);
                totalValue="总金额:"+MathDoubleUtil.format(totalDouble)+"万元";
            }else{
                totalValue="总金额:"+MathDoubleUtil.format(totalDouble)+"元";
            }
        }catch (Exception e){};
        mTvTotalPrice.setText(totalValue);

        String strIndex = "单价:";
        String strValue =strNull(info.getGoodsPrice());
        String strCompany = "元/"+info.getGoodsUnit();
        mTvMoneyTrade.setText(getTextStyleMoney(strIndex,strValue,strCompany));
        String strIndex2 = "保证金：";
        String strValue2 =info.getFrozenMoney();
        String strCompany2 = "元";
        mTvMoneyWhole.setText(getTextStyleMoney(strIndex2,strValue2,strCompany2));
        // Only status 4 or 6 leaves the buy button usable. Any other status hides the total and
        // bargain views and turns the buy button into a disabled "已成交" label.
        if(info.getGoodsStatus()!=4&&info.getGoodsStatus()!=6){
            mTvTotalPrice.setVisibility(View.GONE);
            mTvApplyPrice.setVisibility(View.GONE);
            mTvApplyBuy.setVisibility(View.VISIBLE);
            mTvApplyBuy.setEnabled(false);
            mTvApplyBuy.setText("已成交");
        }else{
            mTvApplyBuy.setVisibility(View.VISIBLE);
        }


        //设置显示详情
        mViewProduct.setProductInfo(info);

        info.getGoodsType();

        //配置banner
        List<Object> banners=new ArrayList<>();
        // Gallery images are used when present; with a null or empty gallery the main image alone
        // is shown, so the banner always gets one or more entries.
        if(info.getGallery()!=null&&info.getGallery().size()>0)
            banners.addAll(info.getGallery());
        else
            banners.add(info.getGoodsImg());
        mBannerG.setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new FaAppBannerImgLoader())
                .setOnBannerListener(position -> {

                });
        mBannerG.setImages(banners).start();


    }

    /**
     * Builds two tab pages: the description text, and a quality list with one "name:value" line
     * per goods attribute. Each attribute element is cast to GoodsAttrBean, and with no attributes
     * the list shows the "暂无详情" placeholder.
     */
    private void initViewConfig() {

        //质量标准：属性名:属性值，每行一项
        StringBuilder s=new StringBuilder();

        if(mInfoBean.getGoodsAttr()!=null){
            for (int i = 0; i < mInfoBean.getGoodsAttr().size(); i++) {
                String attrKey = ((GoodsInfoBean.GoodsAttrBean) mInfoBean.getGoodsAttr().get(i)).getAttrName();
                String attrValue = ((GoodsInfoBean.GoodsAttrBean) mInfoBean.getGoodsAttr().get(i)).getAttrVal();
                s.append(attrKey).append(":").append(attrValue).append("\n");
            }
        }
        if(TextUtils.isEmpty(s.toString())){
            s.append("暂无详情");
        }

        // Title order must match the fragment order below: description first, quality list second.
        String[] titles=new String[]{"资源介绍","质量标准"};
        mTabLayout.setxTabDisplayNum(2);
        mTabLayout.setTabMode(1);
        mTabLayout.setTabGravity(1);
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(DetailDescTextFragment.getInstance(mInfoBean.getGoodsDesc()));
        fragments.add(DetailDescTextFragment.getInstance(s.toString()));
        mViewPager.setAdapter(new TabLayoutVPAdapter(getSupportFragmentManager(),fragments,titles));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page collapses the app bar, so the chosen page gets more of the
                // screen.
                mAppBar.setExpanded(false);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setupWithViewPager(mViewPager);

    }



    /**
     * Joins label, value and unit and styles the three parts: label and unit use the 12 white
     * style, value the 18 yellow style. For example, with "单价:" (3 chars) and "25", the label
     * spans 0–3, the value 3–5 and the unit 5 to the end. A null value is joined as the text
     * "null".
     */
    private SpannableString getTextStyleMoney(String s, String strValue,String strCompany) {


        String strMoney=s+strValue;
        String str=strMoney+strCompany;
        SpannableString spannableString = new SpannableString(str);
        //12号字体
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_12_white), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_18_yellow), s.length(), strMoney.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_12_white), strMoney.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;

    }

}
