/*
 * Wraps the list of AreaBean entries that a reply returns under "list".
 */
package com.belmenix.zimanduo.bean.common;

import com.dykj.module.view.bean.AreaBean;
import java.util.List;

public class AddressAreasBean {
    private List<AreaBean> list;
    public List<AreaBean> getList() { return list; }
}
