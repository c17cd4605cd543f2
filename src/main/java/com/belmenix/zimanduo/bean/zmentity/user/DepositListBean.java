/*
 * Holds the balance and frozen amount as strings plus a list of account records, each with an
 * integer type, amount, creation time and remark.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

import java.util.List;

public class DepositListBean {
    private String user_money;
    private String frozen_money;
    private List<ListBean> list;
    public String getUser_money() { return user_money; }
    public String getFrozen_money() { return frozen_money; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        /**
         * A primitive int, so an absent type reads as 0.
         */
        private int type;
        private String money;
        private String create_time;
        private String remark;
        public int getType() { return type; }
        public String getMoney() { return money; }
        public String getCreate_time() { return create_time; }
        public String getRemark() { return remark; }
    }
}
