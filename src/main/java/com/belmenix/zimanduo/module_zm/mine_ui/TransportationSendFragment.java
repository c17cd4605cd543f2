/*
 * Shows transport information either as a web page or as fixed text. When the app has a host URL,
 * the page at host plus "api/User/cooperate" loads into the WebView through setWebData. When it
 * has none, a userCooperate request runs and both of its callbacks end in the same rendering of a
 * fixed title and HTML text into mTvContent. Only one of the two views gets content on any call.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.webview.MyTagHandler;
import com.dykj.module.util.webview.URLImageParser;

public class TransportationSendFragment extends WebsiteDescBaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_img_desc)
    ImageView mIvImgDesc;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.desc_progressBar)
    ProgressBar mDescProgressBar;
    @BindView(R.id.desc_web_view)
    WebView mDescWebView;

    @Override
    protected int intiLayout() {
        return R.layout.zm_my_transportation_send;
    }

    @Override
    protected void onViewReallyCreated(View view) {

    }

    @Override
    public void doBusiness() {
        initNetDataGet();
    }

    private void initNetDataGet() {
        isOut = true;
        // A null host concatenates to the text "null", which is how the next check detects a
        // missing host.
        String url = MyApp.getInstance().getHostUrl() + "api/User/cooperate";
        // Falls back to the API request and fixed text only when no host URL is configured.
        if (url.startsWith("null")) {
            loadingApi(LoaderAppZmApi.getInstance().userCooperate(), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> result) {
                    // The title and fixed text are set here, and the response body is not read.
                    mTvTitle.setText("运输说明");
                    String str = strNull(
                        "\n" +
                        "                                     一站式服务\n" +
                        "     运价合理、费用透明\n" +
                        "     送货上门\n" +
                        "     发运及时，省心省力。\n" +
                        "\n" +
                        "                            ");
                    URLImageParser p = new URLImageParser(mTvContent, getContext());
                    mTvContent.setText(Html.fromHtml(str, p,
                            new MyTagHandler(getContext())));
                }

                @Override
                public void error(Throwable e) {
                    // On failure the fixed text still shows, since it needs no server data.
                    success(null);
                }
            });
        } else {
            // Loads the cooperate page into the WebView, with mDescProgressBar passed along to
            // setWebData.
            setWebData(mDescWebView,mDescProgressBar, url);
        }
    }

}
