/*
 * Adds a public AreaBean list, info, to the status and message inherited from BaseData.
 */
package com.belmenix.zimanduo.bean.common;

import com.dykj.module.view.bean.AreaBean;

import java.util.List;

public class AreaListBean extends BaseData {
    public List<AreaBean> info;
}
