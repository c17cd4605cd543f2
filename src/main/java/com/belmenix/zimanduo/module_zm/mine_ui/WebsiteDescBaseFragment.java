/*
 * Gives subclass pages one call that sets up a WebView with its ProgressBar and loads an address.
 * setWebData installs settings, a chrome client feeding load progress to the bar, and a view
 * client that routes link clicks and shows or hides the bar. isOut is read at every click.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dykj.module.base.FaAppContentPage;

/**
 * 网页说明页的基类: 子类(公司简介/战略目标/公司文化、运输说明、拍品介绍)把自己布局里的
 * WebView 和 ProgressBar 交给 setWebData 加载一个网址。
 */
public abstract class WebsiteDescBaseFragment extends FaAppContentPage {

    /**
     * 页面里点开的链接是否离开应用:
     * true  - 交给系统浏览器(或能处理该链接的应用)打开;
     * false - (默认) http/https 链接都在当前 WebView 里打开。
     * 调用方没有说明它的含义, 这里取最直接的理解; 非 http 链接(tel:, mailto: 等)总是交给系统。
     */
    protected boolean isOut = false;

    /**
     * 配置 WebView(JS、DOM存储、自适应宽度、不用缓存、UTF-8)并加载 url,
     * 进度条随加载进度更新, 加载完成后隐藏。
     */
    protected void setWebData(final WebView webView, final ProgressBar progressBar, String url) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE sends every load to the network, so content changes show at once.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setSupportZoom(false);
        setting.setDefaultTextEncodingName("utf-8");  //设置编码

        // The bar is shown and reset before loading so a reused view starts from zero.
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);

        //进度条随加载进度更新,加载完成后隐藏
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar hides here as well as in onPageFinished, whichever fires first.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                boolean isWeb = link != null && (link.startsWith("http://") || link.startsWith("https://"));
                if (isWeb && !isOut) {
                    // 不用系统浏览器打开,直接显示在当前WebView
                    return false;
                }
                // Reaching here means the link is not http or https, or isOut is true.
                showLog("webView 外部打开 " + link);
                // If no app handles the link, the error is printed and the click is still
                // consumed, so the WebView does not load it either.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    // CATEGORY_BROWSABLE limits the target to activities that accept links from a
                    // browser.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                super.onPageStarted(view, link, favicon);
                // Each new page, including links followed in this view, shows the bar again.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }
}
