/*
 * Stand-in for com.tencent.mmkv.MMKV (Tencent MMKV key-value store).
 * Why: the served MMKV needs its Android native library (libmmkv.so), which cannot load on the JVM
 * (Robolectric). This small replacement keeps the values in the Application's SharedPreferences,
 * so what is written is read back on every screen and after activities restart.
 * Only the members the app and com.dykj.module call are here.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    /** SharedPreferences 文件名（相当于 MMKV 的默认实例） */
    private static final String DEFAULT_ID = "mmkv.default";

    private static Context sContext;
    private static MMKV sDefault;

    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /**
     * 记下 Application，之后 defaultMMKV() 用它打开存储
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDefault = null;
    }

    /**
     * 默认实例。没有调用 initialize 时，取当前进程的 Application。
     */
    public static synchronized MMKV defaultMMKV() {
        if (sDefault == null) {
            Context context = sContext != null ? sContext : currentApplication();
            if (context == null) {
                throw new IllegalStateException("MMKV: no Application yet, call MMKV.initialize(context) first");
            }
            sDefault = new MMKV(context.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean encode(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = mPrefs.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = mPrefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public double decodeDouble(String key) {
        Object value = mPrefs.getAll().get(key);
        // 没有写过的键得 0
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }
}
