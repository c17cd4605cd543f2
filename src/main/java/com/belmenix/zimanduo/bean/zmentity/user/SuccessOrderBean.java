/*
 * Holds a page of completed deals, each with goods name, type, company, starting and current
 * price, stock, unit and finish time.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

import java.util.List;

public class SuccessOrderBean {
    private int page;
    private List<ListBean> list;
    public int getPage() { return page; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String goodsName;
        /**
         * goodsType is a String here, whereas ResourceContractBean uses an int under the same
         * name.
         */
        private String goodsType;
        private String company_name;
        /**
         * Both prices are strings, so compare them only after parsing.
         */
        private String goodsPrice;
        private String nowPrice;
        private String goodsStock;
        private String goodsUnit;
        private String finishTime;
        public String getGoodsName() { return goodsName; }
        public String getGoodsType() { return goodsType; }
        public String getCompany_name() { return company_name; }
        public String getGoodsPrice() { return goodsPrice; }
        public String getNowPrice() { return nowPrice; }
        public String getGoodsStock() { return goodsStock; }
        public String getGoodsUnit() { return goodsUnit; }
        public String getFinishTime() { return finishTime; }
    }
}
