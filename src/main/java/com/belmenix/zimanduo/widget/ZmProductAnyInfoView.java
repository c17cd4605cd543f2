/*
 * Fills a vertical compound view with five rows of goods details taken from a GoodsInfoBean. The
 * constructors inflate the layout and cache its text views. setProductInfo reads the bean, turns
 * missing or "null" fields into empty strings through strNull, and writes price, stock with unit,
 * time, location and a loading-fee note. The location falls back from the storehouse to province
 * plus city.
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

public class ZmProductAnyInfoView extends LinearLayout {

    private TextView mTvInfo1, mTvInfo2, mTvInfo5, mTvInfo6, mTvInfo7;

    public ZmProductAnyInfoView(Context context) {
        this(context, null);
    }

    public ZmProductAnyInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmProductAnyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * detailBean must not be null; if the layout lacks tv_info1 nothing is written.
     */
    public void setProductInfo(GoodsInfoBean detailBean) {
        if (mTvInfo1 == null) {
            return;
        }
        String addressStr = strNull(detailBean.getStorehouse());
        // With an empty storehouse, province "山东" and city "济南", the location reads "山东济南".
        if (TextUtils.isEmpty(addressStr)) {
            addressStr = strNull(detailBean.getProvince()) + strNull(detailBean.getCity());
        }
        String goodsUnit = strNull(detailBean.getGoodsUnit());
        mTvInfo1.setText(strNull(detailBean.getGoodsPrice()));
        // Stock and unit are joined with no separator: "100" and "吨" give "100吨".
        mTvInfo2.setText(strNull(detailBean.getGoodsStock()) + goodsUnit);
        mTvInfo5.setText(strNull(detailBean.getLateTime()));
        mTvInfo6.setText(addressStr);
        // Stays empty when the fee field is missing, so row seven is cleared.
        String cmStr = "";
        try {
            String carMoney = strNull(detailBean.getCarMoney());
            // Only the exact strings "0" or "0.00" mean the fee is included. Any other non-empty value, such
            // as "0.0", is printed as a charge, e.g. "5" with unit "吨" gives "不包含装车费5元/吨".
            if (TextUtils.equals(carMoney, "0") || TextUtils.equals(carMoney, "0.00")) {
                cmStr = "包含装车费";
            } else if (!TextUtils.isEmpty(carMoney)) {
                cmStr = "不包含装车费" + carMoney + "元/" + goodsUnit;
            }
        } catch (Exception e) {

        }

        mTvInfo7.setText(cmStr);
    }

    /**
     * null, "" and the literal text "null" all become ""; any other value, even a blank " ", is
     * returned unchanged.
     */
    protected String strNull(String value) {
        return TextUtils.isEmpty(value) || TextUtils.equals("null", value) ? "" : value;
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), R.layout.view_zm_product_info2, this);
        mTvInfo1 = findViewById(R.id.tv_info1);
        mTvInfo2 = findViewById(R.id.tv_info2);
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
