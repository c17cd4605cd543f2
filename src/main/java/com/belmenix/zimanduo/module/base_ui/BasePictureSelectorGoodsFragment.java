/*
 * Lets a fragment pick or capture images and videos through PictureSelector, plus a separate
 * square-cropped avatar flow. Each entry point first asks for storage and camera permissions. Only
 * when all are granted does it show a bottom dialog from DialogUtils, whose buttons launch the
 * selector. The two shared fields carry state from the entry point to the launch: the image cap
 * comes from the entry point, and the video flag comes from the entry point or from the dialog
 * button pressed. Every launch ends in forResult(PictureConfig.CHOOSE_REQUEST), so the chosen
 * media arrives in this fragment's onActivityResult under that one request code, whichever flow
 * started it.
 */
package com.belmenix.zimanduo.module.base_ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.view.business.ThirdTools;
import com.belmenix.zimanduo.widget.Tools;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.util.DialogUtils;
import com.dykj.module.util.PhotoGallery.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public abstract class BasePictureSelectorGoodsFragment extends FaAppContentPage {
    /**
     * Read by piSelectorCreate only for image picks; video picks are capped at 1 whatever this
     * holds. Each entry point overwrites it before the dialog opens: piSelectorStart4 sets 1 and
     * piSelectorStart sets 9, so a cap from an earlier flow never carries over.
     */
    protected int pisMaxNumPic = 1;//最大多少张图片
    protected int pisMaxNumVdo = 1;//最大多少视频
    /**
     * Decides whether the next launch targets video. piSelectorStart sets it from its argument,
     * while the four-option dialog sets it from the button pressed; the two-option dialog only
     * reads it.
     */
    protected boolean piSelectorIsVideo;

    /**
     * Single-item flow with four choices (photo, camera, record video, pick video). It resets the
     * image cap to 1 before asking for permissions.
     */
    protected void piSelectorStart4() {
        pisMaxNumPic = 1;
        // The dialog opens only from ok(), after every listed permission is granted; any denial
        // ends in the toast and nothing is launched.
        Tools.askPermissions(getActivity(), new Tools.PermissionInterface() {
            @Override
            public void ok() {
                piSelectorStartDialog4();
            }

            @Override
            public void error() {
                toastMessage("缺少必要读写或拍照权限");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }

    /**
     * Child views are looked up inside the callback because they only exist once DialogUtils has
     * inflated dialog_by_album_video.
     */
    private void piSelectorStartDialog4() {
        DialogUtils.getInstance().with(mContext)
                .setlayoutPosition(Gravity.BOTTOM)
                .setlayoutAnimaType(0)
                .setlayoutId(R.layout.dialog_by_album_video)
                .setlayoutPading(0, 0, 0, 0)
                .setOnChildViewclickListener((view, position) -> {
                    // The backdrop view gets the same listener as the buttons, so tapping outside
                    // the sheet dismisses it just like cancel.
                    View view1 = view.findViewById(R.id.album_white_view);
                    View v1 = view.findViewById(R.id.tv_camera);
                    View v2 = view.findViewById(R.id.tv_photo);
                    View v3 = view.findViewById(R.id.album_video_make);
                    View v4 = view.findViewById(R.id.album_video_select);
                    TextView v5 = view.findViewById(R.id.tv_cancel);
                    v1.setOnClickListener(piSelectorClick4);
                    v2.setOnClickListener(piSelectorClick4);
                    v3.setOnClickListener(piSelectorClick4);
                    v4.setOnClickListener(piSelectorClick4);
                    view1.setOnClickListener(piSelectorClick4);
                    v5.setOnClickListener(piSelectorClick4);
                })
                .show();
    }


    /**
     * Each launch branch dismisses the dialog first, then stores the video flag, then launches.
     * For example, album_video_make gives isCamera true and isVideo true, so the camera records
     * one video; tv_photo gives the gallery with images capped at pisMaxNumPic.
     */
    private View.OnClickListener piSelectorClick4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_photo://点击了相册

                    DialogUtils.dismiss();
                    piSelectorIsVideo = false;
                    piSelectorCreate(false, piSelectorIsVideo);
                    break;
                case R.id.tv_camera://点击了拍照
                    DialogUtils.dismiss();
                    piSelectorIsVideo = false;
                    piSelectorCreate(true, piSelectorIsVideo);
                    break;
                case R.id.album_video_make://拍摄视频
                    DialogUtils.dismiss();
                    piSelectorIsVideo = true;
                    piSelectorCreate(true, piSelectorIsVideo);
                    break;
                case R.id.album_video_select://选择视频
                    DialogUtils.dismiss();
                    piSelectorIsVideo = true;
                    piSelectorCreate(false, piSelectorIsVideo);
                    break;
                case R.id.tv_cancel://取消弹框
                case R.id.album_white_view:
                    DialogUtils.dismiss();
                    break;
            }
        }
    };

    /**
     * Multi-image flow with a cap of 9. The video flag comes from the caller, because the
     * two-option dialog it opens has no video buttons.
     */
    protected void piSelectorStart(boolean isVideo) {
        pisMaxNumPic = 9;
        piSelectorIsVideo = isVideo;
        Tools.askPermissions(getActivity(), new Tools.PermissionInterface() {
            @Override
            public void ok() {
                piSelectorStartDialog();
            }

            @Override
            public void error() {
                toastMessage("缺少必要读写或拍照权限");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }



    /**
     * Uses the same dialog_set_header layout as the avatar flow, but wires a different listener so
     * the buttons launch with the stored video flag and cap.
     */
    protected void piSelectorStartDialog() {
        DialogUtils.getInstance().with(mContext)
                .setlayoutPosition(Gravity.BOTTOM)
                .setlayoutAnimaType(0)
                .setlayoutId(R.layout.dialog_set_header)
                .setlayoutPading(0, 0, 0, 0)
                .setOnChildViewclickListener((view, position) -> {
                    View view1 = view.findViewById(R.id.view);
                    View v1 = view.findViewById(R.id.tv_camera);
                    View v2 = view.findViewById(R.id.tv_photo);
                    TextView v3 = view.findViewById(R.id.tv_cancel);
                    v1.setOnClickListener(piSelectorDialogClick);
                    v2.setOnClickListener(piSelectorDialogClick);
                    view1.setOnClickListener(piSelectorDialogClick);
                    v3.setOnClickListener(piSelectorDialogClick);
                })
                .show();
    }

    /**
     * Passes piSelectorIsVideo through unchanged, so the media type is whatever piSelectorStart
     * stored.
     */
    private View.OnClickListener piSelectorDialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_photo://点击了相册

                    DialogUtils.dismiss();
                    piSelectorCreate(false, piSelectorIsVideo);
                    break;
                case R.id.tv_camera://点击了拍照
                    DialogUtils.dismiss();
                    piSelectorCreate(true, piSelectorIsVideo);
                    break;
                case R.id.tv_cancel://取消弹框
                case R.id.view:
                    DialogUtils.dismiss();
                    break;
            }
        }
    };

    /***
     * @param isCamera:true为拍照，false为相册
     */
    public void piSelectorCreate(boolean isCamera, boolean isVideo) {
        // The two branches build almost the same chain and differ only in openCamera versus
        // openGallery. Both crop to 4:3, compress, and return under PictureConfig.CHOOSE_REQUEST.
        if (isCamera) {//拍照
            // The mime type picks recording or photo. The cap works out like this: isVideo false
            // with pisMaxNumPic 9 gives 9, and isVideo true gives 1.
            PictureSelector.create(this)
                    .openCamera(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(isVideo ? 1 : pisMaxNumPic)// 最大图片选择数量
                    .imageSpanCount(4)
                    .openClickSound(false)// 是否开启点击声音  true or false
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选   PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(!isVideo)// 是否可预览图片
                    .previewVideo(isVideo)// 是否可预览视频 true or false
                    .queryMaxFileSize(100)
                    .enablePreviewAudio(false)
                    .isCamera(false)// 是否显示拍照按钮  true or false
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .compress(true)// 是否压缩 true or false
                    .enableCrop(true)
                    .withAspectRatio(4, 3)
                    .glideOverride(400, 400)
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)
                    .previewEggs(true)
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .synOrAsy(true)
                    .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        } else {//相册
            // Gallery launch with the same cap rule: images up to pisMaxNumPic, videos limited to
            // one. Images under 100 KB are left uncompressed.
            PictureSelector.create(this)
                    .openGallery(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(isVideo ? 1 : pisMaxNumPic)// 最大图片选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .imageSpanCount(4)
                    .openClickSound(false)// 是否开启点击声音  true or false
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选   PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(!isVideo)// 是否可预览图片
                    .previewVideo(isVideo)// 是否可预览视频 true or false
                    .queryMaxFileSize(100)
                    .enablePreviewAudio(false)
                    .isCamera(false)// 是否显示拍照按钮  true or false
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)
                    .compress(true)// 是否压缩 true or false
                    .enableCrop(true)
                    .withAspectRatio(4, 3)
                    .glideOverride(400, 400)
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)
                    .previewEggs(true)
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .synOrAsy(true)
                    .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /*修改头像**/
    protected void piSelectorAvatar() {

        // Unlike the other entry points, it changes neither pisMaxNumPic nor piSelectorIsVideo,
        // since the avatar launch hardcodes image-only and a single item.
        Tools.askPermissions(getActivity(), new Tools.PermissionInterface() {
            @Override
            public void ok() {
                piSelectorStartDialogHead();
            }

            @Override
            public void error() {
                toastMessage("缺少必要读写或拍照权限");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }

    /**
     * Uses getActivity() as the dialog context and show(true), where the other two dialogs use
     * mContext and show().
     */
    private void piSelectorStartDialogHead() {
        DialogUtils.getInstance().with(getActivity())
                .setlayoutPosition(Gravity.BOTTOM)
                .setlayoutPading(0, 0, 0, 0)
                .setlayoutAnimaType(0)
                .setlayoutId(R.layout.dialog_set_header)
                .setOnChildViewclickListener(new DialogUtils.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        View view1 = view.findViewById(R.id.view);
                        View v1 = view.findViewById(R.id.tv_camera);
                        View v2 = view.findViewById(R.id.tv_photo);
                        TextView v3 = view.findViewById(R.id.tv_cancel);
                        v1.setOnClickListener(piSelectorHeadClick);
                        v2.setOnClickListener(piSelectorHeadClick);
                        view1.setOnClickListener(piSelectorHeadClick);
                        v3.setOnClickListener(piSelectorHeadClick);
                    }
                })
                .show(true);
    }

    /**
     * The photo and camera branches do not dismiss here; piSelectorCreateHead dismisses the dialog
     * as its first step.
     */
    private View.OnClickListener piSelectorHeadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_photo://点击了相册
                    piSelectorCreateHead(false);
                    break;
                case R.id.tv_camera://点击了拍照
                    piSelectorCreateHead(true);
                    break;
                case R.id.tv_cancel://取消弹框
                case R.id.view:
                    DialogUtils.dismiss();
                    break;
            }
        }
    };


    /***
     * @param isCamera:true为拍照，false为相册
     */
    private void piSelectorCreateHead(boolean isCamera) {
        // Dismissing before the launch keeps the bottom sheet from staying up behind the selector.
        DialogUtils.dismiss();
        // Avatar launch: images only, one item, 1:1 crop with a draggable frame and a grid, and a
        // 200 KB compression threshold. It returns under the same CHOOSE_REQUEST code as the
        // general flow, so the request code alone cannot tell an avatar result from other picks.
        if (isCamera) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频 PictureMimeType.ofImage()
                    .maxSelectNum(1)// 最大图片选择数量
                    .imageSpanCount(4)
                    .previewImage(true)// 是否可预览图片
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .isCamera(false)// 是否显示拍照按钮  true or false
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                    .compress(true)// 是否压缩 true or false
                    .minimumCompressSize(200)// 小于多少kb的图片不压缩
                    .enableCrop(true)
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                    .withAspectRatio(1, 1)
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量
                    .imageSpanCount(4)
                    .previewImage(true)// 是否可预览图片
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .isCamera(false)// 是否显示拍照按钮  true or false
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                    .compress(true)// 是否压缩 true or false
                    .minimumCompressSize(200)// 小于多少kb的图片不压缩
                    .enableCrop(true)
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                    .withAspectRatio(1, 1)
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Reads the picked items from the result intent. A compressed item whose mime type contains
     * "image/" is left alone. Every other item (videos, or images the library did not compress)
     * gets a thumbnail, and the thumbnail is saved.
     */
    private void piSelectorActivityResult(Intent data) {
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia localMedia : list) {
            if (localMedia.isCompressed() && localMedia.getMimeType().contains("image/")) {//是图片
            } else {
                // On API levels above 28 the item's Android Q path is used, and below that its
                // plain path. Under scoped storage from Android 10, the raw path may not be
                // readable.
                Bitmap videoThumb = getVideoThumb(Build.VERSION.SDK_INT > 28 ? localMedia.getAndroidQToPath() : localMedia.getPath());
                // The saved name is the current time in milliseconds, so two thumbnails saved
                // within the same millisecond get the same name.
                ThirdTools.saveImggetPath(videoThumb, System.currentTimeMillis() + "", mContext);
            }
        }
    }

    /*获取视频缩略图**/
    private Bitmap getVideoThumb(String path) {
        // setDataSource throws IllegalArgumentException for a path it cannot open.
        // getFrameAtTime() with no argument returns a frame of the platform's choosing, or null if
        // none can be read.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }
}
