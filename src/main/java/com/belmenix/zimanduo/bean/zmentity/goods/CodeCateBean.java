/*
 * Describes one category with its rates, fee and amount limits, all held as strings except the int
 * isUpload flag.
 */
package com.belmenix.zimanduo.bean.zmentity.goods;

public class CodeCateBean {
    /**
     * catId : 10
     * catName : IT数码
     * commissionRate : 1
     * commissionPayRate : 50%
     * feeMoney : 10.0
     * limitsMin : 1600.00
     * limitsMax : 5000.00
     */
    private String catId;
    private String catName;
    /**
     * The sample "1" has no percent sign, unlike commissionPayRate, so the two rates need
     * different parsing.
     */
    private String commissionRate;
    /**
     * Holds a percent string such as "50%", which fails a plain number parse until the trailing
     * sign is removed.
     */
    private String commissionPayRate;
    /**
     * Absent from the sample above, so it stays null unless set explicitly.
     */
    private String unit;
    private String feeMoney;
    /**
     * Limits arrive as decimal text like "1600.00" and "5000.00"; nothing here checks that the
     * minimum is below the maximum.
     */
    private String limitsMin;
    private String limitsMax;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int isUpload;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCommissionPayRate() {
        return commissionPayRate;
    }

    public void setCommissionPayRate(String commissionPayRate) {
        this.commissionPayRate = commissionPayRate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getLimitsMin() {
        return limitsMin;
    }

    public void setLimitsMin(String limitsMin) {
        this.limitsMin = limitsMin;
    }

    public String getLimitsMax() {
        return limitsMax;
    }

    public void setLimitsMax(String limitsMax) {
        this.limitsMax = limitsMax;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
