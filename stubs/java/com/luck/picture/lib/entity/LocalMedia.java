/*
 * Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector 2.x picked media item).
 * Why: PictureSelector 2.x (package com.luck.picture.lib) is not served. Made by
 * PictureSelector.obtainMultipleResult from the file the system picker returned: path and
 * androidQToPath are that file's real path; when compression was asked for an image, the item
 * counts as compressed and compressPath is the same file (no separate compressed copy is made).
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String mPath;
    private final String mMimeType;
    private final boolean mCompressed;
    private final String mCompressPath;

    public LocalMedia(String path, String mimeType, boolean compressed) {
        mPath = path;
        mMimeType = mimeType;
        mCompressed = compressed;
        mCompressPath = compressed ? path : null;
    }

    public String getPath() {
        return mPath;
    }

    /** Android Q 以上可直接读取的文件路径 */
    public String getAndroidQToPath() {
        return mPath;
    }

    /** 例如 image/png、video/mp4 */
    public String getMimeType() {
        return mMimeType;
    }

    public boolean isCompressed() {
        return mCompressed;
    }

    public String getCompressPath() {
        return mCompressPath;
    }
}
