/*
 * Serializable pair of a title and a Fragment class. Both are fixed by the constructor and exposed
 * through getters.
 */
package com.dykj.module.widget;

import com.dykj.module.base.FaAppContentFragment;

import java.io.Serializable;

/**
 * 打开内容页（FaAppContentActivity）时随 Intent 传递：页面标题和要显示的 Fragment
 */
public class FaAppPageContentIntentData implements Serializable {

    private String mTitle;
    /**
     * Class objects are Serializable, so this field does not prevent the object from being
     * serialized.
     */
    private Class<? extends FaAppContentFragment> mFragmentClass;

    public FaAppPageContentIntentData(String title, Class<? extends FaAppContentFragment> fragmentClass) {
        this.mTitle = title;
        this.mFragmentClass = fragmentClass;
    }

    public String getTitle() {
        return mTitle;
    }

    public Class<? extends FaAppContentFragment> getFragmentClass() {
        return mFragmentClass;
    }
}
