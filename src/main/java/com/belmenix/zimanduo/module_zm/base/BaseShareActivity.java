/*
 * Base activity for screens that share content. Subclasses call setShareDialog with a title,
 * description, link and optional image URL; it fills in defaults, stores the values in fields and
 * shows a bottom dialog of share targets. A tap in that dialog closes it and calls
 * shareThreeSoftTx, which sends the stored fields to WeChat through WeChatUtils or to QQ through
 * the Tencent SDK. The QQ listener created there is kept in a field so onActivityResult can pass
 * the returned result to Tencent, and the outcome shows as a toast. The class also offers
 * clipboard copy, a reminder dialog and a 600×600 QR code bitmap.
 */
package com.belmenix.zimanduo.module_zm.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.utils.WeChatUtils;
import com.belmenix.zimanduo.utils.WechatShareManager;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.util.DialogUtils;
import com.dykj.module.view.DialogInterface;
import com.dykj.module.view.dialog.RemindDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public abstract class BaseShareActivity extends BaseActivity {

    /**
     * Created on each QQ share and reused by onActivityResult; null until the first QQ share.
     */
    private BaseUiListener mQqShareListener;
    private String dataShareImgUrl;

    private String dataDesc, dataCode, mShareUrl;

    private WechatShareManager mWechatShareManager;  //微信分享管理类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWechatShareManager = WechatShareManager.getInstance(this);
    }


    //公用的提示Dialog
    protected void toastDialogRemind(String remindStr, DialogInterface callback) {
        new RemindDialog(this, remindStr).setFaCallBack(callback).setLifecycle(getLifecycle()).show();
    }

    /** =========================公用分享方法========================== */

    //复制到剪切板
    protected void setCopyData(String code) {
        try {
            // A null clipboard service or any exception ends in an error toast instead of a crash.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", code);
            // 将ClipData内容放到系统剪贴板里。
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
                toastSuccess("已复制到剪切板");
            } else {
                toastError("复制到剪切板失败!");
            }
        } catch (Exception e) {
            toastError("复制到剪切板失败");
        }

    }


    /**
     * @param code        分享标题
     * @param desc        描述
     * @param url         分享地址
     * @param shareImgUrl 分享图片
     */
    protected void setShareDialog(String code, String desc, String url, String shareImgUrl) {
        // Stored before delegating because the three-argument overload never touches this field,
        // so it also keeps any image URL set by an earlier call.
        this.dataShareImgUrl = shareImgUrl;
        setShareDialog(code, desc, url);
    }

    /**
     * @param code 分享标题
     * @param desc 描述
     * @param url  分享地址
     */
    protected void setShareDialog(String code, String desc, String url) {

        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the app name;
        // the description gets a fixed default the same way.
        if (TextUtils.isEmpty(code))
            this.dataCode = getString(R.string.app_name);
        else
            this.dataCode = code;

        if (TextUtils.isEmpty(desc))
            this.dataDesc = "优质资源,精准分享,快来速速抢购吧";
        else
            this.dataDesc = desc;

        mShareUrl = url;

        // Each child view of the dialog is wired to avatarDialogClick in the callback, and that
        // listener does the routing by view id.
        DialogUtils.getInstance().with(this)
                .setlayoutPosition(Gravity.BOTTOM)
                .setlayoutPading(0, 0, 0, 0)
                .setlayoutAnimaType(0)
                .setlayoutId(R.layout.dialog_share_type)
                .setOnChildViewclickListener(new DialogUtils.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                        view.findViewById(R.id.view).setOnClickListener(avatarDialogClick);
                        view.findViewById(R.id.tv_share_wx).setOnClickListener(avatarDialogClick);
                        view.findViewById(R.id.tv_share_wx2).setOnClickListener(avatarDialogClick);
                        view.findViewById(R.id.tv_share_qq).setOnClickListener(avatarDialogClick);
                        view.findViewById(R.id.tv_share_qZone).setOnClickListener(avatarDialogClick);
                        view.findViewById(R.id.tv_cancel).setOnClickListener(avatarDialogClick);

                    }
                }).show(true);

    }

    private View.OnClickListener avatarDialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // tv_cancel and the background view only dismiss the dialog. tv_share_wx sends 1,
            // tv_share_wx2 sends 2, and both QQ buttons send 0; every path dismisses the dialog
            // before sharing.
            switch (view.getId()) {
                case R.id.tv_cancel:
                case R.id.view:
                    DialogUtils.dismiss();
                    break;
                case R.id.tv_share_wx:
                    //-------------------------------------------------------- 分享
                    DialogUtils.dismiss();
                    shareThreeSoftTx(1);
                    break;
                case R.id.tv_share_wx2:
                    //-------------------------------------------------------- 分享
                    DialogUtils.dismiss();
                    shareThreeSoftTx(2);
                    break;
                case R.id.tv_share_qZone:  //qq空间
                case R.id.tv_share_qq:
                    //--------------------------------------------------------分享
                    DialogUtils.dismiss();
                    shareThreeSoftTx(0);
                    break;
            }
        }
    };


    //分享第三方
    private void shareThreeSoftTx(int platform) {
        // Values 1 and 2 both call shareHtml with the launcher icon and differ only in the last
        // argument (1 versus 0). Any other value goes to QQ, where 3 picks shareToQzone and every
        // other value picks shareToQQ.
        if (platform == 1) { //微信
            WeChatUtils weChat = new WeChatUtils(this);
            weChat.shareHtml(dataCode, dataDesc, mShareUrl, R.mipmap.ic_launcher, 1);
        } else if (platform == 2) {
            WeChatUtils weChat = new WeChatUtils(this);
            weChat.shareHtml(dataCode, dataDesc, mShareUrl, R.mipmap.ic_launcher, 0);
        } else { //QQ / QQ空间
            try {
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                Bundle bundle = new Bundle();
                bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                bundle.putString(QQShare.SHARE_TO_QQ_TITLE, dataCode);//标题
                bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, dataDesc);//描述
                bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, mShareUrl);//url
                // The image is added only when set, so a share without it carries just the title,
                // summary and link.
                if (!TextUtils.isEmpty(dataShareImgUrl))
                    bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, dataShareImgUrl);
                mQqShareListener = new BaseUiListener();
                if (platform == 3) {
                    mTencent.shareToQzone(BaseShareActivity.this, bundle, mQqShareListener);
                } else {
                    mTencent.shareToQQ(BaseShareActivity.this, bundle, mQqShareListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports QQ results as toasts: completion shows success, an error shows failure, and a cancel
     * shows nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            toastMessage("分享成功");
        }

        @Override
        public void onError(UiError error) {
            toastMessage("分享失败");
        }

        @Override
        public void onCancel() {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to Tencent after the superclass, together with the stored listener, so
        // the QQ callbacks above fire.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQqShareListener);
    }

    /**
     * Fixed 600×600 size; returns null when encoding fails.
     */
    protected Bitmap getCreateQrCode(String content) {
        int qr_width = 600;
        int qr_height = 600;
        Bitmap createBitmap = null;
        createBitmap = createCode(qr_width, qr_height, content);
        return createBitmap;
    }

    private Bitmap createCode(int width, int height, String content) {
        Bitmap bitmap = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height);
            // One int per pixel in row-major order: in a 600-wide code, pixel (x=5, y=2) sits at
            // 2*600+5 = 1205, and the array holds 360000 entries.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become black and clear ones become white.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0x000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException iae) {
            // An IllegalArgumentException returns null at once; a WriterException is printed and
            // also ends with null, because bitmap was never assigned.
            return null;
        }
        return bitmap;
    }


}
