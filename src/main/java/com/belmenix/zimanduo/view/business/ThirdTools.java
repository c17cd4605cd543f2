/*
 * Writes a bitmap as a JPEG file, trying an external-storage folder first and the app cache
 * directory second. It returns the path of the first file written.
 */
package com.belmenix.zimanduo.view.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.belmenix.zimanduo.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具
 */
public class ThirdTools {

    /**
     * 把图片(视频封面)存成 JPG 文件, 返回文件的绝对路径。
     * 存在应用的文件夹(外部存储/zimanduo, 设置页"清除缓存"会清掉它)里; 那里写不了时存到应用缓存目录。
     *
     * @param bitmap   图片, null 时不保存
     * @param fileName 文件名(不含扩展名)
     * @return 文件路径; 没保存成功返回 ""
     */
    public static String saveImggetPath(Bitmap bitmap, String fileName, Context ctx) {
        if (bitmap == null) {
            return "";
        }
        File[] dirs = {
                new File(Environment.getExternalStorageDirectory(), MyApp.getInstance().getFileFolderName()),
                ctx.getCacheDir()};
        for (File dir : dirs) {
            // A folder that is not a directory and cannot be created is skipped in favour of the
            // next one.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                continue;
            }
            File file = new File(dir, fileName + ".jpg");
            // An existing file with the same name is overwritten, and try-with-resources closes
            // the stream even when writing throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
