/*
 * Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector 2.x media types).
 * Why: PictureSelector 2.x (package com.luck.picture.lib) is not served.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** 拍照保存的图片后缀 */
    public static final String PNG = ".png";

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
