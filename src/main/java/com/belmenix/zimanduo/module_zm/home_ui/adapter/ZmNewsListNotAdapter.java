/*
 * Binds each notice item into a text-only news row with its title and creation time. The content
 * is rendered from HTML into the description view: images inside the HTML are fetched by a
 * URLImageParser tied to that same view, and tags Html cannot handle itself go to MyTagHandler.
 */
package com.belmenix.zimanduo.module_zm.home_ui.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.bean.zmentity.index.NoticeListBean;
import com.dykj.module.util.webview.MyTagHandler;
import com.dykj.module.util.webview.URLImageParser;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

public class ZmNewsListNotAdapter extends FaAppBaseQuickAdapter<NoticeListBean.ListBean> {
    public ZmNewsListNotAdapter() {
        super(R.layout.zm_item_news_not);
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.ListBean item) {
        helper.setText(R.id.item_tv_title,item.getTitle())
                .setText(R.id.item_tv_time,item.getCreate_time());
        TextView descTag=helper.getView(R.id.item_tv_desc);
        // Both the image getter and the tag handler are created for each bind, so images load into
        // the view of the row being bound now and not into a recycled one.
        descTag.setText(  Html.fromHtml(sNul(item.getContent()),
                new URLImageParser(descTag, getContext()),new MyTagHandler(getContext())));
    }
}
