/*
 * Holds a single page name, set once through the constructor and read back with getPageName.
 */
package com.dykj.module.widget;

/**
 * 内容页的页面信息，由 FaAppContentActivity 根据跳转数据生成
 */
public class FaAppPageContentEntity {

    private String mPageName;

    public FaAppPageContentEntity(String pageName) {
        this.mPageName = pageName;
    }

    public String getPageName() {
        return mPageName;
    }
}
