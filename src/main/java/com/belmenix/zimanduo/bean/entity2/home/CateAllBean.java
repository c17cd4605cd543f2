package com.belmenix.zimanduo.bean.entity2.home;

import java.util.List;

/**
 * Wraps one CateAllItemBean list behind a getter and setter; the list is null until set.
 */
public class CateAllBean {

    private List<CateAllItemBean> list;

    public List<CateAllItemBean> getList() {
        return list;
    }

    public void setList(List<CateAllItemBean> list) {
        this.list = list;
    }
}
