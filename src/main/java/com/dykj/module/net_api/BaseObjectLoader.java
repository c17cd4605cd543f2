/*
 * Base for API loaders: observe runs a request on the io thread and delivers on the main thread.
 * The other two helpers support debug logging.
 */
package com.dykj.module.net_api;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 接口加载基类：统一线程切换
 */
public class BaseObjectLoader {

    private static final String TAG = "BaseObjectLoader";

    /**
     * io 线程请求，主线程回调
     */
    protected <T> Observable<T> observe(Observable<T> observable) {
        // Disposing also runs on io, so cancelling the underlying call does not happen on the main
        // thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected void showLog(String msg) {
        // The concatenation turns a null msg into the text "null" before it reaches Log.d.
        Log.d(TAG, "" + msg);
    }

    /**
     * 参数转 json（toString() 为 json 文本），用于日志
     */
    protected Object paramToJson(Map<String, Object> params) {
        // For example, a map holding a=1 gives a JsonElement whose toString is {"a":1}.
        return new Gson().toJsonTree(params);
    }
}
