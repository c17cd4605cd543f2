/*
 * Wraps one AreaBean list behind a getter and setter; it stays null until set, and the setter
 * keeps the caller's list by reference.
 */
package com.belmenix.zimanduo.bean.common;

import com.dykj.module.view.bean.AreaBean;

import java.util.List;

public class AlarmTypeJsonBean {

    private List<AreaBean> alarmTypeJson;

    public List<AreaBean> getAlarmTypeJson() {
        return alarmTypeJson;
    }

    public void setAlarmTypeJson(List<AreaBean> alarmTypeJson) {
        this.alarmTypeJson = alarmTypeJson;
    }

}
