/*
 * Binds the user's published resources into rows of the shared bidding item layout. Status -2
 * (已流拍) is the one case that shows the second button, labelled 转随时购. Every other status hides that
 * button and picks a label, and unknown codes show as 处理中. Both buttons are registered as child
 * click views for the host to handle.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceListBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

/**
 * 我的发布
 */
public class MyBiddingIssueAdapter extends FaAppBaseQuickAdapter<ResourceListBean.ListBean> {

    public MyBiddingIssueAdapter() {
        super(R.layout.zm_item_mine_bidding);
        addChildClickViewIds(R.id.item_tv_info, R.id.item_tv_do);

    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResourceListBean.ListBean item) {
        String state = "状态:";
        // Both branches set visibility and text for both buttons, so a recycled row never keeps
        // the other branch's button state.
        if (item.getGoodsStatus() == -2) {
            helper.setGone(R.id.item_tv_info, false).setGone(R.id.item_tv_do, false).setText(R.id.item_tv_info, "详情").setText(R.id.item_tv_do, "转随时购");
            state = state + "已流拍";
        } else {
            helper.setGone(R.id.item_tv_info, false).setGone(R.id.item_tv_do, true).setText(R.id.item_tv_info, "详情");
            if (item.getGoodsStatus() == -1) {
                state = state + "已取消";
            } else if (item.getGoodsStatus() == 4) {
                state = state + "待竞拍";
            } else if (item.getGoodsStatus() == 6) {
                state = state + "竞拍中";
            } else if (item.getGoodsStatus() == 7) {
                state = state + "待买方签约";
            } else if (item.getGoodsStatus() == 8) {
                state = state + "买方已签约";
            } else if (item.getGoodsStatus() == 16) {
                state = state + "交易完成";
            } else state = state + "处理中";
        }

        // The unit passes through sNul once and is reused in both the price and quantity lines.
        String danwei=sNul(item.getGoodsUnit());
        String dealPrice = "成交价:" + sNul0(item.getNowPrice()) + "元/" + danwei;
        helper.setText(R.id.item_tv_no, item.getGoodsSn()).
                setText(R.id.item_tv_date, item.getCreateTime()).
                setText(R.id.item_tv_title, item.getGoodsName()).
                setText(R.id.item_tv_price, dealPrice).
                setText(R.id.item_tv_size, "总数量:" + sNul0(item.getGoodsStock()) + danwei).
                setText(R.id.item_tv_state, state);
    }
}
