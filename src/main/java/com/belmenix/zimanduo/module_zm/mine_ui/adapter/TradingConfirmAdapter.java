/*
 * Lists the user's transaction confirmation contracts, showing goods number, contract time, name,
 * category, quantity and which kind of confirmation each one is. Every row shows a 下载 (download)
 * button. The second button is labelled 确认单 but kept hidden.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.user.ResourceContractBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class TradingConfirmAdapter extends FaAppBaseQuickAdapter<ResourceContractBean.ListBean> {



    public TradingConfirmAdapter() {
        super(R.layout.zm_item_trading_confirm);
        //必须-设置点击监听
        addChildClickViewIds(R.id.item_tv_info, R.id.item_tv_do);
    }
    private String contentType;

    @Override
    protected void convert(BaseViewHolder helper, ResourceContractBean.ListBean item) {
        // The visibility and labels are set again on every bind, so recycled rows always end up in
        // the same button state.
        helper.setGone(R.id.item_tv_info, false).setGone(R.id.item_tv_do, true)
                .setText(R.id.item_tv_info, "下载").setText(R.id.item_tv_do, "确认单");
        String typeStr = "";
        // Goods type 1 is labelled an any-time purchase confirmation. Every other value, for
        // example 0 or 2, is labelled an auction confirmation.
        if (item.getGoodsType() == 1) {
            typeStr = "类型:随时购确认单";
        } else {
            typeStr = "类型:竞拍确认单";
        }

        helper.setText(R.id.item_tv_no, item.getGoodsSn())
                .setText(R.id.item_tv_date, item.getContractTime())
                .setText(R.id.item_tv_title, item.getGoodsName())
                .setText(R.id.item_tv_price, "类别:"+item.getCatName())
                .setText(R.id.item_tv_size, "数量:" + item.getGoodsStock() + item.getGoodsUnit())
                .setText(R.id.item_tv_state, typeStr);
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }
}
