/*
 * Shows a resource contract page inside an embedded WebView and lets a host page step back through
 * its history. intiLayout takes the goods id and type from the fragment arguments. doBusiness
 * builds the contract_info URL from the host URL, the session token and those two values, and
 * setWebData configures and loads it. MyWebViewClient keeps links on the host inside the WebView,
 * ignores one fixed host path and sends every other link to an outside activity. The progress bar
 * is shown when each page starts and hidden when it finishes or reaches 100%.
 */
package com.belmenix.zimanduo.module_zm.mine_ui.bidding_ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;

/**
 * 签署
 * 资源合同加载
 */
public class MySignConfirmFragment extends FaAppContentPage {
    @BindView(R.id.sign_web_progress)
    ProgressBar progressBar;
    @BindView(R.id.sign_web_view)
    WebView webView;
    /**
     * Comes from the "dataCode" argument and stays null without arguments, in which case string
     * concatenation puts the text "null" into the URL.
     */
    private String goodsId;
    private String entrustType;


    /**
     * Besides returning the layout id, this reads the arguments that doBusiness later puts into
     * the URL.
     */
    @Override
    protected int intiLayout() {
        if (getArguments() != null) {
            goodsId = getArguments().getString("dataCode");
            entrustType = getArguments().getString("dataType");
        }
        return R.layout.zm_fragment_sign_confirm;
    }

    @Override
    protected void onViewReallyCreated(View view) {
    }

    @Override
    public void doBusiness() {
        String token = MyApp.getToken();
        String url = MyApp.getInstance().getHostUrl() + "api/resoure/contract_info?token=" + token + "&goodsId=" + goodsId + "&type=" + entrustType;
        // The URL begins with the host URL, so this really checks that the host URL starts with
        // "http", which an "https" host also satisfies.
        if (url.startsWith("http")) {
            webView.setVisibility(View.VISIBLE);
            setWebData(url);
        }else{
            loadingApi(LoaderAppZmApi.getInstance().resourceContractInfo(goodsId, entrustType), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> bean) {
                }

                @Override
                public void error(Throwable e) {
                }
            });
        }
    }

    private void setWebData(String url) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setUseWideViewPort(true);
        setting.setBlockNetworkLoads(false);
        setting.setDomStorageEnabled(true);
        setting.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes every load fetch the contract again instead of reusing a stored
        // copy.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setDisplayZoomControls(false);
        // JavaScript must be on for pages to reach the object registered below under
        // "imagelistner".
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(false);
        setting.setLoadWithOverviewMode(true);
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setDefaultTextEncodingName("utf-8");  //设置编码

        //进度条随加载进度更新,加载完成后隐藏
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100%; onPageStarted shows the bar again when the next page starts.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new MyWebViewClient());
        // The name "imagelistner" must match window.imagelistner in the script injected by
        // addImageClickListener.
        webView.addJavascriptInterface(new JavaScriptInterface(mContext), "imagelistner");
        webView.loadUrl(url);//加载.手机端url
    }

    //添加点击图片监听
    private void addImageClickListener() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    //设置图片显示大小
    private void imgReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "   img.style.width = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    //包裹成完整的html页面
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=0.5, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }

    private boolean isHostPage(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri host = Uri.parse(MyApp.getInstance().getHostUrl());
        String scheme = target.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(host.getHost())
                && host.getHost().equalsIgnoreCase(target.getHost());
    }

    /**
     * Returns true when it used the back press to go back in WebView history, and false so the
     * caller can handle the press itself.
     */
    public boolean onBack() {
        //获取webview是不是能进行返回
        boolean b = webView.canGoBack();
        if (b) {
            webView.goBack();
        }
        return b;
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Every branch returns true, so the WebView never navigates on its own; this method
         * decides each target.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s) {
            // Only an exact string match on host URL plus "api/index/2" is swallowed, which leaves
            // the current page in place.
            if (TextUtils.equals(s, MyApp.getInstance().getHostUrl() + "api/index/2")) {
                showLog("webView加载 1//" + s);
                return true;
            } else if (isHostPage(s)) {
                showLog("webView加载 2//" + s);
                // Host pages are loaded in this same WebView, so onBack can walk back through
                // them.
                view.loadUrl(s);
                return true;
            } else {
                showLog("webView加载 3//" + s);
                // Any other link opens through ACTION_VIEW with the BROWSABLE category; if no app
                // can handle it, the exception is caught and the tap does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLog("webView加载 开始" + url);
            // Shown again here because the progress callback hides the bar once a page reaches
            // 100%.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    //注入客户端方法 定义接口供调用 //openImage这个方法名必须和网页调用的方法名必须一致
    public static class JavaScriptInterface {
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page script with the clicked image's source; at present it only writes a log
         * line.
         */
        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!1");

        }

        @JavascriptInterface
        public void live(int liveId) {
            Log.i("TAG", "响应点击事件!");
        }
    }


}
