/*
 * Holds a company name with a bank name and bank number, all as strings.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

public class DepositMsgBean {
    private String company;
    private String bankName;
    private String bankNo;
    public String getCompany() { return company; }
    public String getBankName() { return bankName; }
    public String getBankNo() { return bankNo; }
}
