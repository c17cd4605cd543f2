/*
 * Downloads a file with progress reporting and saves the result, optionally opening the system
 * installer. downloadFileProgress wraps each network response body so that every read posts its
 * running byte count to the main thread. Retrofit delivers the final Callback through the same
 * main-thread handler. The write methods copy a response body into a folder on external storage;
 * writeResponseBodyToDisk names it after the app folder with .apk and can start installation.
 */
package com.dykj.module.net_api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.dykj.module.base.BaseApplication;
import com.dykj.module.net_api.download.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 文件下载：进度通过 ProgressListener（主线程）回调，结果通过 Retrofit Callback（主线程）回调。
 * 下载内容在后台线程读完后再回调，写文件方法可以直接在 onResponse 中调用
 */
public class RetrofitDownloadUtil {

    private static final String TAG = "RetrofitDownloadUtil";
    /**
     * Created lazily under the synchronized getInstance.
     */
    private static RetrofitDownloadUtil sInstance;

    /**
     * Used both for progress posts and as Retrofit's callback executor, so all callbacks arrive on
     * the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    interface DownloadApi {
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private RetrofitDownloadUtil() {
    }

    public static synchronized RetrofitDownloadUtil getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitDownloadUtil();
        }
        return sInstance;
    }

    /**
     * 下载文件
     *
     * @param url      完整地址
     * @param listener 进度
     * @param callback 结果
     */
    public void downloadFileProgress(String url, ProgressListener listener, Callback<ResponseBody> callback) {
        // A network interceptor sees the body as it comes off the connection, so the wrapper
        // counts bytes read from the network. A response without a body is passed through
        // unwrapped.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (response.body() == null) {
                        return response;
                    }
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), listener))
                            .build();
                })
                .build();
        // Retrofit needs a base URL even though each request carries a full address, which is why
        // getBaseUrl supplies one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .callbackExecutor(mMainHandler::post)
                .build();
        retrofit.create(DownloadApi.class).download(url).enqueue(callback);
    }

    private static String getBaseUrl() {
        BaseApplication app = BaseApplication.getApp();
        // Falls back to a fixed local address when there is no app, no host, or a host not
        // starting with http.
        if (app != null && app.getHostUrl() != null && app.getHostUrl().startsWith("http")) {
            return app.getHostUrl();
        }
        return "http://localhost/";
    }

    /**
     * 保存安装包到 外部存储/应用目录/，install 为 true 时打开系统安装界面
     *
     * @return 保存的文件，失败为 null
     */
    public File writeResponseBodyToDisk(Context ctx, ResponseBody body, boolean install) {
        BaseApplication app = BaseApplication.getApp();
        // A folder name of demo saves to demo/demo.apk under external storage; with no app,
        // download/download.apk.
        String name = (app != null ? app.getFileFolderName() : "download") + ".apk";
        File file = writeResponseBodyFile(ctx, body, name);
        if (file != null && install) {
            installApk(ctx, file);
        }
        return file;
    }

    /**
     * 保存文件到 外部存储/应用目录/fileName
     *
     * @return 保存的文件，失败为 null
     */
    public File writeResponseBodyFile(Context ctx, ResponseBody body, String fileName) {
        if (body == null) {
            return null;
        }
        // If the folder cannot be created, opening the stream throws an IOException and the method
        // returns null.
        File file = new File(getFolder(), fileName);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            // An existing file with the same name is overwritten.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return file;
        } catch (IOException e) {
            // Any read or write failure returns null; both streams are closed in finally either
            // way.
            Log.e(TAG, "保存文件失败: " + e);
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private static File getFolder() {
        BaseApplication app = BaseApplication.getApp();
        String folderName = app != null ? app.getFileFolderName() : "download";
        // Path is the external storage root plus the folder name; the directories are created on
        // first use.
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    private static void installApk(Context ctx, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when ctx is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N a plain file URI shared with another app raises an error, so a
        // FileProvider content URI with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            BaseApplication app = BaseApplication.getApp();
            try {
                // Any failure here, including a null app or an authority the manifest does not
                // declare, is logged and installation is skipped.
                uri = FileProvider.getUriForFile(ctx, app.getFileProvider(), file);
            } catch (Exception e) {
                Log.e(TAG, "FileProvider 不可用: " + e);
                return;
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            // A missing installer is logged instead of thrown, and the saved file is still
            // returned.
            ctx.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "无法打开安装界面: " + e);
        }
    }

    /**
     * Close errors are swallowed so that closing one stream cannot stop the other from closing.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 读取时统计进度
     */
    private class ProgressResponseBody extends ResponseBody {

        private final ResponseBody mBody;
        private final ProgressListener mListener;
        /**
         * Cached so repeated source() calls return the same stream and the byte total is not
         * restarted.
         */
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.mBody = body;
            this.mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(progressSource(mBody.source()));
            }
            return mSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                long mTotal = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // One progress message is posted per read, including the final read of -1,
                    // which is sent with done set to true.
                    long read = super.read(sink, byteCount);
                    // Example: a 20000-byte body read as 8192, 8192 and 3616 posts totals 8192,
                    // 16384 and 20000, then 20000 with done true; the length is -1 when unknown.
                    mTotal += read != -1 ? read : 0;
                    final long total = mTotal;
                    final long length = mBody.contentLength();
                    final boolean done = read == -1;
                    if (mListener != null) {
                        mMainHandler.post(() -> mListener.onProgress(total, length, done));
                    }
                    return read;
                }
            };
        }
    }
}
