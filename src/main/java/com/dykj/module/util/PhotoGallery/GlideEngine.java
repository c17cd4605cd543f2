/*
 * Supplies one shared ImageEngine for the picture selector; it is created under a lock on the
 * first call, and every later call returns that same instance.
 */
package com.dykj.module.util.PhotoGallery;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * 相册选择器（PictureSelector）的图片加载引擎，单例，交给 loadImageEngine(...)。
 * 现在的选择器交给系统相册/相机，自己不显示图片，ImageEngine 没有要实现的方法。
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    public static synchronized GlideEngine createGlideEngine() {
        if (sInstance == null) {
            sInstance = new GlideEngine();
        }
        return sInstance;
    }
}
