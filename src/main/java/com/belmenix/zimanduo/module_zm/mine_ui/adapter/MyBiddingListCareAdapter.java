/*
 * Binds followed items into rows of the shared bidding item layout. It maps the goods status to a
 * label and formats price and quantity with one shared unit string. The info button is shown and
 * the action button is hidden on each bind. Both are registered as child click views for the host.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.user.UserCollectBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

/**
 * 我的关注
 */
public class MyBiddingListCareAdapter extends FaAppBaseQuickAdapter<UserCollectBean.ListBean> {

    public MyBiddingListCareAdapter() {
        super(R.layout.zm_item_mine_bidding);
        addChildClickViewIds(R.id.item_tv_info, R.id.item_tv_do);

    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserCollectBean.ListBean item) {
        // Resetting both buttons at the start keeps recycled rows from carrying state over from an
        // earlier bind.
        helper.setGone(R.id.item_tv_info, false).setGone(R.id.item_tv_do, true).setText(R.id.item_tv_info, "详情");
        String status = "";
        if (item.getGoodsStatus() == -2) {
            status = "已流拍";
        } else if (item.getGoodsStatus() == -1) {
            status = "已取消";
        } else if (item.getGoodsStatus() == 4) {
            status = "待竞拍";
        } else if (item.getGoodsStatus() == 6) {
            status = "竞拍中";
        } else if (item.getGoodsStatus() == 7) {
            // setGone(true) keeps the button hidden, so the label is set here but the button stays
            // invisible.
            if (TextUtils.equals("1",item.getIsSucc()))
            helper.setGone(R.id.item_tv_do, true).setText(R.id.item_tv_do, "签订确认单");
            // The if has no braces, so every status-7 row gets 待买方签约 regardless of isSucc.
            status = "待买方签约";
        } else if (item.getGoodsStatus() == 8) {
            status = "买方已签约";
        } else if (item.getGoodsStatus() == 16) {
            status = "交易完成";
        } else {
            status = "处理中";
        }
        // e.g. status 16 gives "状态:交易完成", with price and quantity using this one unit string.
        String danwei=sNul(item.getGoodsUnit());
        String dealPrice = "成交价:" + sNul0(item.getNowPrice()) + "元/" + danwei;
        helper.setText(R.id.item_tv_no, item.getGoodsSn()).
                setText(R.id.item_tv_date, item.getCreateTime()).
                setText(R.id.item_tv_title, item.getGoodsName()).
                setText(R.id.item_tv_price, dealPrice).
                setText(R.id.item_tv_size, "总数量:" + sNul0(item.getGoodsStock()) + danwei).
                setText(R.id.item_tv_state, "状态:" + status);
    }
}
