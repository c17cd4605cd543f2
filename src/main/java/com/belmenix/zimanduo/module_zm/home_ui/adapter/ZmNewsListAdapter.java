/*
 * Binds each notice item into a news row with its title, its creation time and an optional rounded
 * thumbnail. The thumbnail is loaded through Tools.glideLoader, with a default placeholder, only
 * when the item has a non-empty image value; otherwise the image view is hidden.
 */
package com.belmenix.zimanduo.module_zm.home_ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.index.NoticeListBean;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.widget.FaAppBaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

public class ZmNewsListAdapter extends FaAppBaseQuickAdapter<NoticeListBean.ListBean> {
    public ZmNewsListAdapter() {
        super(R.layout.zm_item_news_res);
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.ListBean item) {
       helper.setText(R.id.item_tv_title,item.getTitle())
               .setText(R.id.item_tv_time,item.getCreate_time());
        RoundedImageView roundTag=helper.getView(R.id.item_iv_round);
       // Visibility is set in both branches because rows are recycled. A row reused from an item
       // that had an image would otherwise keep showing the old picture.
       if (TextUtils.isEmpty(item.getImage())){
           roundTag.setVisibility(View.GONE);
       }else{
           roundTag.setVisibility(View.VISIBLE);

           Tools.glideLoader(roundTag, R.mipmap.app_icon_def_empty, item.getImage());
       }
    }
}
