/*
 * Shows a page described by a BaseWebViewData passed through startAct. initData finds the views,
 * sets the title and configures the WebView and its clients. doBusiness then hands the address to
 * the system, loads it as a URL, or renders the text as HTML. Links inside the page stay in the
 * WebView only for http and https, and back presses walk the WebView history before closing the
 * page.
 */
package com.dykj.module.base;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dykj.module.R;
import com.dykj.module.entity.BaseWebViewData;
import com.dykj.module.widget.FaAppTitleView;

import java.io.Serializable;

/**
 * 网页页面：读取 startAct 传入的 BaseWebViewData，显示标题并用内嵌 WebView 加载地址（或 html 内容）；
 * BaseWebViewData 要求外部浏览器打开时交给系统浏览器
 */
public class BaseWebViewActivity extends BaseActivity {

    private FaAppTitleView mTitleView;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private BaseWebViewData mWebData;

    @Override
    public int intiLayout() {
        return R.layout.base_webview_activity;
    }

    @Override
    public void initData() {
        mTitleView = findViewById(R.id.fa_app_web_title);
        mProgressBar = findViewById(R.id.fa_app_web_progress);
        mWebView = findViewById(R.id.fa_app_web_view);

        Serializable data = getIntentData();
        // A missing or wrong-typed payload leaves mWebData null, which doBusiness reports before
        // closing the page.
        mWebData = data instanceof BaseWebViewData ? (BaseWebViewData) data : null;
        mTitleView.setTxtTitleName(mWebData == null ? "" : mWebData.getTitle());
        mTitleView.setShowIcon(true, false);
        mTitleView.setTxtTitleBackIconLeft(R.drawable.fa_app_ic_back, "", v -> onBackPressed());

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页内的 http(s) 链接继续在本页打开，其它协议（tel: 等）交给系统
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Non-web schemes are handed to the system, and the WebView does not navigate.
                openOutside(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and reappears when a later load reports less.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 没有传入标题时显示网页标题
                if (mWebData == null || TextUtils.isEmpty(mWebData.getTitle())) {
                    mTitleView.setTxtTitleName(title);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
        if (mWebData == null) {
            toastError("页面地址为空");
            finish();
            return;
        }
        // A null URL becomes empty text, which then falls into the HTML branch and renders an
        // empty page.
        String content = mWebData.getUrl() == null ? "" : mWebData.getUrl().trim();
        if (mWebData.isOpenBrowser()) {
            openOutside(content);
            finish();
            return;
        }
        // Only these three prefixes are loaded as addresses; an address without a scheme is
        // rendered as HTML text, not loaded.
        if (content.startsWith("http://") || content.startsWith("https://") || content.startsWith("file://")) {
            mWebView.loadUrl(content);
        } else {
            // 不是地址时按 html 内容显示
            BaseApplication app = BaseApplication.getApp();
            // The host URL serves as the base, so relative links and resources in the HTML resolve
            // against the server; without an application the base is null.
            String baseUrl = app != null ? app.getHostUrl() : null;
            mWebView.loadDataWithBaseURL(baseUrl, content, "text/html", "utf-8", null);
        }
    }

    private void openOutside(String url) {
        try {
            // Any failure, including no app able to open the URI, shows the no-browser toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            toastError(getString(R.string.fa_app_no_browser));
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading is stopped and the WebView destroyed before super.onDestroy, so it stops its
            // work while the activity is torn down.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
