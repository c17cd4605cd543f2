/*
 * Shows a titled screen of four labelled points, loaded as a web page when possible. The factory
 * puts the title in the arguments, onViewReallyCreated shows it, and doBusiness builds the page
 * address from the app's host URL. With a host set, the web view and progress bar load that
 * address. With none, the four unit and info text views are filled with built-in text and the
 * matching API endpoint is called.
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

public class WebsiteDesc3Fragment extends WebsiteDescBaseFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_unit1)
    TextView mTvUnit1;
    @BindView(R.id.tv_info1)
    TextView mTvInfo1;
    @BindView(R.id.tv_unit2)
    TextView mTvUnit2;
    @BindView(R.id.tv_info2)
    TextView mTvInfo2;
    @BindView(R.id.tv_unit3)
    TextView mTvUnit3;
    @BindView(R.id.tv_info3)
    TextView mTvInfo3;
    @BindView(R.id.tv_unit4)
    TextView mTvUnit4;
    @BindView(R.id.tv_info4)
    TextView mTvInfo4;
    @BindView(R.id.desc_progressBar)
    ProgressBar mDescProgressBar;
    @BindView(R.id.desc_web_view)
    WebView mDescWebView;

    public static WebsiteDesc3Fragment getInstance(String title) {
        Bundle args = new Bundle();
        // Stored under "title", the key onViewReallyCreated reads back.
        args.putString("title", title);
        WebsiteDesc3Fragment fragment = new WebsiteDesc3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_my_platform_desc3;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // The title is only set when arguments exist, since a fragment built without getInstance
        // has none.
        if (getArguments() != null)
            mTvTitle.setText(getArguments().getString("title"));
    }

    @Override
    public void doBusiness() {
        // The path is joined with no separator, so the host URL must end with a slash.
        String zlmb_url = MyApp.getInstance().getHostUrl() + "api/User/zlmb";
        // A host URL that was never set yields a "null..." address; show the built-in text instead of the web page
        if (zlmb_url.startsWith("null")) {
            // Each unit label holds a line break so its two two-character words stack on two
            // lines; units and infos pair up by their number.
            mTvUnit1.setText("行业\n领先");
            mTvInfo1.setText("充分发挥棉花行业国家级龙头企业的引领作用，持续推动棉花行业转型升级，通过“三会一中心”促进行业交流，为国家棉花产业安全作出贡献。");
            mTvUnit2.setText("合作\n发展");
            mTvInfo2.setText("与棉花、纺织行业全产业链上下游龙头和知名企业加强交流与合作，优势互补，互利共赢，共同发展。");
            mTvUnit3.setText("资源\n领先");
            mTvInfo3.setText("立足国内国际两个市场、两种资源，通过“产业化。国际化”战略，掌控一手资源，保障质量优先。成本领先。");
            mTvUnit4.setText("产业\n振兴");
            mTvInfo4.setText("贯彻落实习近平总书记把乡村振兴战略作为新时代“三农”工作总抓手的指示精神，积极推动新疆优质棉花资源基地“土地流转”工作，坚持科学规划、注重质量、有序推进，一步一个脚印、一棒接着一棒往前走，促进新疆棉花产业振兴。");

            loadingApi(LoaderAppZmApi.getInstance().zlmb(), new HttpListener<DyResponseObjBean<Object>>() {
                @Override
                public void success(DyResponseObjBean<Object> bean) {
                }

                @Override
                public void error(Throwable error) {
                }
            });
        }else
            setWebData(mDescWebView, mDescProgressBar, zlmb_url);
    }
}
