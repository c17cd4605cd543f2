/*
 * Carries an advert summary as plain strings plus a list of AdvertIndexItemBean entries, read and
 * written only through getters and setters with no checks or conversion.
 */
package com.belmenix.zimanduo.bean.entity2.index;

import java.util.List;

public class AdvertIndexBean {

    /**
     * my_adv : 133
     * advImage :
     * advMoney : 33
     * advYearMoney : 0
     */

    private String my_adv;
    private String advNum;
    /**
     * Money and count values are kept as text, such as advMoney "33" in the sample above, so
     * callers must parse them before doing arithmetic.
     */
    private String advMoney;
    private String advYearMoney;
    private String AdvImage;
    private List<AdvertIndexItemBean> adv;

    public String getMy_adv() {
        return my_adv;
    }

    public void setMy_adv(String my_adv) {
        this.my_adv = my_adv;
    }

    public String getAdvNum() {
        return advNum;
    }

    public void setAdvNum(String advNum) {
        this.advNum = advNum;
    }

    public String getAdvMoney() {
        return advMoney;
    }

    public void setAdvMoney(String advMoney) {
        this.advMoney = advMoney;
    }

    public String getAdvYearMoney() {
        return advYearMoney;
    }

    public void setAdvYearMoney(String advYearMoney) {
        this.advYearMoney = advYearMoney;
    }

    public String getAdvImage() {
        return AdvImage;
    }

    public void setAdvImage(String advImage) {
        AdvImage = advImage;
    }

    public List<AdvertIndexItemBean> getAdv() {
        return adv;
    }

    /**
     * Stays null until called; the setter stores the given list reference as is.
     */
    public void setAdv(List<AdvertIndexItemBean> adv) {
        this.adv = adv;
    }

}
