/*
 * Shows a confirmation document by loading a bundled HTML page into a WebView, passing the intent
 * payload to that page as its query string. initData sets up the title bar, and doBusiness
 * configures the WebView and loads the page.
 */
package com.belmenix.zimanduo.module_zm.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.belmenix.zimanduo.R;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.widget.FaAppTitleView;

/**
 * 确认单预览
 *
 */
public class PdfPreviewActivity extends BaseActivity {


    @BindView(R.id.fa_title_view)
    FaAppTitleView mToolBar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public void initData() {
        mToolBar.setTxtTitleName("确认单");
        mToolBar.setShowIcon(true, false);
        mToolBar.setTitleEdtColor(ContextCompat.getColor(this, R.color.color_theme_white));
        // The back icon closes this screen; the empty string leaves the label blank.
        mToolBar.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", v -> finish());
    }

    @Override
    public void doBusiness() {


        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // getIntentData must return a String here, or the cast throws ClassCastException. The
        // payload is appended after the question mark as it is, and the page reads it from its
        // query string.
        webView.loadUrl("file:///android_asset/index.html?"+ (String) getIntentData());


    }

    @Override
    public int intiLayout() {
        return R.layout.activity_pdf_preview;
    }

}
