/*
 * Binds each bidding entry to a zm_item_bidding_join row. It fills in the code, start time, name
 * and current price, then the winner line from the buyer phone or the company name. The info
 * button always shows the raise-price label and the do button is always hidden. Both ids are
 * registered as child click targets, so the owner handles their taps through the adapter's child
 * click listener, and an empty list shows view_empty.
 */
package com.belmenix.zimanduo.module_zm.bidding_ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.goods.TimeIngBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class BiddingListAdapter extends FaAppBaseQuickAdapter<TimeIngBean.ListBean> {

    public BiddingListAdapter() {
        super(R.layout.zm_item_bidding_join);
        // Registering these ids routes taps on the two buttons to the child click listener set by
        // the owner.
        addChildClickViewIds(R.id.item_tv_info,R.id.item_tv_do);
    }


    @Override
    protected void convert(BaseViewHolder helper, TimeIngBean.ListBean item) {
        helper.setGone(R.id.item_tv_info,false).setText(R.id.item_tv_info,"去加价");
        helper.setGone(R.id.item_tv_do,true);
        int goodsStatus = item.getGoodsStatus();
        if (goodsStatus == 7) {
            item.getIsSelf();
        }
        // The price line joins the current price and the unit, so a price of 12 with unit "kg"
        // reads "当前价:12元/kg".
        helper.setText(R.id.item_tv_no,item.getGoodsSn()).setText(R.id.item_tv_date,item.getStartTime()).setText(R.id.item_tv_title,item.getGoodsName()).setText(R.id.item_tv_price,"当前价:"+item.getNowPrice()+"元/"+item.getGoodsUnit());
        TextView mTextView = helper.getView(R.id.item_tv_state);
        // With no buyer phone the line falls back to the company name through sNul. With a phone,
        // an isSelf of 1 gets plain text and any other value gets the two-tone styled text.
        if(TextUtils.isEmpty(item.getBuyUserPhone())){
            mTextView.setText("中标用户:"+sNul(item.getCompany_name()));
        }else {
            if(item.getIsSelf()==1){
                mTextView.setText("中标用户:"+item.getBuyUserPhone());
            }else {
                mTextView.setText(getTextStyleRed(item.getBuyUserPhone()));
            }
        }
    }

    /**
     * Styles indices 0 to 5, exactly the five-character prefix, with the grey style and the rest
     * with the red style, so text "abc" makes an 8-character string with red on 5 to 8.
     * EXCLUSIVE_INCLUSIVE keeps text appended at the end red.
     */
    private SpannableString getTextStyleRed(String text) {
        String input="中标用户:"+text;
        SpannableString spannableString =  new SpannableString(input);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.text_12_color66), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.text_12_red), 5, input.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }
}
