/*
 * City node with a code, a name and its own AreaBean list. The name can be set but is never read
 * back here, so only the code and list are exposed.
 */
package com.belmenix.zimanduo.bean.common;

import com.dykj.module.view.bean.AreaBean;
import java.util.List;

public class IndexAreaCityBean {
    private String cityCode;
    private String cityName;
    private List<AreaBean> city;
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public List<AreaBean> getCity() { return city; }
    public void setCity(List<AreaBean> city) { this.city = city; }
}
