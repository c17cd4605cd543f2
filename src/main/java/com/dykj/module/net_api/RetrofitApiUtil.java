/*
 * Keeps one instance per base URL and creates Retrofit API interfaces for it. Each create call
 * builds its own OkHttpClient with 30-second timeouts and a logging interceptor. Each call adds
 * RxJava2 call support and the converters, with the app's converter ahead of Gson.
 */
package com.dykj.module.net_api;

import android.util.Log;

import com.dykj.module.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口创建：先用 App 的 Converter（BaseApplication.getConverterFactory()），再用 Gson
 */
public class RetrofitApiUtil {

    /**
     * Keyed by the exact URL string, so addresses that differ only by a trailing slash get
     * separate instances; access is guarded by the synchronized getInstance.
     */
    private static final Map<String, RetrofitApiUtil> sInstances = new HashMap<>();
    private static final int TIMEOUT_SECONDS = 30;

    private final String mBaseUrl;

    private RetrofitApiUtil(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    /**
     * 每个服务器地址一个实例
     */
    public static synchronized RetrofitApiUtil getInstance(String baseUrl) {
        RetrofitApiUtil util = sInstances.get(baseUrl);
        if (util == null) {
            util = new RetrofitApiUtil(baseUrl);
            sInstances.put(baseUrl, util);
        }
        return util;
    }

    /**
     * 创建接口
     *
     * @param service 接口类
     * @param name    接口名称，作为请求日志的标签
     */
    public <T> T create(Class<T> service, String name) {
        final String tag = "Api-" + name;
        // A new client is built on every create call, so interfaces made by separate calls do not
        // share a connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    long start = System.nanoTime();
                    // If proceed throws, nothing is logged and the exception reaches the caller.
                    // Otherwise the time is logged in milliseconds, e.g. 1,250,000,000 ns as
                    // 1250ms.
                    Response response = chain.proceed(request);
                    // 只记录路径，不记录参数（参数中有 token）
                    Log.d(tag, request.method() + " " + request.url().encodedPath() + " -> " + response.code()
                            + " (" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                    return response;
                })
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        BaseApplication app = BaseApplication.getApp();
        // Retrofit asks converter factories in the order they are added, so the app's converter
        // gets the first chance at each type and Gson handles what it declines.
        if (app != null && app.getConverterFactory() != null) {
            builder.addConverterFactory(app.getConverterFactory());
        }
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build().create(service);
    }
}
