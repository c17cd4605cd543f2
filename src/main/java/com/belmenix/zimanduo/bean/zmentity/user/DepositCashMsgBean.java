/*
 * Holds the user's money balance as a string and a list of bank entries, each carrying only a bank
 * name.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

import java.util.List;

public class DepositCashMsgBean {
    private String user_money;
    /**
     * May be null when the response omits it.
     */
    private List<BankBean> bank;
    public String getUser_money() { return user_money; }
    public List<BankBean> getBank() { return bank; }
    public static class BankBean {
        private String bank_name;
        public String getBank_name() { return bank_name; }
    }
}
