package com.dykj.module.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载：交给 Banner.setImageLoader(...)，Banner 为每一页调用 displayImage，
 * 用 Glide 把图片地址加载进该页的 ImageView。
 */
public class FaAppBannerImgLoader extends ImageLoader {

    public FaAppBannerImgLoader() {
    }

    /**
     * @param path 图片地址（String），也可以是 Glide 支持的其它来源（资源 id、Uri、File）
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).into(imageView);
    }
}
