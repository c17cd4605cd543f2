/*
 * Binds bidding-record entries into rows of the shared bidding item layout and maps the goods
 * status to a label. The action button is hidden by default and appears with 签订确认单 only when the
 * status is 7 and isSucc equals "1". The info button always shows 详情, and both buttons are
 * registered as child click views.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.user.MyOrderBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

/**
 * 竞拍记录
 */
public class MyBiddingRecordAdapter extends FaAppBaseQuickAdapter<MyOrderBean.ListBean> {

    public MyBiddingRecordAdapter() {
        super(R.layout.zm_item_mine_bidding);
        addChildClickViewIds(R.id.item_tv_info, R.id.item_tv_do);
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyOrderBean.ListBean item) {
        helper.setGone(R.id.item_tv_info, false).setText(R.id.item_tv_info, "详情");
        // Hiding the button on every bind means only the status-7 branch can show it, even on
        // recycled rows.
        helper.setGone(R.id.item_tv_do, true);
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
            // The if has no braces, so only the button line depends on isSucc; the status label is
            // set for every status-7 row.
            if (TextUtils.equals("1",item.getIsSucc()))
            helper.setGone(R.id.item_tv_do, false).setText(R.id.item_tv_do, "签订确认单");
            status = "待买方签约";
        } else if (item.getGoodsStatus() == 8) {
            status = "买方已签约";
        } else if (item.getGoodsStatus() == 16) {
            status = "交易完成";
        } else {
            // Unlisted codes show 处理中; for example, status 9 gives "状态:处理中".
            status = "处理中";
        }

        helper.setText(R.id.item_tv_no, item.getGoodsSn()).
                setText(R.id.item_tv_date, item.getCreateTime()).
                setText(R.id.item_tv_title, item.getGoodsName()).
                setText(R.id.item_tv_price, "成交价:" + sNul0(item.getNowPrice()) + "元/" + item.getGoodsUnit()).
                setText(R.id.item_tv_size, "总数量:" + sNul0(item.getGoodsStock()) + item.getGoodsUnit()).
                setText(R.id.item_tv_state, "状态:" + sNul(status));
    }
}
