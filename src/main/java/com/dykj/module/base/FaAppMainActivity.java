/*
 * Builds a bottom tab bar from getTabsPage() and shows one page per tab in the container,
 * switching when a tab is tapped. doBusiness inflates one tab view per entry and picks up any page
 * Fragments that survived recreation. It then selects the first tab. setCurrentTab checks the
 * index, and showPage then hides every other page and creates the chosen page's Fragment on its
 * first selection, or shows it again later. Finally setCurrentTab calls onSelectPageIndex. The tab
 * list, tab views and page Fragments live in three arrays that share the same index.
 */
package com.dykj.module.base;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dykj.module.R;
import com.dykj.module.widget.FaAppPageMainEntity;

import java.util.List;

/**
 * 主页：底部标签 + 对应页面。标签来自 getTabsPage()，选中的标签通过 View.setSelected 显示选中状态
 * （图标 selector 和 getTabsTextColor() 颜色列表用 state_selected），每次切换后回调 onSelectPageIndex
 */
public abstract class FaAppMainActivity extends BaseActivity {

    /**
     * Each page Fragment is added with this prefix plus its tab index, e.g. faAppMainPage2 for the
     * third tab, so that doBusiness can find it again by tag after recreation.
     */
    private static final String TAG_PAGE = "faAppMainPage";

    /**
     * mTabs, mTabViews and mPages are parallel: one index names a tab's data, its view and its
     * page, and a null slot in mPages means that page has not been created yet.
     */
    private List<FaAppPageMainEntity> mTabs;
    private View[] mTabViews;
    private Fragment[] mPages;

    /**
     * 底部标签
     */
    protected abstract List<FaAppPageMainEntity> getTabsPage();

    /**
     * 切换到第 index 个标签后回调，tag 为该标签的 pageTag
     */
    protected abstract void onSelectPageIndex(int index, String tag);

    /**
     * 标签文字颜色（颜色列表资源 id，选中状态为 state_selected）
     */
    protected abstract int getTabsTextColor();

    @Override
    public int intiLayout() {
        return R.layout.fa_app_main_activity;
    }

    @Override
    public void doBusiness() {
        mTabs = getTabsPage();
        // A null tab list counts as empty: no tab views are built and no page is shown.
        int size = mTabs == null ? 0 : mTabs.size();
        mTabViews = new View[size];
        mPages = new Fragment[size];

        ViewGroup tabLayout = findViewById(R.id.fa_app_main_tabs);
        // Cleared first so that calling doBusiness again replaces the old tabs instead of adding
        // to them.
        tabLayout.removeAllViews();
        // A resource id of 0 keeps the text color from the tab item layout.
        ColorStateList textColor = getTabsTextColor() != 0 ? ContextCompat.getColorStateList(this, getTabsTextColor()) : null;
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < size; i++) {
            FaAppPageMainEntity entity = mTabs.get(i);
            View tab = LayoutInflater.from(this).inflate(R.layout.fa_app_main_tab_item, tabLayout, false);
            ImageView ivIcon = tab.findViewById(R.id.fa_app_tab_icon);
            TextView tvName = tab.findViewById(R.id.fa_app_tab_text);
            // An icon resource of 0 hides the icon, leaving only the text.
            if (entity.getPageResDraw() != 0) {
                ivIcon.setImageResource(entity.getPageResDraw());
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            tvName.setText(entity.getPageName());
            if (textColor != null) {
                tvName.setTextColor(textColor);
            }
            final int index = i;
            View.OnClickListener click = v -> setCurrentTab(index);
            // The same listener goes on the tab and on both children, so a tap on any of them
            // switches to this tab.
            tab.setOnClickListener(click);
            ivIcon.setOnClickListener(click);
            tvName.setOnClickListener(click);
            tabLayout.addView(tab);
            mTabViews[i] = tab;
            // 页面被系统恢复时沿用已有的 Fragment
            mPages[i] = fm.findFragmentByTag(TAG_PAGE + i);
        }
        // Always starts on the first tab, also after recreation; showPage then hides any restored
        // page that belongs to another tab.
        if (size > 0) {
            setCurrentTab(0);
        }
    }

    /**
     * 切换到第 index 个标签（显示其页面，并回调 onSelectPageIndex）
     */
    protected void setCurrentTab(int index) {
        // Indexes out of range are ignored without a callback; tapping the current tab again still
        // re-runs showPage and onSelectPageIndex.
        if (mTabs == null || index < 0 || index >= mTabs.size()) {
            return;
        }
        showPage(index);
        onSelectPageIndex(index, mTabs.get(index).getPageTag());
    }

    /**
     * All hides, the show or add, and the commit go into one transaction, so the switch is applied
     * at once; each tab view's selected state is then set to match.
     */
    private void showPage(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < mPages.length; i++) {
            if (i != index && mPages[i] != null) {
                ft.hide(mPages[i]);
            }
        }
        // The FragmentFactory builds the class by name, so a page class needs a public no-argument
        // constructor.
        if (mPages[index] == null) {
            FaAppPageMainEntity entity = mTabs.get(index);
            mPages[index] = fm.getFragmentFactory().instantiate(getClassLoader(), entity.getClsPage().getName());
            // The tag lets findFragmentByTag in doBusiness link this Fragment back to its index
            // after recreation.
            ft.add(R.id.fa_app_main_container, mPages[index], TAG_PAGE + index);
        } else {
            ft.show(mPages[index]);
        }
        // Allows a switch after the state has been saved, e.g. a tap while the page is going to
        // the background; such a change may not be restored.
        ft.commitAllowingStateLoss();
        // Only the chosen tab is selected, which drives state_selected in the icon selector and
        // the text color list.
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setSelected(i == index);
        }
    }
}
