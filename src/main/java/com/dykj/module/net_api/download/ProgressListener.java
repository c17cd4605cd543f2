/*
 * Receives running download totals from RetrofitDownloadUtil, one call per read.
 */
package com.dykj.module.net_api.download;

/**
 * 下载进度回调（主线程）。contentLength 未知时为 -1
 */
public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);
}
