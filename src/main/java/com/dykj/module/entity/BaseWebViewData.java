/*
 * Holds the values for a web page screen, set only in the constructor; because it is Serializable,
 * an instance can be put into an Intent extra. Title and URL are stored as given and may be null.
 */
package com.dykj.module.entity;

import java.io.Serializable;

/**
 * 网页页面参数：标题、地址（或 html 内容），以及是否交给外部浏览器打开
 */
public class BaseWebViewData implements Serializable {

    private String mTitle;
    private String mUrl;
    /**
     * true: 交给外部浏览器打开；false: 用内嵌 WebView 加载
     */
    private boolean mOpenBrowser;

    public BaseWebViewData(String title, String url, boolean openBrowser) {
        this.mTitle = title;
        this.mUrl = url;
        this.mOpenBrowser = openBrowser;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isOpenBrowser() {
        return mOpenBrowser;
    }
}
