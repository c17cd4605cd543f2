/*
 * Shows picture paths through glide. When built with type 1, the list is editable and its last
 * entry is a placeholder string that renders as an add tile. pictureAdd inserts each new path
 * ahead of that placeholder, and pictureDel puts the placeholder back, so together they keep the
 * list at nine pictures or fewer. Other types just append paths and never show the delete button.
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

public class CameraPicAdapter extends FaAppBaseQuickAdapter<String> {

    /**
     * Type 1 turns on the placeholder tile, the delete button and the nine-picture cap; any other
     * value only displays pictures.
     */
    private int mType;
    private boolean mIsPointPic;
    /**
     * Drawable shown on the placeholder tile when mIsPointPic is false; 0 leaves that tile's image
     * hidden.
     */
    private int resDefImg;

    public CameraPicAdapter(int type) {
        super(R.layout.common_camera_pic_item);
        this.mType = type;
        addChildClickViewIds(R.id.item_iv_del);
        // A type 1 list starts with the placeholder alone, so the add tile shows before any
        // picture exists.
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
            // Keeps the last index holding the placeholder, or -1 when none is present.
            int index = -1;
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i), "上传图片")) {
                    index = i;
                }
            }
            // The path goes in just before the placeholder. With eight pictures plus the
            // placeholder, the insert makes ten entries, so the placeholder, now at index 9, is
            // removed, leaving nine pictures and no add tile.
            if (index != -1) {
                super.addData(index, path);
                if (data.size() == 10) {
                    remove(9);
                }
            } else {
                // With no placeholder the path is appended, and a new placeholder follows only
                // while fewer than nine entries remain.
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
     * After removal, the placeholder is appended again if it is absent and fewer than nine entries
     * remain. Deleting one of nine pictures leaves eight, so the add tile returns.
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
            // The placeholder tile hides the delete button. Its image shows the upload icon when
            // mIsPointPic is set, otherwise resDefImg if nonzero, otherwise nothing.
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
                // Null items, "/storage" paths and "http" URLs load as given; any other string is
                // treated as relative and prefixed with the app's host URL.
                if (item == null || item.startsWith("/storage") || item.startsWith("http")) {
                    Tools.glideLoader(ivPic, R.mipmap.btn_shangc, item);
                } else {
                    Tools.glideLoader(ivPic, R.mipmap.btn_shangc, MyApp.getInstance().getHostUrl() + item);
                }
            }
        }else {
            // Lists of other types never show the delete button.
            helper.setGone(R.id.item_iv_del,true);
            if (item == null || item.startsWith("/storage") || item.startsWith("http")) {
                Tools.glideLoader(ivPic, R.mipmap.btn_shangc, item);
            } else {
                Tools.glideLoader(ivPic, R.mipmap.btn_shangc, MyApp.getInstance().getHostUrl() + item);
            }

        }
    }


}
