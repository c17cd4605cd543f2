/*
 * Serializable holder for a CateAllItemBean list; writing it out succeeds only if that list and
 * its elements are serializable too.
 */
package com.belmenix.zimanduo.bean.entity2.home;

import java.io.Serializable;
import java.util.List;

public class CateSerializableBean implements Serializable {

    private List<CateAllItemBean> cate;

    public CateSerializableBean(List<CateAllItemBean> cate) {
        this.cate = cate;
    }

    public List<CateAllItemBean> getCate() {
        return cate;
    }

    public void setCate(List<CateAllItemBean> cate) {
        this.cate = cate;
    }
}
