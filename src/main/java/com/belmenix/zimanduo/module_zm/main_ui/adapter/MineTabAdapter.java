/*
 * Renders "mine" tab entries with a name, an icon and an optional message-count badge. Each row
 * reads only its own item.
 */
package com.belmenix.zimanduo.module_zm.main_ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.database.MeTabBean;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class MineTabAdapter extends FaAppBaseQuickAdapter<MeTabBean> {
    public MineTabAdapter() {
        super(R.layout.zm_item_me_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeTabBean item) {
        TextView tvMsg = helper.getView(R.id.item_tv_msg);
        // The badge is hidden for both a missing count and "0"; INVISIBLE keeps its space so the
        // row layout does not shift.
        if (TextUtils.isEmpty(item.getMsgNum()) || TextUtils.equals("0",item.getMsgNum())) {
            tvMsg.setVisibility(View.INVISIBLE);
        } else {
            tvMsg.setText(item.getMsgNum());
            tvMsg.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.item_tv_tab, item.getName());
        ImageView imageView = helper.getView(R.id.item_iv_icon);
        // Boxing as Integer makes Glide treat the value as a drawable resource id rather than a
        // URL or path.
        Glide.with(mContext).load(Integer.valueOf(item.getDrawIcon())).into(imageView);
    }

    @Override
    protected int getEmptyView() {
        // The empty view reuses the tab item layout itself.
        return R.layout.zm_item_me_tab;
    }
}
