/*
 * Pairs an area id with its display name, both kept as strings.
 */
package com.belmenix.zimanduo.bean.zmentity.index;

public class ZmAreaBean {
    private String area_id;
    private String area_name;
    public String getArea_id() { return area_id; }
    public String getArea_name() { return area_name; }
}
