/*
 * Fills each message row with its title, content and creation time, and greys the title of read
 * messages; an empty list shows view_zm_empty_filter.
 */
package com.belmenix.zimanduo.module_zm.common_ui;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.index.MessageListBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class MessageListAdapter extends FaAppBaseQuickAdapter<MessageListBean.ListBean> {


    public MessageListAdapter() {
        super(R.layout.zm_item_message);

    }


    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.ListBean item) {

        helper.setText(R.id.item_tv_title, item.getTitle()).setText(R.id.item_tv_desc, item.getContent()).setText(R.id.item_tv_time, item.getCreate_time());
        // Only an is_read of 1 counts as read, and every other value gets a black title. Rows are
        // recycled, so both branches set the colour, otherwise a reused row would keep its earlier
        // colour.
        if (1 == item.getIs_read()) {
            helper.setTextColor(R.id.item_tv_title, ContextCompat.getColor(mContext, R.color.text_color_gray2));
        } else {
            helper.setTextColor(R.id.item_tv_title, ContextCompat.getColor(mContext, R.color.text_color_black));

        }

    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_zm_empty_filter;
    }


}
