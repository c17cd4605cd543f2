package com.belmenix.zimanduo.widget;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Glide 图片缓存清理
 */
public class GlideCatchUtils {
    private final Context mContext;

    /**
     * @param cacheDirPath 调用方的缓存目录。Glide 的磁盘缓存就在这个目录下, 但清理用 Glide 自己的方法,
     *                     不按路径删文件(直接删会弄坏 Glide 打开着的缓存), 所以这里不需要保存它
     */
    public GlideCatchUtils(Context context, String cacheDirPath) {
        mContext = context.getApplicationContext();
    }

    /**
     * 清除 Glide 磁盘缓存; Glide 要求在子线程做, 这里开一个线程
     *
     * @return 是否已开始清理
     */
    public boolean clearCacheDiskSelf() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(mContext).clearDiskCache();
                }
            }, "clear-glide-disk").start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 清除 Glide 内存缓存; Glide 要求在主线程做
     *
     * @return 是否已清理(不在主线程时不清)
     */
    public boolean clearCacheMemory() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }
        Glide.get(mContext).clearMemory();
        return true;
    }
}
