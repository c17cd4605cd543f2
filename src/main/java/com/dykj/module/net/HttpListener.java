/*
 * Lets HttpObserver pass each parsed result and each failure to the page.
 */
package com.dykj.module.net;

/**
 * 网络请求回调，均在主线程调用
 */
public interface HttpListener<T> {

    void success(T t);

    void error(Throwable e);
}
