/*
 * Holds the user's money balance as a string together with one nested bank record giving bank name
 * and bank number.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

public class DepositCashMsg1Bean {
    private String user_money;
    private BankBean bank;
    public String getUser_money() { return user_money; }
    public BankBean getBank() { return bank; }
    public static class BankBean {
        private String bank_name;
        private String bank_no;
        public String getBank_name() { return bank_name; }
        public String getBank_no() { return bank_no; }
    }
}
