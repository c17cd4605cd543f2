/*
 * Shows a single notice or news item. The item id and a type label arrive in the fragment
 * arguments under dataCode and dataType. doBusiness fetches the item by id, and a successful
 * response fills the title, the date and an HTML body whose images are loaded through
 * URLImageParser.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenix.zimanduo.AppConfigFlag;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.bean.zmentity.index.NoticeInfoBean;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.webview.MyTagHandler;
import com.dykj.module.util.webview.URLImageParser;

public class ZmNewsDetailFragment extends FaAppContentPage {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_img_info)
    ImageView mIvImgInfo;

    private String mNoticeId;
    private String mType;

    @Override
    protected int intiLayout() {
        return R.layout.zm_fragment_news_detail;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        // Arguments are optional. Without them mNoticeId stays null and the request is skipped.
        if (null != getArguments()) {
            mNoticeId = getArguments().getString("dataCode");
            mType = getArguments().getString("dataType");
        }
    }

    @Override
    public void doBusiness() {
        initNetDataGet();
    }

    private void initNetDataGet() {
        // An empty or missing id shows a toast and makes no request, so the views keep whatever
        // the layout gives them.
        if (TextUtils.isEmpty(mNoticeId)) {
            toastAndroid("网络异常！");
            return;
        }
        loadingApi(LoaderAppZmApi.getInstance().noticeInfo(mNoticeId), new HttpListener<DyResponseObjBean<NoticeInfoBean>>() {
            @Override
            public void success(DyResponseObjBean<NoticeInfoBean> bean) {
                // The page is filled only when the status equals AppConfigFlag.SUCCESS_OK. Any
                // other status writes a fallback text into the content view.
                if (TextUtils.equals(bean.getStatus(), AppConfigFlag.SUCCESS_OK)) {
                    mTvTitle.setText(bean.getInfo().getTitle());
                    mTvDate.setText(bean.getInfo().getCreate_time());
                    // The separate image view is hidden, so pictures appear only inline in the
                    // HTML body.
                    mIvImgInfo.setVisibility(View.INVISIBLE);
                    String source = strNull(bean.getInfo().getContent());
                    // Html.fromHtml asks this parser for a Drawable for each img tag, and passes
                    // tags it does not handle itself to MyTagHandler.
                    URLImageParser p = new URLImageParser(mTvContent, getContext());
                    mTvContent.setText(Html.fromHtml(source, p, new MyTagHandler(getContext())));
                } else mTvContent.setText("无详情");
            }

            @Override
            public void error(Throwable e) {
                // A failed request changes only the content text. The title and date stay as the
                // layout set them.
                mTvContent.setText("加载失败");
            }
        });
    }
}
