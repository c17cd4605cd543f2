/*
 * Renders an order's details as key/value rows, each built from a map with "title" and "value"
 * entries. The title decides the row form. The certificate-image title shows one image. The
 * resource-image title shows either a three-column grid of the list passed to setGalleryInfo or a
 * single image. Any other title shows text, parsed as HTML when it contains "<p". Image taps go to
 * the listener set by setOnPictureItemClickListener, with an index and a list of paths.
 * setGalleryInfo must run before rows bind for the grid to appear.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.adapter;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.module_zm.adapter.CameraPicAdapter;
import com.belmenix.zimanduo.utils.OnPictureItemClickListener;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.util.webview.MyTagHandler;
import com.dykj.module.util.webview.URLImageParser;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的竞拍详情
 */
public class MyBiddingInfoAdapter extends FaAppBaseQuickAdapter<HashMap<String, String>> {

    // 预览图片
    private OnPictureItemClickListener mOnPictureItemClickListener;
    /**
     * Gallery paths for the resource-image row; the grid is used only when this list has more than
     * one entry.
     */
    private List<String> listPic;

    public MyBiddingInfoAdapter() {
        super(R.layout.zm_my_bidding_info_item);
    }

    public void setGalleryInfo(List<String> listPic) {
        this.listPic = listPic;
    }

    public OnPictureItemClickListener getOnPictureItemClickListener() {
        return mOnPictureItemClickListener;
    }

    public void setOnPictureItemClickListener(OnPictureItemClickListener mOnPictureItemClickListener) {
        this.mOnPictureItemClickListener = mOnPictureItemClickListener;
    }

    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HashMap<String, String> item) {

        TextView tvValue = helper.getView(R.id.item_tv_value);
        ImageView ivPic = helper.getView(R.id.item_iv_goods);
        RecyclerView rvRecycler = helper.getView(R.id.item_recycler_pic);
        // The grid starts hidden on every bind, because recycled rows may have shown it; only the
        // multi-picture branch shows it again.
        rvRecycler.setVisibility(View.GONE);
        String title = item.get("title");
        String strPath = item.get("value");
        helper.setText(R.id.item_tv_key, title);

        if (TextUtils.equals("证书图片", title)) {
            tvValue.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            // Relative paths get the host URL put in front; paths starting with /storage or http
            // are used unchanged. For example, "upload/a.jpg" becomes the host URL followed by
            // "upload/a.jpg".
            if (strPath != null && !strPath.startsWith("/storage") && !strPath.startsWith("http"))
                strPath = MyApp.getInstance().getHostUrl() + strPath;
            Tools.glideLoader(ivPic, strPath);
            // strPath is reassigned above, so the click listener needs this separate final copy.
            String finalStrPath = strPath;
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPictureItemClickListener != null) {
                        List<String> list = new ArrayList<>();
                        list.add(finalStrPath);
                        // Sends a one-element list with index 0, so the viewer opens just this
                        // image.
                        mOnPictureItemClickListener.onClick(0, list);
                    }
                }
            });

        } else if (TextUtils.equals("资源图片", title)) {
            tvValue.setVisibility(View.GONE);
            //图片集
            if (listPic != null && listPic.size() > 1) {
                rvRecycler.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.GONE);
                // A new grid adapter is built and filled on every bind of this row.
                CameraPicAdapter picAdapter = new CameraPicAdapter(2);
                picAdapter.addData(listPic);
                picAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mOnPictureItemClickListener != null) {
                            // Sends the grid's whole data list with the tapped position, so the
                            // viewer can page through every gallery picture.
                            mOnPictureItemClickListener.onClick(position, adapter.getData());
                        }
                    }
                });
                rvRecycler.setAdapter(picAdapter);
                rvRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                rvRecycler.setFocusable(false);
                rvRecycler.setFocusableInTouchMode(false);
            } else {//单张图片显示
                ivPic.setVisibility(View.VISIBLE);
                if (strPath != null && !strPath.startsWith("/storage") && !strPath.startsWith("http"))
                    strPath = MyApp.getInstance().getHostUrl() + strPath;
                Tools.glideLoader(ivPic, strPath);
                String finalStrPath = strPath;
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPictureItemClickListener != null) {
                            List<String> list = new ArrayList<>();
                            list.add(finalStrPath);
                            mOnPictureItemClickListener.onClick(0, list);
                        }
                    }
                });
            }
        } else {
            //以下为文字
            tvValue.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            // Only values containing "<p" are parsed as HTML, with URLImageParser supplying
            // embedded images into this text view and MyTagHandler handling the tags.
            if (strPath != null && strPath.contains("<p")) {
                tvValue.setText(Html.fromHtml(sNul(strPath),
                        new URLImageParser(tvValue, getContext()),
                        new MyTagHandler(getContext())));
            } else {
                // Plain value; a null value shows as empty text.
                tvValue.setText(strPath);
            }
        }
    }

    /**
     * Wraps the whole text in the text_17_black_bold appearance span. The text must be non-null,
     * because its length is read.
     */
    private SpannableString getTextStyleBlack(String text) {

        SpannableString spannableString = new SpannableString(text);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(), R.style.text_17_black_bold);
        spannableString.setSpan(textAppearanceSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
