/*
 * Application base that publishes itself through a static getter and initializes MMKV and the
 * utility library at startup. Subclasses supply the host, file and response-parsing settings that
 * the base library reads.
 */
package com.dykj.module.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import retrofit2.Converter;

/**
 * Application 基类：初始化 MMKV 和工具库，并向基础库提供 App 的配置
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication sApp;

    /**
     * 基础库使用的 Application（onCreate 后可用）
     */
    public static BaseApplication getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // sApp is set before the libraries initialize, so getApp() returns null only before this
        // onCreate runs.
        sApp = this;
        MMKV.initialize(this);
        Utils.init(this);
    }

    /**
     * FileProvider 的 authority
     */
    public abstract String getFileProvider();

    /**
     * 外部存储中本应用的文件目录名
     */
    public abstract String getFileFolderName();

    /**
     * 服务器地址（以 / 结尾）
     */
    public abstract String getHostUrl();

    /**
     * 接口成功的状态码
     */
    public abstract String getStateSuccess();

    /**
     * 接口数据解析
     */
    public abstract Converter.Factory getConverterFactory();
}
