/*
 * Hosts two list fragments in a ViewPager under an XTabLayout: purchase records first and
 * published records second. The tab layout is set to show two tabs and is linked to the pager so
 * that tapping a tab and swiping stay in step.
 */
package com.belmenix.zimanduo.module_zm.mine_ui;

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

public class MyBuyAnyTabFragment extends FaAppContentPage {
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int intiLayout() {
        return R.layout.zm_fragment_tab_vp;
    }

    @Override
    protected void onViewReallyCreated(View view) {
        mTabLayout.setxTabDisplayNum(2);
        mTabLayout.setTabMode(1);
        mTabLayout.setTabGravity(1);
        // Clearing first keeps the list at exactly two pages if the view is built again.
        fragments.clear();
        fragments.add(MyBuyAnyListFragment.getInstance("购买记录"));
        fragments.add(MyBuyAnyListIssueFragment.getInstance("发布记录"));
        // Titles must stay in the same order as the fragments list, since the adapter pairs them
        // by index.
        String[] tabTitle = {"购买记录", "发布记录"};
        //针对外面套有碎片的时候，用getChildFragmentManager，否则用getFragmentManager
        mViewPager.setAdapter(new TabLayoutVPAdapter(getChildFragmentManager(), fragments, tabTitle));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void doBusiness() {

    }
}
