/*
 * Wraps a list whose ListBean entries declare no fields, so only the list size is meaningful.
 */
package com.belmenix.zimanduo.bean.entity2.index;

import java.util.List;

public class CateAllListBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public static class ListBean {
    }
}
