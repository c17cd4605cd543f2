/*
 * Lets a subclass fragment pick one image from the camera or the gallery, upload it, and receive
 * the result through selectedAlbumResult. The path runs piSelectorStart (or one of its two
 * wrappers) → permission check → bottom dialog → piSelectorCreate → onActivityResult →
 * piSelectorResult → initNetDataUploadFile → selectedAlbumResult. The two upload-kind flags decide
 * which of three endpoints receives the file. piSelectorIsVideo and mPiSelectorVideoImgPath are
 * set during selection and read again inside the asynchronous upload callbacks. A wrapper must set
 * its flag after calling piSelectorStart, because that method clears both flags.
 */
package com.belmenix.zimanduo.module_zm.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.user.UploadImageBean;
import com.belmenix.zimanduo.view.business.ThirdTools;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.DialogUtils;
import com.dykj.module.util.PhotoGallery.GlideEngine;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public abstract class ZmBasePictureSelectorFragment extends FaAppContentPage {

    /**
     * Set only by piSelectorStartAuthentication. It sends the upload to userUploadAuth and is
     * cleared just before that request starts.
     */
    private boolean isAuthenticationUpload; //是否上传认证凭证
    /**
     * Set only by piSelectorStartDeposit. It is checked before the authentication flag, so if both
     * are true the deposit endpoint wins.
     */
    private boolean isUploadDeposit; //是否上传保证金凭证

    protected boolean pisSelector;
    /**
     * Set to false by both picker buttons before the picker opens. When true, the picker opens in
     * video mode, a cover frame is saved, the duration limit applies, and the cover path becomes
     * localImg.
     */
    protected boolean piSelectorIsVideo; //判断图片选择是视频还是图片
    /**
     * Compared against whole seconds from getLocalVideoDuration. piSelectorStart always resets it
     * to 30.
     */
    private int limitVideoDuration; //限制上传的视频时长(0表示不限制)
    /**
     * Holds the saved cover-frame file for the latest video selection. It is passed as localImg
     * only by the authentication and resource upload callbacks.
     */
    private String mPiSelectorVideoImgPath; //视频上传时的封面图Path

    //选择认证上传图片
    protected void piSelectorStartAuthentication() {
        // The flag is set after the call because piSelectorStart resets it to false. The user
        // picks later through the dialog, so the flag is already in place when the result arrives.
        piSelectorStart();
        isAuthenticationUpload = true;
    }

    //选择保证金上传图片
    protected void piSelectorStartDeposit() {
        piSelectorStart();
        isUploadDeposit = true;
    }

    //图片选择
    protected void piSelectorStart() {
        // Resetting both flags here makes every new selection a plain resource upload unless a
        // wrapper sets a flag afterwards.
        limitVideoDuration = 30;
        isAuthenticationUpload = false;
        isUploadDeposit = false;
        // The dialog opens only after all three permissions are granted. On refusal a toast is
        // shown and the flow stops.
        Tools.askPermissions(getActivity(), new Tools.PermissionInterface() {
            @Override
            public void ok() {
                piSelectorStartDialog();
            }

            @Override
            public void error() {
                toastMessage("\u7f3a\u5c11\u5fc5\u8981\u8bfb\u5199\u6216\u62cd\u7167\u6743\u9650");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void piSelectorStartDialog() {
        // Click handlers are attached in the child-view callback because the dialog's views exist
        // only once the layout is inflated.
        DialogUtils.getInstance().with(mContext)
                .setlayoutPosition(Gravity.BOTTOM)
                .setlayoutAnimaType(0)
                .setlayoutId(R.layout.dialog_set_header)
                .setlayoutPading(0, 0, 0, 0)
                .setOnChildViewclickListener((v, i) -> {
                    View view = v.findViewById(R.id.view);
                    v.findViewById(R.id.tv_camera).setOnClickListener(piSelectorDialogClick);
                    v.findViewById(R.id.tv_photo).setOnClickListener(piSelectorDialogClick);
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    // Tapping R.id.view or cancel only dismisses the dialog, so nothing is picked
                    // and the flags stay as set.
                    view.setOnClickListener(piSelectorDialogClick);
                    tv_cancel.setOnClickListener(piSelectorDialogClick);
                })
                .show();
    }

    private View.OnClickListener piSelectorDialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both picking buttons dismiss the dialog first, then force image mode before opening
            // the picker.
            switch (v.getId()) {
                case R.id.tv_camera://拍照
                    DialogUtils.dismiss();
                    piSelectorIsVideo = false;
                    piSelectorCreate(true, piSelectorIsVideo);
                    break;
                case R.id.tv_photo://相册
                    DialogUtils.dismiss();
                    piSelectorIsVideo = false;
                    piSelectorCreate(false, piSelectorIsVideo);
                    break;
                case R.id.tv_cancel:
                case R.id.view:
                    DialogUtils.dismiss();
                    break;

            }
        }
    };

    /**
     * 用于打开相机拍摄和打开相册获取
     * @param isCamera true 自动打开拍照  false 打开相册显示
     * @param isVideo true 是视频  false 是图片
     */
    private void piSelectorCreate(boolean isCamera, boolean isVideo) {
        // Both branches build nearly the same configuration: at most one item, compression on,
        // files under 100 KB left uncompressed, cropping off. They differ only in openCamera
        // versus openGallery.
        PictureSelectionModel pictureSelectionModel;
        if (isCamera) {//打开相机
            pictureSelectionModel = PictureSelector.create(this)
                    .openCamera(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())//设置类型
                    .theme(R.style.picture_default_style)//更换相册皮肤样式
                    .maxSelectNum(1)//最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(!isVideo)// 是否可预览图片
                    .previewVideo(isVideo)// 是否可预览视频
                    .queryMaxFileSize(100)// 只查询指定M大小;
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(false)
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true) //图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide加载图片大小 0~1之间
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .compress(true)// 是否压缩
                    .enableCrop(false)//是否裁剪
                    .withAspectRatio(16, 9)
                    .glideOverride(400, 400)// glide加载大小
                    .hideBottomControls(true)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .previewEggs(true)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false压缩
                    .rotateEnabled(false)
                    .scaleEnabled(true);
        } else {//打开相册
            pictureSelectionModel = PictureSelector.create(this)
                    .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())//设置类型
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)//最大图片选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageSpanCount(4)// 每行显示个数
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(!isVideo)// 是否可预览图片
                    .previewVideo(isVideo)// 是否可预览视频
                    .queryMaxFileSize(100)// 只查询指定M大小;
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(false)
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true) //图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide加载图片大小 0~1之间
                    .compress(true)// 是否压缩
                    .enableCrop(false)//是否裁剪
                    .withAspectRatio(16, 9)
                    .glideOverride(400, 400)// glide加载大小
                    .hideBottomControls(true)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .previewEggs(true)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false压缩
                    .rotateEnabled(false)
                    .scaleEnabled(true);
        }
        // The pick comes back through onActivityResult under the same CHOOSE_REQUEST code.
        pictureSelectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored, so no upload happens.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            piSelectorResult(data);
        }
    }

    //图片选择结果回调
    private void piSelectorResult(Intent data) {
        // Starts empty, so an empty result list reaches initNetDataUploadFile with "" and shows
        // its load-failure toast.
        String path = "";
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // If several items came back, path ends up as the last one's.
        for (LocalMedia media : selectList) {
            // Only a compressed image uses the compressed copy. Uncompressed images and all videos
            // use the original path, which on API levels above 28 is the Android Q copy path
            // instead of getPath.
            if (media.isCompressed() && media.getMimeType().contains("image/")) {
                path = media.getCompressPath();
            } else {
                if (Build.VERSION.SDK_INT > 28) {
                    path = media.getAndroidQToPath();
                } else {
                    path = media.getPath();
                }
                //将视频首帧作为封面做图
                if (piSelectorIsVideo) {
                    // The frame is saved under the current millisecond timestamp as its name, so
                    // repeated picks do not overwrite each other.
                    Bitmap videoThumb = getVideoThumb(path);
                    mPiSelectorVideoImgPath = ThirdTools.saveImggetPath(videoThumb, String.valueOf(System.currentTimeMillis()), mContext);
                }
            }
        }
        // The duration check runs only for video with a positive limit. A 45 s clip against the 30
        // s limit shows a reminder and skips the upload; exactly 30 s passes, because the test is
        // strictly greater.
        if (piSelectorIsVideo && limitVideoDuration > 0) {
            //需要拦截视频时长
            long localVideoDuration = getLocalVideoDuration(path);
            if (localVideoDuration > limitVideoDuration) {
                toastDialogRemind("\u60a8\u4e0a\u4f20\u7684\u89c6\u9891\u8fc7\u5927,\u5efa\u8bae\u4e0a\u4f20" + limitVideoDuration + "s\u5185\u89c6\u9891", null);
            } else {
                initNetDataUploadFile(path);
            }
        } else {
            //图片可以上传
            initNetDataUploadFile(path);
        }

    }

    //获取本地视频时长(秒)
    private int getLocalVideoDuration(String videoPath) {
        // Returns 0 if the source or its metadata cannot be read, so an unreadable video passes
        // the limit check.
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            // Milliseconds are truncated to whole seconds. For example, 30 999 ms becomes 30,
            // which passes a 30 s limit.
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            duration = duration / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Releasing in finally frees the retriever even when reading fails. Its own
                // failure is only logged.
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    //获取视频首帧图
    private Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            // With no time argument, the retriever itself chooses which frame to return.
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //上传图片
    private void initNetDataUploadFile(String path) {
        // An empty path shows an error toast instead of uploading.
        if (!TextUtils.isEmpty(path)) {
            if (isUploadDeposit) {
                // Clearing the flag before the request means a later selection goes to the
                // resource endpoint unless the flag is set again.
                isUploadDeposit = false;
                loadingApi(LoaderAppZmApi.getInstance().depositUpload(path), new HttpListener<DyResponseObjBean<UploadImageBean>>() {
                    @Override
                    public void success(DyResponseObjBean<UploadImageBean> dyResponseObjBean) {
                        if (TextUtils.equals(dyResponseObjBean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                            String imgPath = dyResponseObjBean.getInfo().getImage();
                            // The deposit route passes the server image path as both localImg and
                            // netImg. Unlike the other two routes, it shows no success toast.
                            selectedAlbumResult(piSelectorIsVideo, imgPath, imgPath);
                        } else {
                            toastError(dyResponseObjBean.getMessage());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        toastError("\u7f51\u7edc\u5f02\u5e38,\u51ed\u8bc1\u4e0a\u4f20\u5931\u8d25\uff01");
                    }
                });
            } else if (isAuthenticationUpload) {
                isAuthenticationUpload = false;
                // The try catches only exceptions thrown while the request is built or started,
                // and shows a warning toast. Network failures arrive in error() instead.
                try {
                    loadingApi(LoaderAppZmApi.getInstance().userUploadAuth(path), new HttpListener<DyResponseObjBean<UploadImageBean>>() {
                        @Override
                        public void success(DyResponseObjBean<UploadImageBean> dyResponseObjBean) {
                            if (TextUtils.equals(dyResponseObjBean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                                toastSuccess(dyResponseObjBean.getMessage());
                                String imgPath = dyResponseObjBean.getInfo().getImage();
                                // For video, localImg is the saved cover frame. For an image, both
                                // arguments are the server path.
                                String imgVideo = piSelectorIsVideo ? mPiSelectorVideoImgPath : imgPath;
                                selectedAlbumResult(piSelectorIsVideo, imgVideo, imgPath);
                            } else {
                                toastError(dyResponseObjBean.getMessage());
                            }
                        }

                        @Override
                        public void error(Throwable throwable) {
                            toastError("\u7f51\u7edc\u5f02\u5e38,\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                        }
                    });
                } catch (Exception e) {
                    toastWarning("\u56fe\u7247\u6570\u636e\u9519\u9519\u8bef,\u8bf7\u62cd\u7167\u4e0a\u4f20");
                }
            } else {
                // The default route, taken when neither flag is set.
                try {
                    loadingApi(LoaderAppZmApi.getInstance().resourceUpload(path), new HttpListener<DyResponseObjBean<UploadImageBean>>() {
                        @Override
                        public void success(DyResponseObjBean<UploadImageBean> dyResponseObjBean) {
                            if (TextUtils.equals(dyResponseObjBean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                                toastSuccess(dyResponseObjBean.getMessage());
                                String imgPath = dyResponseObjBean.getInfo().getImage();
                                String imgVideo = piSelectorIsVideo ? mPiSelectorVideoImgPath : imgPath;
                                selectedAlbumResult(piSelectorIsVideo, imgVideo, imgPath);
                            } else {
                                toastError(dyResponseObjBean.getMessage());
                            }
                        }

                        @Override
                        public void error(Throwable throwable) {
                            toastError("\u7f51\u7edc\u5f02\u5e38,\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                        }
                    });
                } catch (Exception e) {
                    toastWarning("\u56fe\u7247\u6570\u636e\u9519\u9519\u8bef,\u8bf7\u62cd\u7167\u4e0a\u4f20");
                }
            }
        } else {
            toastError("\u56fe\u7247\u4fe1\u606f\u52a0\u8f7d\u5931\u8d25\uff01");
        }

    }


    /**
     * isVideo=是不是视频
     * localImg==本地图片路径,
     * netImg===网络图片路径
     */
    protected abstract void selectedAlbumResult(boolean isVideo, String localImg, String netImg);

}
