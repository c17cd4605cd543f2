/*
 * Province node whose city list holds IndexAreaCityBean entries, and each of those has its own
 * AreaBean list. Together they form a province to city to area tree that is built through the
 * setters.
 */
package com.belmenix.zimanduo.bean.common;

import java.util.List;

public class IndexAreaProvinceBean {
    private String provinceCode;
    private String provinceName;
    private List<IndexAreaCityBean> city;
    public String getProvinceCode() { return provinceCode; }
    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public List<IndexAreaCityBean> getCity() { return city; }
    public void setCity(List<IndexAreaCityBean> city) { this.city = city; }
}
