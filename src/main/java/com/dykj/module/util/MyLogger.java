/*
 * Writes debug and error messages to Logcat under one fixed tag through a lazily created shared
 * instance.
 */
package com.dykj.module.util;

import android.util.Log;

/**
 * 调试日志：MyLogger.dLog().e(...) / d(...)
 */
public class MyLogger {

    private static final String TAG = "MyLogger";
    private static MyLogger sLogger;

    private MyLogger() {
    }

    public static synchronized MyLogger dLog() {
        if (sLogger == null) {
            sLogger = new MyLogger();
        }
        return sLogger;
    }

    public void e(Object msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        Log.e(TAG, String.valueOf(msg));
    }

    public void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
