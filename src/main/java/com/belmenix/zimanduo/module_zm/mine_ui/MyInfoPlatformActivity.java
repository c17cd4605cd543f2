/*
 * Shows an about page: a title bar with a back icon, a ViewPager of three description fragments
 * under matching tab titles, and a text link to the user agreement. Tapping the link first
 * requests userAbout. The response's info is shown in BaseWebViewActivity, and if the request
 * fails, WebViewActivity opens the app's host URL instead.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenix.zimanduo.MyApp;
import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.api.LoaderAppZmApi;
import com.belmenix.zimanduo.bean.DyResponseObjBean;
import com.belmenix.zimanduo.utils.transformer.PageTransformerTandem;
import com.dykj.module.activity.WebViewActivity;
import com.dykj.module.base.BaseActivity;
import com.dykj.module.base.BaseWebViewActivity;
import com.dykj.module.entity.BaseWebViewData;
import com.dykj.module.net.HttpListener;
import com.dykj.module.util.TabLayoutVPAdapter;
import com.dykj.module.widget.FaAppTitleView;

import java.util.ArrayList;
import java.util.List;

public class MyInfoPlatformActivity extends BaseActivity {

    @BindView(R.id.fa_title_view)
    FaAppTitleView mToolBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_share_info)
    TextView mTvShareInfo;

    private boolean isOut;

    @Override
    public int intiLayout() {
        return R.layout.zm_activity_info_platform;
    }

    @Override
    public void initData() {
        mToolBar.setTxtTitleName("关于我们");
        mToolBar.setBgTransparent();
        mToolBar.setTxtTitleNameColor("#333333");
        mToolBar.setShowIcon(true, false);
        // The left icon only closes this activity; no other back handling is set here.
        mToolBar.setTxtTitleBackIconLeft(R.mipmap.nav_return, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void doBusiness() {
        // fragment
        List<Fragment> list = new ArrayList<>();
        // Fragments and tabStr are paired by index: the Desc2 fragment goes under the first title,
        // Desc3 under the second and Desc1 under the third, so reordering one list means
        // reordering the other.
        list.add(WebsiteDesc2Fragment.getInstance("公司简介"));
        list.add(WebsiteDesc3Fragment.getInstance("战略目标"));
        list.add(WebsiteDesc1Fragment.getInstance("公司文化"));

        // 标签
        String[] tabStr = {"公司简介","战略目标","公司文化"};

        // 绑定适配器
        TabLayoutVPAdapter mVPAdapter = new TabLayoutVPAdapter(getSupportFragmentManager(), list, tabStr);

        // ViewPager
        mViewPager.setOffscreenPageLimit(3);

        // An offscreen limit of 3 with only three pages keeps every page retained while swiping.
        // false keeps the normal drawing order for the transformer.
        mViewPager.setPageTransformer(false, new PageTransformerTandem());

        // ViewPager
        mViewPager.setAdapter(mVPAdapter);

    }


    @OnClick(R.id.tv_share_info)
    public void onViewClicked(View view) {

        // 跳转协议
        loadingApi(LoaderAppZmApi.getInstance().userAbout(), new HttpListener<DyResponseObjBean<Object>>() {
            @Override
            public void success(DyResponseObjBean<Object> response) {
                // 用内嵌webView加载，不用外部浏览器加载
                String str = response.getInfo().toString();
                // The info payload is turned into text with toString, and that text is passed as
                // the web view's content.
                startAct(BaseWebViewActivity.class, new BaseWebViewData("用户协议", str, false));

            }

            @Override
            public void error(Throwable e) {
                // On failure the app's host URL is opened in WebViewActivity under the same title.
                String hostUrl = MyApp.getInstance().getHostUrl();
                String  urlStr = hostUrl;
                BaseWebViewData mEntity = new BaseWebViewData("用户协议", urlStr, false);
                startAct(getAty(), WebViewActivity.class, mEntity, -1);
            }
        });


    }

}
