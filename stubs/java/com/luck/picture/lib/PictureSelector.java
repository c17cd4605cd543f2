/*
 * Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector 2.x entry point).
 * Why: PictureSelector 2.x (package com.luck.picture.lib) is not served. create(fragment)
 * .openGallery / .openCamera start a request (see PictureSelectionModel: the system's gallery or
 * camera is asked, with the caller's request code); obtainMultipleResult turns the Intent that came
 * back into LocalMedia items with real file paths: file:// Uris are used as they are, content://
 * Uris are copied into the cache dir, the camera's output file is used when it was written, and a
 * camera thumbnail returned in the "data" extra is saved into the cache dir.
 */
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private static final String TAG = "PictureSelector";

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** 从相册选择，mimeType 为 PictureMimeType.ofImage() 或 ofVideo() */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mFragment, mimeType, false);
    }

    /** 拍照或录像，mimeType 为 PictureMimeType.ofImage() 或 ofVideo() */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mFragment, mimeType, true);
    }

    /**
     * 读取选择结果（onActivityResult 的 data）。没有发出过请求或没有选中任何文件时返回空列表。
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // Unlike PictureSelector 2.x, which reads the picked items back from extras in the
        // returned Intent, this stub interprets the answer by the most recent request from any
        // PictureSelectionModel. With two pickers in flight, the later request decides the camera
        // file, maximum count and media type used for both answers.
        PictureSelectionModel request = PictureSelectionModel.sLastRequest;
        if (request == null || request.getAppContext() == null) {
            return result;
        }
        Context context = request.getAppContext();
        List<File> files = new ArrayList<>();
        File cameraFile = request.getCameraFile();
        if (request.fromCamera() && cameraFile != null && cameraFile.length() > 0) {
            files.add(cameraFile);
        } else {
            for (Uri uri : returnedUris(data)) {
                File file = toFile(context, uri);
                if (file != null) {
                    files.add(file);
                }
            }
            if (files.isEmpty() && data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                File file = saveBitmap(context, (Bitmap) data.getParcelableExtra("data"), request.getImageFormat());
                if (file != null) {
                    files.add(file);
                }
            }
        }
        for (File file : files) {
            // The system gallery can return more items than were allowed. Those beyond getMaxCount
            // are dropped, so a single-choice request keeps only the first file.
            if (result.size() >= request.getMaxCount()) {
                break;
            }
            String mimeType = mimeTypeOf(file.getName(), request.isVideo());
            boolean compressed = request.isCompress() && mimeType.startsWith("image/");
            result.add(new LocalMedia(file.getAbsolutePath(), mimeType, compressed));
        }
        return result;
    }

    /** 选择结果和相机文件存放的目录 */
    static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static List<Uri> returnedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** file:// 直接用；content:// 复制到缓存目录 */
    private static File toFile(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            return file.isFile() ? file : null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = displayName(resolver, uri);
        if (name == null) {
            String type = resolver.getType(uri);
            String extension = type != null && type.contains("/") ? "." + type.substring(type.indexOf('/') + 1) : "";
            name = "media" + extension;
        }
        File out = new File(cacheDir(context), System.currentTimeMillis() + "_" + name.replace('/', '_'));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "读取所选文件失败: " + uri, e);
            out.delete();
            return null;
        }
        return out;
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "无法读取文件名: " + uri);
        }
        return null;
    }

    private static File saveBitmap(Context context, Bitmap bitmap, String suffix) {
        boolean png = ".png".equalsIgnoreCase(suffix);
        File out = new File(cacheDir(context), "camera_" + System.currentTimeMillis() + (png ? ".png" : ".jpeg"));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            Log.e(TAG, "保存拍照结果失败", e);
            return null;
        }
        return out;
    }

    /** 按文件名后缀得到 MIME 类型，认不出时按所请求的类型（image/… 或 video/…） */
    private static String mimeTypeOf(String fileName, boolean video) {
        String guessed = URLConnection.guessContentTypeFromName(fileName);
        if (guessed != null) {
            return guessed;
        }
        int dot = fileName.lastIndexOf('.');
        String extension = dot >= 0 ? fileName.substring(dot + 1).toLowerCase() : "";
        if (extension.isEmpty()) {
            extension = video ? "mp4" : "jpeg";
        }
        return (video ? "video/" : "image/") + extension;
    }
}
