/*
 * Displays picture paths through glide. When built with type 1, it keeps an editable list that
 * ends in a placeholder string drawn as an add tile. pictureAdd inserts paths before that
 * placeholder and drops it once nine pictures are present. pictureDel appends it again when room
 * returns. Other types just append paths and show them without delete buttons.
 */
package com.belmenix.zimanduo.module_zm.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.widget.FaAppBaseQuickAdapter;

import java.util.List;

public class CameraPicBiddingAdapter extends FaAppBaseQuickAdapter<String> {
    /**
     * Only the value 1 enables the placeholder tile, delete buttons and the nine-picture limit.
     */
    private int mType;
    private boolean mIsPointPic;
    /**
     * Drawable used for the placeholder tile when mIsPointPic is false; 0 keeps that image hidden.
     */
    private int resDefImg;

    public CameraPicBiddingAdapter(int type) {
        super(R.layout.common_camera_pic_item);
        this.mType = type;
        addChildClickViewIds(R.id.item_iv_del);
        // Type 1 starts with only the placeholder, so the add tile is visible on an empty list.
        if (mType ==1){
            super.addData("上传图片");
        }
    }

    public void setIsPointPic(boolean isPointPic){
        this.mIsPointPic = isPointPic;
    }

    public void setResDefImg(int resDefImg){
        this.resDefImg = resDefImg;
    }
    @Override
    protected int getEmptyView() {
        return R.layout.view_empty;
    }

    public void pictureAdd(String path) {
        List<String> data = getData();
        if (mType ==1) {
            // Ends as the last position of the placeholder, or -1 if it is missing.
            int index = -1;
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i), "上传图片")) {
                    index = i;
                }
            }
            // The new path takes the placeholder's slot and pushes it one place on. Eight pictures
            // plus the placeholder become ten entries, and the placeholder at index 9 is removed,
            // capping the list at nine pictures.
            if (index != -1) {
                super.addData(index, path);
                if (data.size() == 10) {
                    remove(9);
                }
            } else {
                // Without a placeholder the path is appended, and the placeholder comes back only
                // while the list holds fewer than nine entries.
                super.addData(path);
                if (data.size() < 9) {
                    addData("上传图片");
                }
            }
        }else {
            super.addData(path);
        }
    }

    /**
     * After removal, the placeholder returns if it is missing and fewer than nine entries remain;
     * going from nine pictures to eight brings the add tile back.
     */
    public void pictureDel(int index) {
        remove(index);
        List<String> data = getData();
        int position=-1;
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i), "上传图片")) {
                position = i;
            }
        }
        if (position == -1 && data.size() <9 ) {
            addData("上传图片");
        }
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.item_iv_photo);
        if (mType==1){
            // On the placeholder tile the delete button is hidden. The image shows the upload icon
            // if mIsPointPic is set, else resDefImg when nonzero, else stays hidden.
            if (TextUtils.equals(item, "上传图片")) {
                helper.setGone(R.id.item_iv_del, true);
                ivPic.setVisibility(View.GONE);
                if (mIsPointPic) {
                    ivPic.setVisibility(View.VISIBLE);
                    ivPic.setImageResource(R.mipmap.btn_shangc);
                } else {
                    if (resDefImg != 0 ) {
                        ivPic.setVisibility(View.VISIBLE);
                        ivPic.setImageResource(resDefImg);
                    }
                }
            } else {
                helper.setGone(R.id.item_iv_del, false);
                ivPic.setVisibility(View.VISIBLE);
                // Null items, local "/storage" paths and "http" URLs are loaded unchanged; other
                // strings get the app's host URL prepended.
                if (item == null || item.startsWith("/storage") || item.startsWith("http")) {
                    Tools.glideLoader(ivPic, R.mipmap.btn_shangc, item);
                } else {
                    Tools.glideLoader(ivPic, R.mipmap.btn_shangc, MyApp.getInstance().getHostUrl() + item);
                }
            }
        }else {
            // Other types always hide the delete button.
            helper.setGone(R.id.item_iv_del,true);
            if (item == null || item.startsWith("/storage") || item.startsWith("http")) {
                Tools.glideLoader(ivPic, R.mipmap.btn_shangc, item);
            } else {
                Tools.glideLoader(ivPic, R.mipmap.btn_shangc, MyApp.getInstance().getHostUrl() + item);
            }

        }
    }


}
