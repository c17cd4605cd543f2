/*
 * Shows the product description screen. When the configured host is missing, doBusiness calls
 * goodsDeposit and, on success, renders a fixed HTML paragraph into the text view. Otherwise it
 * passes the deposit page URL, together with the web view and progress bar, to setWebData from the
 * base fragment.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.module_zm.mine_ui.WebsiteDescBaseFragment;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.webview.MyTagHandler;
import com.dykj.module.util.webview.URLImageParser;

public class DetailDescProductFragment extends WebsiteDescBaseFragment {
    @BindView(R.id.tv_product_desc)
    TextView mTvDesc;
    @BindView(R.id.desc_progressBar)
    ProgressBar mDescProgressBar;
    @BindView(R.id.desc_web_view)
    WebView mDescWebView;

    public static DetailDescProductFragment getInstance() {
        Bundle bundle = new Bundle();
        DetailDescProductFragment fragment = new DetailDescProductFragment();
        return fragment;
    }

    @Override
    protected void onViewReallyCreated(View view) {
    }


    @Override
    public void doBusiness() {
        String url = MyApp.getInstance().getHostUrl() + "api/Goods/deposit";
        // A null host makes the concatenation start with the text "null", so this test detects a
        // missing host URL.
        if (url.startsWith("null")) {
            loadingApi(LoaderAppZmApi.getInstance().goodsDeposit(), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> obj) {
                    // The response body is not read; URLImageParser is used as the image getter so
                    // that images in the HTML can load into mTvDesc.
                    URLImageParser p = new URLImageParser(mTvDesc, getContext());
                    mTvDesc.setText(Html.fromHtml("某某实业集团有限公司(以下简称“某某集团”)成立于 1993 年，是供销集团直属企业，隶属于全国供销合作总社。是目前国内最大的棉花流通企业，棉花行业首家国家级农业产业化龙头企业，棉花年经营量达百万吨以上，经营规模已跨入全球同行前列。", p, new MyTagHandler(getContext())));
                }

                @Override
                public void error(Throwable e) {

                }
            });
        } else {
            //加载特殊富文本
            setWebData(mDescWebView, mDescProgressBar, url);
        }

    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_fragment_product_desc;
    }
}
