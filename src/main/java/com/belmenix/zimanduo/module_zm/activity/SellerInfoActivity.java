/*
 * Shows one seller's profile: initData reads the seller code from the intent and styles the
 * transparent title bar, and doBusiness requests the seller's info and fills every view when it
 * succeeds. The avatar is loaded twice, once blurred into the background and once into the round
 * avatar. The description collapses to three lines behind a toggle label, using countLine measured
 * on success. Contact clicks copy WeChat or QQ text to the clipboard or open a reusable call
 * dialog.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppByApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.database.BundleSerialData;
import com.belmenix.zimanduo.bean.entity2.user.TradingAreaSellerInfoBean;
import com.belmenix.zimanduo.utils.FastBlur;
import com.belmenix.zimanduo.view.ByWinCallPhoneDialog;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.base.FaAppBaseActivity;
import com.dykj.module.net.HttpListener;
import com.dykj.module.widget.FaAppTitleView;
import com.makeramen.roundedimageview.RoundedImageView;

public class SellerInfoActivity extends FaAppBaseActivity {

    @BindView(R.id.iv_bg_pic)
    ImageView mIvBgPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_count_info)
    TextView mTvCountInfo;
    @BindView(R.id.tv_count_ring)
    TextView mTvCountRing;
    @BindView(R.id.tv_count_follow)
    TextView mTvCountFollow;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_content_all)
    TextView mTvContentLine;
    @BindView(R.id.tv_link_name)
    TextView mTvLinkName;
    @BindView(R.id.tv_link_phone)
    TextView mTvLinkPhone;
    @BindView(R.id.tv_link_wx)
    TextView mTvLinkWx;
    @BindView(R.id.tv_link_qq)
    TextView mTvLinkQq;
    @BindView(R.id.iv_user_avatar)
    RoundedImageView mIvUserAvatar;
    @BindView(R.id.fa_title_view)
    FaAppTitleView mToolBar;

    /**
     * Seller code from the intent's BundleSerialData; it stays null when no intent data is passed
     * and is sent as-is to the seller-info request.
     */
    private String mSellerId;
    /**
     * Line count of the description, measured right after its text is set on success; the expand
     * toggle reuses it as the max line count for the expanded state.
     */
    private int countLine;


    @Override
    public int intiLayout() {
        return R.layout.by_activity_seller_info;
    }

    @Override
    public void initData() {
        if (getIntentData() != null) {
            // The cast assumes the intent data is a BundleSerialData; any other type throws
            // ClassCastException here.
            BundleSerialData data = (BundleSerialData) getIntentData();
            mSellerId = data.getCode();
        }
        mToolBar.setTxtTitleName("");
        mToolBar.setTxtTitleNameColor("#333333");
        mToolBar.setBgTransparent();
        mToolBar.setShowIcon(true, false);

        // The back icon's only action is finishing the activity.
        mToolBar.setTxtTitleBackIconLeft(R.mipmap.ic_whitereturn, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The expand label stays hidden until the success handler finds more than three lines;
        // INVISIBLE keeps the QQ row's space in the layout, unlike GONE.
        mTvContentLine.setVisibility(View.GONE);
        mTvLinkQq.setVisibility(View.INVISIBLE);

    }

    @Override
    public void doBusiness() {

        // The error callback is empty, so a failed request leaves every view as the layout defines
        // it.
        loadingApi(LoaderAppByApi.getInstance().sellerInfo(mSellerId), new HttpListener<DyResponseObjBean<TradingAreaSellerInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<TradingAreaSellerInfoBean> obj) {
                final TradingAreaSellerInfoBean.InfoBean data = obj.getInfo().getInfo();

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                // The placeholder and error images apply to this bitmap load; the loaded bitmap is
                // passed through FastBlur before it becomes the background.
                Glide.with((Activity) getAty()).asBitmap().apply(options).load(data.getAvatar())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                Bitmap blurBitmap = FastBlur.doBlur(bitmap, 10, 5);
                                mIvBgPic.setImageBitmap(blurBitmap); //背景模糊
                            }
                        });

                // Second, independent load of the same avatar URL into the round view, with its
                // own fallback image.
                Tools.glideLoader(mIvUserAvatar, R.mipmap.btn_toux, data.getAvatar());
                mTvName.setText(data.getSeller_name());
                // For example, city "A" and area "B" give "A  |  B".
                mTvArea.setText(data.getCity_name() + "  |  " + data.getArea_name());
                // Each count becomes two-line styled text, for example "12\n商品".
                mTvCountInfo.setText(getTextStyleMoney(data.getGoods_count(), "商品"));
                mTvCountRing.setText(getTextStyleMoney(data.getTradingarea_count(), "圈子"));
                mTvCountFollow.setText(getTextStyleMoney(data.getFollow_num(), "关注"));
                mTvContent.setText(data.getSeller_desc());

                // More than three lines collapses the text and shows the label; for example, 5
                // lines sets maxLines to 3 and keeps countLine = 5 for expanding.
                countLine = mTvContent.getLineCount();
                if (countLine > 3) {
                    mTvContent.setMaxLines(3);
                    mTvContentLine.setVisibility(View.VISIBLE);
                } else {
                    mTvContentLine.setVisibility(View.GONE);
                }

                mTvLinkName.setText(data.getSeller_person());
                mTvLinkPhone.setText(data.getSeller_phone());
                mTvLinkWx.setText(data.getSeller_wechat());

            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    /**
     * Function: 复制到剪切板
     */
    protected void setCopyData(String data) {
        // Copies plain text under a fixed label; a null clipboard service or any exception ends in
        // a failure toast instead of propagating.
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", data);
            if (cmb != null) {
                cmb.setPrimaryClip(clip);
                toastSuccess("已复制到剪切板");
            } else {
                toastError("复制到剪切板失败!");
            }
        } catch (Exception e) {
            toastError("复制到剪切板失败");
        }
    }


    /**
     * Created on the first phone click and reused afterwards.
     */
    private ByWinCallPhoneDialog callDialog;

    @OnClick({R.id.tv_link_phone, R.id.tv_content_all, R.id.tv_link_name, R.id.tv_link_wx, R.id.tv_link_qq})
    public void onViewClicked(View view) {
        // Each case reads the text the view currently shows, not the fetched bean.
        switch (view.getId()) {
            case R.id.tv_link_qq:
                setCopyData(mTvLinkQq.getText().toString());
                break;
            case R.id.tv_link_wx:
                setCopyData(mTvLinkWx.getText().toString());
                break;
            case R.id.tv_content_all:
                // The label's own text is the toggle state, so the strings compared here must
                // match the ones it is set to below.
                if (TextUtils.equals("收起", mTvContentLine.getText())) {
                    // 收起时最多显示3行，展开时显示全部
                    mTvContent.setMaxLines(3);
                    mTvContentLine.setText("全文");
                } else {
                    // Expands to the line count measured on the last successful load.
                    mTvContent.setMaxLines(countLine);
                    mTvContentLine.setText("收起");
                    mTvContentLine.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_link_phone:
                final String phone = mTvLinkPhone.getText().toString();
                // The dial listener keeps the phone captured on this first click; later clicks
                // pass the current number only through setPhoneNumber.
                if (callDialog == null) {
                    callDialog = new ByWinCallPhoneDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                            Tools.callPhone(getAty(), phone);
                        }
                    }, "您确定要拨打电话 ", "取消", "拨打").setLifecycle(getLifecycle());
                }
                callDialog.setPhoneNumber(phone);
                callDialog.show();
                break;
        }

    }


    /**
     * Builds "value\nlabel". For money "12" and content "商品", the text "12\n商品" has length 5, so
     * [0,2) gets the bold 17 style and [2,5) the gray 12 style. A null money becomes "null" in
     * both the concatenation and String.valueOf, so the lengths stay consistent.
     */
    private SpannableString getTextStyleMoney(String money, String content) {

        String countText = money + "\n" + content;
        SpannableString ss = new SpannableString(countText);
        int moneyLength = String.valueOf(money).length();
        //设置字体样式
        ss.setSpan(new TextAppearanceSpan(this, R.style.text_17_black_bold), 0, moneyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // EXCLUSIVE_INCLUSIVE lets the gray span also cover any text inserted at the end.
        ss.setSpan(new TextAppearanceSpan(this, R.style.text_12_gray), moneyLength, countText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return ss;
    }

}
