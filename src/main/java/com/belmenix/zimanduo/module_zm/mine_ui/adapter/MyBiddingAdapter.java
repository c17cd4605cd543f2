/*
 * Binds each order entry into a row of the shared bidding item layout and turns the numeric goods
 * status into a label. A second action button appears only when the status is 7 and isSucc equals
 * "1". Both buttons are registered as child click views, so the host receives their taps through
 * the base adapter's child click listener.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.user.MyOrderBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

/**
 * 我的竞拍
 */
public class MyBiddingAdapter extends FaAppBaseQuickAdapter<MyOrderBean.ListBean> {

    public MyBiddingAdapter() {
        super(R.layout.zm_item_mine_bidding);
        addChildClickViewIds(R.id.item_tv_info, R.id.item_tv_do);
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyOrderBean.ListBean item) {
        // Each row first returns to a default state: the info button is shown with 详情 and the
        // action button is hidden. Recycled rows would otherwise keep a button shown by an earlier
        // bind.
        helper.setGone(R.id.item_tv_info, false).setGone(R.id.item_tv_do, true).setText(R.id.item_tv_info, "详情");
            String status = "";
        // Codes not listed fall to the final else; for example, status 3 shows 状态:处理中.
        if (item.getGoodsStatus() == 2) {
            status = "已流拍";
        } else if (item.getGoodsStatus() == -1) {
            status = "已取消";
        } else if (item.getGoodsStatus() == 4) {
            status = "待竞拍";
        } else if (item.getGoodsStatus() == 6) {
            status = "竞拍中";
        } else if (item.getGoodsStatus() == 7) {
            // The if has no braces, so only the button line depends on isSucc; every status-7 row
            // gets the label 待买方签约.
            if (TextUtils.equals("1",item.getIsSucc()))
            helper.setGone(R.id.item_tv_do, false).setText(R.id.item_tv_do, "签订确认单");
            status = "待买方签约";
        } else if (item.getGoodsStatus() == 8) {
            status = "买方已签约";
        } else if (item.getGoodsStatus() == 16) {
            status = "交易完成";
        } else {
            status = "处理中";
        }

        // The unit is concatenated as returned. Java string concatenation turns a null unit into
        // the text "null".
        helper.setText(R.id.item_tv_no, item.getGoodsSn()).
                setText(R.id.item_tv_date, item.getCreateTime()).
                setText(R.id.item_tv_title, item.getGoodsName()).
                setText(R.id.item_tv_price, "成交价:" + sNul0(item.getNowPrice()) + "元/" + item.getGoodsUnit()).
                setText(R.id.item_tv_size, "总数量:" + sNul0(item.getGoodsStock()) + item.getGoodsUnit()).
                setText(R.id.item_tv_state, "状态:" + status);
    }
}
