/*
 * Measures and deletes files under a directory tree. getFolderSize and deleteFilesIn both walk the
 * tree recursively. The total size is turned into a short text with two decimals. Deletion removes
 * children before their folder, because File.delete only removes an empty directory.
 */
package com.belmenix.zimanduo.widget;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小计算与清理
 */
public class DataCleanManager {

    /**
     * 目录(含子目录)里所有文件的大小, 格式化成 "0kb" / "12.34kb" / "1.50MB" / "1.02GB"
     */
    public static String getCacheSize(File dir) throws Exception {
        return getFormatSize(getFolderSize(dir));
    }

    /**
     * 清除本应用内部缓存(/data/data/包名/cache)里的内容
     */
    public static void cleanInternalCache(Context context) {
        // Keeps the cache folder itself; only its contents are deleted.
        deleteFilesIn(context.getCacheDir());
    }

    /**
     * 删除目录里的所有文件和子目录
     *
     * @param path           目录或文件路径
     * @param deleteThisPath 是否连这个目录(文件)本身也删除
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        // For a plain file listFiles gives null, so nothing happens here and only the flag decides
        // whether the file is deleted.
        deleteFilesIn(file);
        if (deleteThisPath) {
            file.delete();
        }
    }

    private static void deleteFilesIn(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFilesIn(f);
            }
            f.delete();
        }
    }

    private static long getFolderSize(File file) {
        // Missing paths count as 0, and folders that cannot be listed add nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Examples: 1,000 bytes is under 1 kb and gives 0kb, 1,536 bytes gives 1.50kb, and
        // 1,572,864 bytes gives 1.50MB; Locale.ROOT keeps the dot as the decimal sign.
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0kb";
        }
        if (kb < 1024) {
            return String.format(Locale.ROOT, "%.2fkb", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.ROOT, "%.2fMB", mb);
        }
        return String.format(Locale.ROOT, "%.2fGB", mb / 1024);
    }
}
