/*
 * Mutable descriptor of one main-page tab, with a getter and setter for each field: the Fragment
 * class, display name, tag, index and drawable resource id.
 */
package com.dykj.module.widget;

import androidx.fragment.app.Fragment;

/**
 * 主页底部标签：名称、标识、序号、图标（selector）和对应的页面
 */
public class FaAppPageMainEntity {

    private Class<? extends Fragment> mClsPage;
    private String mPageName;
    private String mPageTag;
    /**
     * mIndex and mPageResDraw stay 0 until their setters are called.
     */
    private int mIndex;
    private int mPageResDraw;

    public FaAppPageMainEntity(Class<? extends Fragment> cls, String name) {
        this.mClsPage = cls;
        this.mPageName = name;
        // The tag starts equal to the name; after that, setPageTag and setPageName change them
        // independently.
        this.mPageTag = name;
    }

    public Class<? extends Fragment> getClsPage() {
        return mClsPage;
    }

    public void setClsPage(Class<? extends Fragment> clsPage) {
        this.mClsPage = clsPage;
    }

    public String getPageName() {
        return mPageName;
    }

    public void setPageName(String pageName) {
        this.mPageName = pageName;
    }

    public String getPageTag() {
        return mPageTag;
    }

    public void setPageTag(String pageTag) {
        this.mPageTag = pageTag;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getPageResDraw() {
        return mPageResDraw;
    }

    public void setPageResDraw(int pageResDraw) {
        this.mPageResDraw = pageResDraw;
    }
}
