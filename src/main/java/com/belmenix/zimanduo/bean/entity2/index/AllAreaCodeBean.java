/*
 * Flat area list. Each entry has an id, a name and a pid string that points to its parent's id,
 * and all three are kept as strings.
 */
package com.belmenix.zimanduo.bean.entity2.index;

import java.util.List;

public class AllAreaCodeBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String area_id;
        private String area_name;
        private String pid;
        public String getArea_id() { return area_id; }
        public String getArea_name() { return area_name; }
        public String getPid() { return pid; }
    }
}
