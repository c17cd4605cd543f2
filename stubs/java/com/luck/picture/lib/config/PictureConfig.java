/*
 * Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector 2.x constants).
 * Why: PictureSelector 2.x (package com.luck.picture.lib) is not served. The app asks with
 * forResult(CHOOSE_REQUEST) and checks the result against it, and passes selectionMode(MULTIPLE), with
 * the library's values.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** 选择图片的请求码 */
    public static final int CHOOSE_REQUEST = 188;
    /** 多选 */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
