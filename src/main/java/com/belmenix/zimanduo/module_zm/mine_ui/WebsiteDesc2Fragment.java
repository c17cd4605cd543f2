/*
 * Shows a titled description screen whose body comes from the server. The factory stores the title
 * in the arguments and onViewReallyCreated puts it in the title view. doBusiness builds the page
 * address from the app's host URL, then either loads it into the web view with its progress bar,
 * or, when no host is set, clears the content text and calls the matching API endpoint.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.dykj.module.net.HttpListener;

public class WebsiteDesc2Fragment extends WebsiteDescBaseFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.desc_progressBar)
    ProgressBar mDescProgressBar;
    @BindView(R.id.desc_web_view)
    WebView mDescWebView;

    public static WebsiteDesc2Fragment getInstance(String title) {
        Bundle args = new Bundle();
        // The key "title" must match the one read in onViewReallyCreated.
        args.putString("title", title);
        WebsiteDesc2Fragment fragment = new WebsiteDesc2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_my_platform_desc2;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // A fragment built without getInstance has no arguments, so the title is only set when a
        // bundle exists.
        if (getArguments() != null)
            mTvTitle.setText(getArguments().getString("title"));
    }

    @Override
    public void doBusiness() {
        // The path is appended with no separator, so the host URL must already end with a slash.
        String gsjj_url = MyApp.getInstance().getHostUrl() + "api/User/gsjj";
        // A host URL that was never set yields a "null..." address; fall back to the API instead of the web page
        if (gsjj_url.startsWith("null")) {
            mTvContent.setText("");
            loadingApi(LoaderAppZmApi.getInstance().gsjj(), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> bean) {
                }

                @Override
                public void error(Throwable error) {
                }
            });
        }else
            setWebData(mDescWebView, mDescProgressBar, gsjj_url);
    }

}
