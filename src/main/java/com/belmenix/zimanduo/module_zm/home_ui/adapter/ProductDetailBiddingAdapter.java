/*
 * Binds each bid record into a list row showing the bidder's phone, a price string and the
 * creation time, and gives R.layout.view_zm_empty_filter as its empty-view layout. The price
 * suffix depends on an optional unit that the host sets through setGoodsUnit.
 */
package com.belmenix.zimanduo.module_zm.home_ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.goods.GoodsNowInfoBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class ProductDetailBiddingAdapter extends FaAppBaseQuickAdapter<GoodsNowInfoBean.ListBean> {

    /**
     * Unit appended to every price. convert reads it at bind time, so rows already bound keep
     * their old text until they are rebound.
     */
    private String goodsUnit;

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public ProductDetailBiddingAdapter() {
        super(R.layout.zm_item_product_bidding);
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_zm_empty_filter;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsNowInfoBean.ListBean item) {
        String price;
        // A null or empty unit leaves a bare 元. For example, price 120 with unit 吨 reads 120元/吨,
        // and with no unit it reads 120元.
        if (TextUtils.isEmpty(getGoodsUnit())) {
            price=item.getGoodsPrice()+"元";
        }else{
            price=item.getGoodsPrice()+"元/"+getGoodsUnit();
        }
       helper.setText(R.id.item_tv_name, item.getUser_phone())
               .setText(R.id.item_tv_price,price)
               .setText(R.id.item_tv_date,item.getCreateTime());
    }
}
