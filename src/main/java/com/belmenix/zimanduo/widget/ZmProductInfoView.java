/*
 * Fills a vertical compound view with seven rows of goods details taken from a GoodsInfoBean. The
 * constructors inflate the layout and cache its text views. setProductInfo writes a fixed pricing
 * label, price and added price per unit, stock with unit, time, location and a loading-fee note,
 * and returns the view so calls can be chained. Missing or "null" fields become empty strings, and
 * the location falls back from the storehouse to province plus city.
 */
package com.belmenix.zimanduo.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsInfoBean;
import com.dykj.module.util.MyLogger;

public class ZmProductInfoView extends LinearLayout {

    private TextView mTvInfo1, mTvInfo2, mTvInfo3, mTvInfo4, mTvInfo5, mTvInfo6, mTvInfo7;

    public ZmProductInfoView(Context context) {
        this(context, null);
    }

    public ZmProductInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmProductInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * detailBean must not be null; the view is returned even when the layout lacks tv_info1, so
     * chained calls still work.
     */
    public ZmProductInfoView setProductInfo(GoodsInfoBean detailBean) {
        if (mTvInfo1 == null) {
            return this;
        }
        String addressStr = strNull(detailBean.getStorehouse());
        if (TextUtils.isEmpty(addressStr)) {
            addressStr = strNull(detailBean.getProvince()) + strNull(detailBean.getCity());
        }
        String goodsUnit = strNull(detailBean.getGoodsUnit());

        mTvInfo1.setText("梯度加价");
        // Price "200" with unit "吨" shows "200元/吨"; with no unit the text ends in "元/".
        mTvInfo2.setText(strNull(detailBean.getGoodsPrice()) + "元/" + goodsUnit);
        mTvInfo3.setText(strNull(detailBean.getGoodsStock()) + goodsUnit);
        // The added price uses the same per-unit format as the base price.
        mTvInfo4.setText(strNull(detailBean.getGoodsAddPrice()) + "元/" + goodsUnit);
        mTvInfo5.setText(strNull(detailBean.getLateTime()));
        mTvInfo6.setText(addressStr);
        // Stays empty when the fee field is missing, so row seven is cleared.
        String cmStr = "";
        try {
            String carMoney = strNull(detailBean.getCarMoney());
            // Only the exact strings "0" or "0.00" mean the fee is included. Any other non-empty
            // value, e.g. "0.0", is shown as an extra charge per unit.
            if (TextUtils.equals(carMoney, "0") || TextUtils.equals(carMoney, "0.00")) {
                cmStr = "包含装车费";
            } else if (!TextUtils.isEmpty(carMoney)) {
                cmStr = "不包含装车费" + carMoney + "元/" + goodsUnit;
            }
        } catch (Exception e) {

        }
        mTvInfo7.setText(cmStr);
        return this;
    }

    /**
     * null, "" and the literal text "null" all become ""; any other value is returned unchanged.
     */
    protected String strNull(String value) {
        return TextUtils.isEmpty(value) || TextUtils.equals("null", value) ? "" : value;
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), R.layout.view_zm_product_info, this);
        mTvInfo1 = findViewById(R.id.tv_info1);
        mTvInfo2 = findViewById(R.id.tv_info2);
        mTvInfo3 = findViewById(R.id.tv_info3);
        mTvInfo4 = findViewById(R.id.tv_info4);
        mTvInfo5 = findViewById(R.id.tv_info5);
        mTvInfo6 = findViewById(R.id.tv_info6);
        mTvInfo7 = findViewById(R.id.tv_info7);
    }


    protected void showLog(String msg) {
        MyLogger.dLog().d(msg);
    }


    private void setTextStyleWork(TextView view, String text, int length) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_15_color333), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_11_color999), length, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(spannableString);
    }
}
