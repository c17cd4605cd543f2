/*
 * Feeds a ViewPager a fixed list of fragments and a parallel array of tab titles, matched by
 * position.
 */
package com.dykj.module.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager + TabLayout 的 Fragment 适配器，标题与页面按序号对应
 */
public class TabLayoutVPAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final String[] mTitles;

    /**
     * Uses the FragmentManager-only constructor; the list and array are kept by reference, not
     * copied.
     */
    @SuppressWarnings("deprecation")
    public TabLayoutVPAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * 以页面实例区分，页面重建（新适配器、新 Fragment）时不会复用 FragmentManager 里同位置的旧页面
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give an empty title, so three fragments with two titles leave the third
        // tab blank.
        if (mTitles == null || position >= mTitles.length) {
            return "";
        }
        return mTitles[position];
    }
}
