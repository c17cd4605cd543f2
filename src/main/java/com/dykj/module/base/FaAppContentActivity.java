/*
 * Activity hosting one content page below a title bar. initData reads the
 * FaAppPageContentIntentData and Bundle that AppManager put in the intent, lets the subclass
 * configure the title, and adds the named fragment to the container once. Back presses go first to
 * the page, then through a subclass-set count of ignored presses.
 */
package com.dykj.module.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dykj.module.R;
import com.dykj.module.util.AppManager;
import com.dykj.module.widget.FaAppPageContentEntity;
import com.dykj.module.widget.FaAppPageContentIntentData;
import com.dykj.module.widget.FaAppTitleView;

import java.io.Serializable;

/**
 * 内容页：标题栏 + 一个页面（Fragment）。页面和标题来自 AppManager.startFaAppContentActivity 传入的
 * FaAppPageContentIntentData，页面参数为同时传入的 Bundle
 */
public abstract class FaAppContentActivity extends BaseActivity {

    protected FaAppTitleView mTitleView;

    /**
     * Counts back presses the page did not consume. It is never reset, so ignored presses add up
     * over the activity's life.
     */
    private int mBackPressCount;

    /**
     * 设置标题栏；跳转数据缺失时 entity 为 null
     */
    protected abstract void setConfigTitleInfo(FaAppPageContentEntity entity, FaAppTitleView view);

    /**
     * 返回次数设置（0：按一次返回即关闭页面）
     */
    protected abstract int setFaAppBackTimes();

    @Override
    public int intiLayout() {
        return R.layout.fa_app_content_activity;
    }

    @Override
    public void initData() {
        mTitleView = findViewById(R.id.fa_app_content_title);
        Serializable extra = getIntent().getSerializableExtra(AppManager.KEY_PAGE_DATA);
        FaAppPageContentIntentData data = extra instanceof FaAppPageContentIntentData ? (FaAppPageContentIntentData) extra : null;
        Bundle bundle = getIntent().getBundleExtra(AppManager.KEY_PAGE_BUNDLE);

        FaAppPageContentEntity entity = data == null ? null : new FaAppPageContentEntity(data.getTitle());
        setConfigTitleInfo(entity, mTitleView);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the old page into the container, so a new
        // copy is only added when the container is empty.
        if (data != null && data.getFragmentClass() != null && fm.findFragmentById(R.id.fa_app_content_container) == null) {
            // The fragment factory creates the class by name, so it needs a public no-argument
            // constructor; the Bundle, possibly null, becomes its arguments.
            Fragment fragment = fm.getFragmentFactory().instantiate(getClassLoader(), data.getFragmentClass().getName());
            fragment.setArguments(bundle);
            fm.beginTransaction().add(R.id.fa_app_content_container, fragment).commit();
        }
    }

    @Override
    public void doBusiness() {
    }

    /**
     * 当前显示的页面
     */
    private Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fa_app_content_container);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getContentFragment();
        if (fragment instanceof FaAppContentPage && ((FaAppContentPage) fragment).onBack()) {
            return;
        }
        mBackPressCount++;
        // With setFaAppBackTimes() = 1 the first unconsumed press is swallowed and the second
        // closes the page; 0 closes it at once.
        if (mBackPressCount <= setFaAppBackTimes()) {
            return;
        }
        super.onBackPressed();
    }
}
