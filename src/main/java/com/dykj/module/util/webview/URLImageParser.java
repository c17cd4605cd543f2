/*
 * Supplies drawables for img tags to Html.fromHtml. Each call returns an empty placeholder at once
 * and starts a Glide bitmap load. When the bitmap arrives it is scaled to fit the TextView and
 * stored in the placeholder, and the text is set again so the layout makes room for it.
 */
package com.dykj.module.util.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 中 img 标签的图片：先返回一个空的占位图，用 Glide 异步加载，加载完按 TextView 的宽度等比缩放，
 * 再重新设置一次文字让 TextView 重新排版。
 */
public class URLImageParser implements android.text.Html.ImageGetter {

    private final TextView mTextView;
    private final Context mContext;

    public URLImageParser(TextView textView, Context context) {
        mTextView = textView;
        // A null context falls back to the TextView's own.
        mContext = context != null ? context : textView.getContext();
    }

    @Override
    public Drawable getDrawable(String source) {
        // Each img tag gets a new placeholder; it starts with empty bounds, so it takes no space
        // until loaded.
        final UrlDrawable urlDrawable = new UrlDrawable();
        // An empty or null source returns the blank placeholder without loading.
        if (TextUtils.isEmpty(source)) {
            return urlDrawable;
        }
        String url = source.trim();
        // "//host/a.png" 这种省略协议的地址补上 http:
        if (url.startsWith("//")) {
            url = "http:" + url;
        }
        try {
            Glide.with(mContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(mTextView.getResources(), resource);
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // Usable width is the TextView's width minus horizontal padding; before the
                    // first layout this is 0, so the screen width is used.
                    int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                    if (maxWidth <= 0) {
                        maxWidth = mTextView.getResources().getDisplayMetrics().widthPixels;
                    }
                    // 比 TextView 宽的图片按宽度等比缩小
                    if (width > maxWidth && width > 0) {
                        // Multiplying in long prevents int overflow; a 1600×900 bitmap with
                        // maxWidth 1000 becomes 1000×562.
                        height = (int) ((long) height * maxWidth / width);
                        width = maxWidth;
                    }
                    drawable.setBounds(0, 0, width, height);
                    // Both drawables get bounds: the inner one for drawing, and the placeholder
                    // for the space the text layout reserves.
                    urlDrawable.mDrawable = drawable;
                    urlDrawable.setBounds(0, 0, width, height);
                    // 重新设置文字，使行高按新图片尺寸重新计算
                    mTextView.setText(mTextView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (IllegalArgumentException e) {
            // 页面已销毁时 Glide 拒绝加载，保留空图
        }
        return urlDrawable;
    }

    /**
     * 占位图，图片加载完成后画真正的图片
     */
    private static class UrlDrawable extends BitmapDrawable {
        private Drawable mDrawable;

        /**
         * Draws only once a bitmap has been loaded; until then nothing is drawn.
         */
        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }
    }
}
