/*
 * Binds buy-any-time orders into rows of the shared bidding item layout. The goods status is read
 * twice: once to set up the buttons and once to choose the status label. Status 7 shows a 签订确认单
 * action button, status 16 relabels the info button as 确认单详情, and other statuses show plain 详情.
 * The label starts as 状态:出售中, which statuses 4 and 6 keep.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.user.MyOrderBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class MyBuyAnyTimeAdapter extends FaAppBaseQuickAdapter<MyOrderBean.ListBean> {

    public MyBuyAnyTimeAdapter() {
        super(R.layout.zm_item_mine_bidding);
        addChildClickViewIds(R.id.item_tv_info, R.id.item_tv_do);

    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyOrderBean.ListBean item) {
        // Every branch sets both buttons' visibility, so recycled rows never keep an earlier row's
        // buttons.
        if (item.getGoodsStatus() == 7) {//待签约
            helper.setGone(R.id.item_tv_info, false).setGone(R.id.item_tv_do, false).setText(R.id.item_tv_info, "详情")
                    .setText(R.id.item_tv_do, "签订确认单");
        } else if (item.getGoodsStatus() == 16) {

            helper.setGone(R.id.item_tv_info, false).setGone(R.id.item_tv_do, true).setText(R.id.item_tv_info, "确认单详情");
        } else {
            helper.setGone(R.id.item_tv_info, false).setGone(R.id.item_tv_do, true).setText(R.id.item_tv_info, "详情");
        }

        // Starts as the on-sale label, so statuses 4 and 6, which do not change it, show 状态:出售中.
        String status = "状态:出售中";
        String dealPrice = "";
        if (item.getGoodsStatus() == -2) {
            status = "状态:已流拍";
        } else if (item.getGoodsStatus() == -1) {
            status = "状态:已取消";
        } else if (item.getGoodsStatus() == 4) {
            // 待竞拍仍显示为出售中
        } else if (item.getGoodsStatus() == 6) {//竞拍中
            dealPrice = "成交价:" + item.getNowPrice() + "元/" + item.getGoodsUnit();

        } else if (item.getGoodsStatus() == 7) {
            status = "状态:待签单";
        } else if (item.getGoodsStatus() == 8) {
            status = "状态:买方已签约";
        } else if (item.getGoodsStatus() == 16) {
            status = "状态:交易完成";
        } else {
            // Unlisted codes show 处理中; for example, status 3 gives "状态:处理中".
            status = "状态:处理中";
        }
        String danwei=sNul(item.getGoodsUnit());
        // Price and quantity share one unit string passed through sNul.
        dealPrice = "成交价:" + sNul0(item.getNowPrice()) + "元/" + danwei;
        helper.setText(R.id.item_tv_no, item.getGoodsSn()).
                setText(R.id.item_tv_date, item.getCreateTime()).
                setText(R.id.item_tv_title, item.getGoodsName()).
                setText(R.id.item_tv_price, dealPrice).
                setText(R.id.item_tv_size, "总数量:" + sNul0(item.getGoodsStock()) + danwei).
                setText(R.id.item_tv_state, status);
    }
}
