/*
 * Shows the detail of one message. The id is read from the "code" argument when the view is
 * created, and doBusiness then requests messageInfo for it. A success status fills the title, date
 * and content views; any other status puts a no-details text in the content view, and a request
 * error leaves a load-failure text there.
 */
package com.belmenix.zimanduo.module_zm.common_ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.index.MessageInfoBean;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.webview.MyTagHandler;
import com.dykj.module.util.webview.URLImageParser;

public class MessageInfoFragment extends FaAppContentPage {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Stays null when the fragment has no arguments and is passed to the request unchanged.
     */
    private String mDataId;

    @Override
    protected void onViewReallyCreated(View view) {
        if (getArguments() != null) {
            mDataId = getArguments().getString("code");
        }
    }

    @Override
    public void doBusiness() {
        initNetDataGet();
    }

    private void initNetDataGet() {
        // loadingApi runs the call, and both callbacks write to the bound views, so the request
        // must only start after binding.
        loadingApi(LoaderAppZmApi.getInstance().messageInfo(mDataId), new HttpListener<DyResponseObjBean<MessageInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<MessageInfoBean> bean) {
                // Only a status equal to AppConfigFlag.SUCCESS_OK fills the three views. getInfo
                // is read without a null check, so a success response must carry info.
                if(TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)){
                    mTvTitle.setText(bean.getInfo().getTitle());
                    mTvDate.setText(bean.getInfo().getCreate_time());
                    mTvContent.setText(bean.getInfo().getContent());
                }else {
                    mTvContent.setText("无详情");
                }
            }

            @Override
            public void error(Throwable e) {

                String content =strNull(e.getMessage());
                URLImageParser phImgParser =new   URLImageParser(mTvContent, getContext());
                mTvContent.setText(Html.fromHtml(content, phImgParser, new MyTagHandler(getContext())));
                mTvContent.setText("加载失败");
            }
        });
    }

    @Override
    protected int intiLayout() {
        return R.layout.zm_fragment_message_info;
    }
}
