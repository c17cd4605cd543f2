/*
 * Binds each of the user's published "buy any time" resources to a list row, where the numeric
 * goods status picks the status label and which action buttons show. Each row first shows the
 * details button and hides the other two, so a recycled row never keeps buttons from its previous
 * item. Only statuses 4 and 6 turn the toggle and cancel buttons back on. Taps on the ids
 * registered in the constructor go to the hosting screen's item child click listener.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceListBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class MyBuyAnyTimeIssueAdapter extends FaAppBaseQuickAdapter<ResourceListBean.ListBean> {

    public MyBuyAnyTimeIssueAdapter() {
        super(R.layout.zm_item_mine_any_issue);
        //必须-设置点击监听
        addChildClickViewIds(R.id.item_tv_info, R.id.item_tv_do, R.id.item_tv_cancel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceListBean.ListBean item) {
        String text1 = "";

        int status = item.getGoodsStatus();
        // With this library's setGone, false means visible and true means gone. So each row starts
        // with 详情 (details) shown and the two action buttons hidden, and only the branches below
        // bring them back.
        helper.setGone(R.id.item_tv_info, false).setText(R.id.item_tv_info, "详情");
        helper.setGone(R.id.item_tv_do, true);
        helper.setGone(R.id.item_tv_cancel, true);

        String statusStr ;
        if (status == -2) {
            text1 = "成交价:" + item.getNowPrice() + "元/" + item.getGoodsUnit();
            statusStr = "状态:已流拍";
        } else if (status == -1) {
            text1 = "成交价:" + item.getNowPrice() + "元/" + item.getGoodsUnit();
            statusStr = "状态:已取消";
        }else if (status == 4 || status == 6) {
            text1 = "成交价:" + item.getNowPrice() + "元/" + item.getGoodsUnit();
            // When isShow is 1 the toggle reads 下架 (take down); any other value, such as 0, reads
            // 上架 (put up).
            if (item.getIsShow() == 1) {
                helper.setGone(R.id.item_tv_do, false).setText(R.id.item_tv_do, "下架");
            } else {
                helper.setGone(R.id.item_tv_do, false).setText(R.id.item_tv_do, "上架");
            }
            helper.setGone(R.id.item_tv_cancel, false).setText(R.id.item_tv_cancel, "取消");
            statusStr = "状态:出售中";
        } else if (status == 7) {
            text1 = "成交价:" + item.getNowPrice() + "元/" + item.getGoodsUnit();
            statusStr = "状态:待签单";
        } else if (status == 8) {
            statusStr = "状态:买方已签约";
        }else if (status == 16) {
            statusStr = "交易完成";
        } else {
            statusStr = "状态:处理中";
        }

        // The price line shown on every row is assembled here from sNul0 of the price and sNul of
        // the unit. The quantity line uses the same helpers on stock and unit.
        text1 = "成交价:" + sNul0(item.getNowPrice()) + "元/"+sNul(item.getGoodsUnit());
        helper.setText(R.id.item_tv_no, item.getGoodsSn())
                .setText(R.id.item_tv_date, item.getCreateTime())
                .setText(R.id.item_tv_title, item.getGoodsName())
                .setText(R.id.item_tv_price, text1)
                .setText(R.id.item_tv_size, "总数量:" + sNul0(item.getGoodsStock()) + sNul(item.getGoodsUnit()))
                .setText(R.id.item_tv_state, statusStr);
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }
}
