/*
 * Shows a description page whose title comes from the fragment's arguments. getInstance puts the
 * title in a Bundle under "title", and onViewReallyCreated reads it into mTvTitle. doBusiness
 * loads the page at host plus "api/User/gswh" into the WebView through setWebData. When no host is
 * set, it only sends a gswh request whose callbacks show nothing.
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

public class WebsiteDesc1Fragment extends WebsiteDescBaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.desc_progressBar)
    ProgressBar mDescProgressBar;
    @BindView(R.id.desc_web_view)
    WebView mDescWebView;

    /**
     * Use this factory so the title is stored in the arguments before the fragment is added.
     */
    public static WebsiteDesc1Fragment getInstance(String title) {
        Bundle b = new Bundle();
        b.putString("title", title);
        WebsiteDesc1Fragment mFragment = new WebsiteDesc1Fragment();
        mFragment.setArguments(b);
        return mFragment;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // Without arguments, the title keeps whatever the layout shows.
        if (null != getArguments()) {
            mTvTitle.setText(getArguments().getString("title"));
        }
    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_my_platform_desc1;
    }

    @Override
    public void doBusiness() {
        String url = MyApp.getInstance().getHostUrl() + "api/User/gswh";
        // A null host concatenates to the text "null", so this branch runs only when no host URL
        // is configured.
        if (url.startsWith("null")) {
            loadingApi(LoaderAppZmApi.getInstance().gswh(), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> result) {
                }

                @Override
                public void error(Throwable e) {
                }
            });
        } else {
            setWebData(mDescWebView, mDescProgressBar, url);
        }
    }

}
