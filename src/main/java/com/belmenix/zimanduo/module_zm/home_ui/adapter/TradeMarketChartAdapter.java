/*
 * Binds each completed order into a trade-market row: kind label, finish time, name, listed price,
 * final price, volume and company. Both prices and the volume end in the goods unit. Goods type
 * "1" gets the buy-anytime label and a sale-price caption, and every other type gets the auction
 * label and a starting-price caption. The company and final-price views are registered for child
 * clicks, so a child-click listener set by the host receives taps on them.
 */
package com.belmenix.zimanduo.module_zm.home_ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.user.SuccessOrderBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class TradeMarketChartAdapter extends FaAppBaseQuickAdapter<SuccessOrderBean.ListBean> {
    public TradeMarketChartAdapter() {
        super(R.layout.zm_item_trade_market_chart);
        addChildClickViewIds(R.id.item_tv_company,R.id.item_tv_price);
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuccessOrderBean.ListBean item) {
        String tag=sNul(item.getGoodsUnit());
        // The company prefix is read from a string resource through mContext, so the adapter must
        // hold a context when rows bind.
        String company = mContext.getResources().getString(R.string.zm_desc_qy) + sNul(item.getCompany_name());
        String count="成交量:"+sNul0(item.getGoodsStock())+tag;
        // Only the exact string "1" selects the buy-anytime branch; null, empty or any other type
        // falls to the auction branch. The two branches differ only in the kind label and the
        // caption before the listed price. For example, with price 500, final price 520 and unit
        // text 吨, this branch shows 出售价:500元/吨 and 成交价:520元/吨.
        if (TextUtils.equals(item.getGoodsType(),"1")){
            helper.setText(R.id.item_tv_no,"随时购")
                    .setText(R.id.item_tv_date,item.getFinishTime())
                    .setText(R.id.item_tv_title,item.getGoodsName())
                    .setText(R.id.item_tv_start,"出售价:"+item.getGoodsPrice()+"元/"+tag)
                    .setText(R.id.item_tv_price,"成交价:"+item.getNowPrice()+"元/"+tag)
                    .setText(R.id.item_tv_count,count)
                    .setText(R.id.item_tv_company,company);
        }else{
            helper.setText(R.id.item_tv_no,"竞拍资源")
                    .setText(R.id.item_tv_date,item.getFinishTime())
                    .setText(R.id.item_tv_title,item.getGoodsName())
                    .setText(R.id.item_tv_start,"起拍价:"+item.getGoodsPrice()+"元/"+tag)
                    .setText(R.id.item_tv_price,"成交价:"+item.getNowPrice()+"元/"+tag)
                    .setText(R.id.item_tv_count,count)
                    .setText(R.id.item_tv_company,company);
        }

    }
}
