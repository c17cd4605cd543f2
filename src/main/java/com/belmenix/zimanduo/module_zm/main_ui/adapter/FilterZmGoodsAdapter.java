/*
 * Shows filter options as a list, marking each selected item with the theme colour and a check
 * icon on the right. Selection state lives in each item, so callers change isSelect and refresh
 * the adapter.
 */
package com.belmenix.zimanduo.module_zm.main_ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.goods.EntityFilterBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class FilterZmGoodsAdapter extends FaAppBaseQuickAdapter<EntityFilterBean> {
    /**
     * Check icon, built once on first use and then reused for every selected row.
     */
    private Drawable drwPoint;

    public FilterZmGoodsAdapter() {
        super(R.layout.zm_item_filter_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityFilterBean item) {
        TextView tvFilter = helper.getView(R.id.item_tv_cate);
        if (item.isSelect()) {
            tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme_sys));
            // setCompoundDrawables draws nothing without bounds, which getDrawablePo sets before
            // returning.
            tvFilter.setCompoundDrawables(null, null, getDrawablePo(), null);
        } else {
            tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
            // Resetting colour and drawable matters because rows are recycled and would otherwise
            // keep a previous row's check mark.
            tvFilter.setCompoundDrawables(null, null, null, null);
        }
        tvFilter.setText(item.getName());
    }

    private Drawable getDrawablePo() {
        if (null == drwPoint) {
            drwPoint = mContext.getResources().getDrawable(R.mipmap.ic_check);
            drwPoint.setBounds(0, 0, drwPoint.getMinimumWidth(), drwPoint.getMinimumHeight());
        }
        return drwPoint;
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;

    }
}
