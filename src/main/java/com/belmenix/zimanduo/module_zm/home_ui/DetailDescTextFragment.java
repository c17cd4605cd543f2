/*
 * Shows a description string passed in through the arguments. Text that contains a "<p" tag is
 * parsed as HTML with an image getter and a custom tag handler; any other text is set as it is.
 * The layout is shared with the web-based description screen, so its web view and progress bar are
 * hidden.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.module_zm.mine_ui.WebsiteDescBaseFragment;
import com.dykj.module.util.webview.MyTagHandler;
import com.dykj.module.util.webview.URLImageParser;

public class DetailDescTextFragment extends WebsiteDescBaseFragment {

    @BindView(R.id.tv_product_desc)
    TextView mTvDesc;
    @BindView(R.id.desc_progressBar)
    ProgressBar mDescProgressBar;
    @BindView(R.id.desc_web_view)
    WebView mDescWebView;

    /**
     * The text is stored under "desc", the key read back in onViewReallyCreated.
     */
    public static DetailDescTextFragment getInstance(String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("desc",desc);
        DetailDescTextFragment fragment = new DetailDescTextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        String body= "";
        if (getArguments() != null) {
            // getString returns null when the key is absent, so body can be null here as well as
            // empty.
            body = getArguments().getString("desc");
        }
        // Only the "<p" substring is checked; for example "<p>Hi</p>" goes through Html.fromHtml,
        // while "Hi" or "<b>Hi</b>" is shown as literal text.
        if (body != null && body.contains("<p")){
            //加载特殊富文本
            String htmlStr = strNull(body);
            URLImageParser p = new URLImageParser(mTvDesc, getContext());
            mTvDesc.setText(Html.fromHtml(htmlStr, p, new MyTagHandler(getContext())));
        }else {
            //加载普通富文本
            mTvDesc.setText(body);
        }
        // Only mTvDesc is used, so the web view and progress bar from the shared layout are
        // hidden.
        mDescWebView.setVisibility(View.GONE);
        mDescProgressBar.setVisibility(View.GONE);
    }

    /**
     * Nothing to load, because all content comes from the arguments in onViewReallyCreated.
     */
    @Override
    public void doBusiness() {

    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_fragment_product_desc;
    }
}
