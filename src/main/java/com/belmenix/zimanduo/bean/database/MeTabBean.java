/*
 * Name and int icon are fixed at construction. msgNum is the only mutable field, stored as a
 * string and set later.
 */
package com.belmenix.zimanduo.bean.database;

public class MeTabBean {
    private String name;
    private int drawIcon;
    private String msgNum;
    public MeTabBean(String name, int drawIcon) { this.name = name; this.drawIcon = drawIcon; }
    public String getName() { return name; }
    public int getDrawIcon() { return drawIcon; }
    public String getMsgNum() { return msgNum; }
    public void setMsgNum(String msgNum) { this.msgNum = msgNum; }
}
