/*
 * Describes the attribute form and pricing terms for a goods resource: a list of attributes plus
 * commission, unit, min and max limits, fee and an upload flag. Unlike most beans here it has
 * setters, so code can change it after parsing; commissionPayRate and feeMoney can be set but have
 * no getter. Each AttrBean keeps received candidate values in attrVal, a separate replaceable
 * attrValue list and a selected flag.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

import java.util.List;

public class ResourceAttrBean {
    private List<AttrBean> attr;
    private String commissionRate;
    private String unit;
    private String limitsMin;
    private String limitsMax;
    private String commissionPayRate;
    private String feeMoney;
    private int isUpload;
    public List<AttrBean> getAttr() { return attr; }
    public void setAttr(List<AttrBean> attr) { this.attr = attr; }
    public String getCommissionRate() { return commissionRate; }
    public void setCommissionRate(String commissionRate) { this.commissionRate = commissionRate; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getLimitsMin() { return limitsMin; }
    public void setLimitsMin(String limitsMin) { this.limitsMin = limitsMin; }
    public String getLimitsMax() { return limitsMax; }
    public void setLimitsMax(String limitsMax) { this.limitsMax = limitsMax; }
    /**
     * These two are write-only in this class; nothing here reads them back.
     */
    public void setCommissionPayRate(String commissionPayRate) { this.commissionPayRate = commissionPayRate; }
    public void setFeeMoney(String feeMoney) { this.feeMoney = feeMoney; }
    public int getIsUpload() { return isUpload; }
    public void setIsUpload(int isUpload) { this.isUpload = isUpload; }
    public static class AttrBean {
        private String attrName;
        private int attrType;
        private int isNull;
        private List<String> attrVal;
        /**
         * attrValue has a setter while attrVal does not, so attrVal stays as parsed and attrValue
         * can be swapped out.
         */
        private List<String> attrValue;
        /**
         * transient keeps selected out of Java serialization; it defaults to false and is changed
         * only through setSelected.
         */
        private transient boolean selected;
        public String getAttrName() { return attrName; }
        public int getAttrType() { return attrType; }
        public int getIsNull() { return isNull; }
        public List<String> getAttrVal() { return attrVal; }
        public List<String> getAttrValue() { return attrValue; }
        public void setAttrValue(List<String> attrValue) { this.attrValue = attrValue; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
