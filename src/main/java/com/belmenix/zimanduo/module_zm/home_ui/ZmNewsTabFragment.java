/*
 * Hosts two list fragments in a ViewPager with an XTabLayout above it. onViewReallyCreated builds
 * the notice list and the news list, pairs them with two titles in the same order, and links the
 * tab strip to the pager. This fragment fetches no data; each child list loads its own pages.
 */
package com.belmenix.zimanduo.module_zm.home_ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belmenix.zimanduo.R;
import com.belmenix.zimanduo.widget.xtablayout.XTabLayout;
import com.dykj.module.base.FaAppContentPage;
import com.dykj.module.util.TabLayoutVPAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZmNewsTabFragment extends FaAppContentPage {
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int intiLayout() {
        return R.layout.zm_fragment_tab_news;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        mTabLayout.setxTabDisplayNum(2);
        mTabLayout.setTabMode(1);
        mTabLayout.setTabGravity(1);

        // fragments is a field that outlives the view, so clearing it first keeps it at two
        // entries if the view is created again.
        fragments.clear();
        fragments.add(ZmNewsListNotFragment.getInstance("通知信息"));
        fragments.add(ZmNewsListFragment.getInstance("新闻资讯"));
        // The titles are listed in the same order as the fragments added above.
        String[] titles = new String[]{"通知信息", "新闻资讯"};

        // getChildFragmentManager ties the pages to this fragment's lifecycle rather than to the
        // activity's.
        mViewPager.setAdapter(new TabLayoutVPAdapter(getChildFragmentManager(), fragments, titles));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void doBusiness() {

    }
}
