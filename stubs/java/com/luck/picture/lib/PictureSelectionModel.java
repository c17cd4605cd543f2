/*
 * Stand-in for com.luck.picture.lib.PictureSelectionModel (PictureSelector 2.x request builder).
 * Why: PictureSelector 2.x (package com.luck.picture.lib) is not served. Instead of the library's
 * own album / camera / crop screens, forResult(code) asks Android for the media with the caller's
 * request code: the gallery (Intent.ACTION_GET_CONTENT, image/* or video/*, several items when more
 * than one may be picked) or the camera (MediaStore.ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE,
 * writing into a file in the cache dir when the app has a FileProvider). The answer comes back to
 * the caller's onActivityResult and is read with PictureSelector.obtainMultipleResult.
 * Of the options, maxSelectNum, selectionMode, imageFormat (camera file suffix) and compress are
 * used; the others only shape the library's own screens, which the system's replace, and are
 * accepted without effect.
 */
package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;

import java.io.File;

public class PictureSelectionModel {

    /** 最近一次发出的请求，obtainMultipleResult 按它解读返回结果 */
    static PictureSelectionModel sLastRequest;

    private final Fragment mFragment;
    private final int mMimeType;
    private final boolean mCamera;
    private int mMaxSelectNum = 1;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private String mImageFormat = ".jpeg";
    private boolean mCompress;
    private Context mAppContext;
    private File mCameraFile;

    PictureSelectionModel(Fragment fragment, int mimeType, boolean camera) {
        mFragment = fragment;
        mMimeType = mimeType;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** 拍照保存的文件后缀，如 ".png" */
    public PictureSelectionModel imageFormat(String suffix) {
        mImageFormat = suffix;
        return this;
    }

    /**
     * Nothing is compressed in this stub: the flag only makes obtainMultipleResult mark image
     * items as compressed, with compressPath equal to the picked file. PictureSelector 2.x, unlike
     * this stub, writes a separate compressed copy.
     */
    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    // ---- 以下选项只影响原库自己的相册 / 预览 / 裁剪界面，这里由系统界面代替，不起作用 ----

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean previewVideo) {
        return this;
    }

    public PictureSelectionModel queryMaxFileSize(float maxSizeMb) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine imageEngine) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    // ---- 发出请求 ----

    public void forResult(int requestCode) {
        Context context = mFragment.requireContext();
        mAppContext = context.getApplicationContext();
        Intent intent;
        if (mCamera) {
            intent = new Intent(isVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            mCameraFile = new File(PictureSelector.cacheDir(context),
                    "camera_" + System.currentTimeMillis() + (isVideo() ? ".mp4" : mImageFormat));
            Uri output = fileProviderUri(context, mCameraFile);
            if (output != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(isVideo() ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (getMaxCount() > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        sLastRequest = this;
        try {
            mFragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, mCamera ? "没有可用的相机" : "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 相机写入文件用的 content:// 地址：取 App 清单里声明的 FileProvider；没有时返回 null（相机自己决定返回什么）
     */
    private static Uri fileProviderUri(Context context, File file) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return null;
            }
            for (ProviderInfo provider : info.providers) {
                if (FileProvider.class.getName().equals(provider.name)) {
                    return FileProvider.getUriForFile(context, provider.authority, file);
                }
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    boolean isVideo() {
        return mMimeType == PictureMimeType.ofVideo();
    }

    boolean fromCamera() {
        return mCamera;
    }

    boolean isCompress() {
        return mCompress;
    }

    String getImageFormat() {
        return mImageFormat;
    }

    /** 最多可选几个：单选模式或 maxSelectNum 小于 1 时为 1 */
    int getMaxCount() {
        return mSelectionMode == PictureConfig.MULTIPLE ? Math.max(1, mMaxSelectNum) : 1;
    }

    Context getAppContext() {
        return mAppContext;
    }

    File getCameraFile() {
        return mCameraFile;
    }
}
