/*
 * Stand-in for com.tencent.connect.share.QQShare (QQ open SDK share keys).
 * Why: the QQ SDK is not served here; see com.tencent.tauth.Tencent. Only the Bundle keys and the
 * share type the app uses.
 */
package com.tencent.connect.share;

public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";

    /** 图文分享 */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
}
