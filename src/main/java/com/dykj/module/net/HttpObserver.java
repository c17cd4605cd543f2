/*
 * Passes every parsed result to HttpListener.success and every failure to HttpListener.error,
 * doing no status checks of its own. The schedulers transformers run the request on the io thread
 * and deliver on the main thread. The second transformer also ties a request to
 * HttpLoadingDialog's per-page count. On an HTTP 401 error, onError first posts a JUMP_LOGIN event
 * carrying the server's message. It then calls error, and posts that event at most once per second
 * across all instances.
 */
package com.dykj.module.net;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.dykj.module.Flag;
import com.dykj.module.util.BaseEventData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 把请求结果交给 HttpListener：每个解析出的结果都交给 success（状态码由页面自己判断），
 * 出错交给 error。服务器返回 HTTP 401（登录失效）时先发出 Flag.Event.JUMP_LOGIN 事件
 */
public class HttpObserver<T> implements Observer<T> {

    private static final String TAG = "HttpObserver";
    /**
     * 同时发出的多个请求都返回 401 时只通知一次
     */
    private static final long JUMP_LOGIN_INTERVAL = 1000;
    /**
     * Starting one interval in the past means the first 401 always passes, since uptime is at
     * least 0 and now minus -1000 is at least 1000.
     */
    private static long sLastJumpLogin = -JUMP_LOGIN_INTERVAL;

    private final HttpListener<T> mListener;

    public HttpObserver(HttpListener<T> listener) {
        this.mListener = listener;
    }

    /**
     * io 线程请求，主线程回调
     */
    public static <T> ObservableTransformer<T, T> schedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同 {@link #schedulers()}，请求期间在 ctx 上显示加载框
     */
    public static <T> ObservableTransformer<T, T> schedulers(Context ctx) {
        // defer gives each subscription its own shown flag, so the transformer can be reused.
        // begin runs when the subscription starts, and doFinally runs on completion, error or
        // dispose. end is called only if begin returned true, which keeps the dialog count
        // balanced.
        return upstream -> Observable.defer(() -> {
            final boolean[] shown = {false};
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> shown[0] = HttpLoadingDialog.begin(ctx))
                    .doFinally(() -> {
                        if (shown[0]) {
                            HttpLoadingDialog.end(ctx);
                        }
                    });
        });
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Every item goes to success unchanged, including server replies that carry an error code
        // in the body.
        if (mListener != null) {
            mListener.success(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "请求失败: " + e);
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            long now = SystemClock.uptimeMillis();
            // Example: 401s at uptimes 5000 and 5400 post one event, since 400 is under 1000;
            // another at 6100 posts again, since 6100 minus 5000 is 1100.
            if (now - sLastJumpLogin >= JUMP_LOGIN_INTERVAL) {
                sLastJumpLogin = now;
                EventBus.getDefault().post(new BaseEventData<>(Flag.Event.JUMP_LOGIN, getServerMessage((HttpException) e)));
            }
        }
        if (mListener != null) {
            // error is still called after the login event, so the page can end its own loading
            // state.
            mListener.error(e);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * 取出错误响应中的 message，取不到时返回 null（由接收方显示默认提示）
     */
    private static String getServerMessage(HttpException e) {
        try {
            if (e.response() == null) {
                return null;
            }
            ResponseBody body = e.response().errorBody();
            if (body == null) {
                return null;
            }
            // An error body of {"message":"token expired"} gives "token expired". A null or
            // missing message, a body that is not an object, or text that does not parse gives
            // null.
            JsonElement json = new JsonParser().parse(body.string());
            if (json.isJsonObject()) {
                JsonObject obj = json.getAsJsonObject();
                if (obj.has("message") && !obj.get("message").isJsonNull()) {
                    return obj.get("message").getAsString();
                }
            }
        } catch (Exception ignored) {
            // 不是 json，使用默认提示
        }
        return null;
    }
}
