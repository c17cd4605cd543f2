/*
 * Builds a WeChat web-page share from a title, description, link and bitmap resource, and hands it
 * to the WeChat app through the OpenSDK. The constructor creates the API object for the configured
 * app id and registers it, so one instance can call shareHtml any number of times. Each call stops
 * with a toast when WeChat is not installed.
 */
package com.belmenix.zimanduo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.belmenix.zimanduo.AppConfigFlag;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 通过微信 OpenSDK 分享
 */
public class WeChatUtils {
    //微信缩略图的边长(像素), 缩略图数据不能超过 32K
    private static final int THUMB_SIZE = 120;

    private final Activity mActivity;
    private final IWXAPI mWXApi;

    public WeChatUtils(Activity activity) {
        mActivity = activity;
        mWXApi = WXAPIFactory.createWXAPI(activity, AppConfigFlag.WX_APP_ID, true);
        mWXApi.registerApp(AppConfigFlag.WX_APP_ID);
    }

    /**
     * 分享网页
     *
     * @param title      标题
     * @param desc       描述
     * @param url        网页地址
     * @param thumbResId 缩略图(位图资源)
     * @param scene      分享到哪里, 微信的场景值: 0 会话(好友), 1 朋友圈
     * @return 是否已交给微信
     */
    public boolean shareHtml(String title, String desc, String url, int thumbResId, int scene) {
        if (!mWXApi.isWXAppInstalled()) {
            Toast.makeText(mActivity, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // decodeResource gives null for a resource it cannot decode, and then the message goes out
        // without a thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), thumbResId);
        if (bmp != null) {
            // Scaled to a fixed 120 x 120 square whatever the source's aspect ratio, so non-square
            // images are stretched.
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag only has to tell requests apart, and the current time in
        // milliseconds makes two shares from the same screen differ.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return mWXApi.sendReq(req);
    }
}
