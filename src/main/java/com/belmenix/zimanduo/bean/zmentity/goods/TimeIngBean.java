/*
 * Holds one page of a goods listing read from a server response: a page number plus entries with
 * id, name, serial, seller name, start time, current price, unit, buyer phone and two integer
 * flags. There are only getters, so the fields are filled from outside by reflection, such as a
 * JSON mapper.
 */
package com.belmenix.zimanduo.bean.zmentity.goods;

import java.util.List;

public class TimeIngBean {
    private int page;
    private List<ListBean> list;
    public int getPage() { return page; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String goodsId;
        private String goodsName;
        private String goodsSn;
        private String company_name;
        private String startTime;
        /**
         * Price is kept as a String, so any arithmetic or comparison needs parsing first.
         */
        private String nowPrice;
        private String goodsUnit;
        private String buyUserPhone;
        /**
         * Absent ints read as 0 rather than null.
         */
        private int goodsStatus;
        private int isSelf;
        public String getGoodsId() { return goodsId; }
        public String getGoodsName() { return goodsName; }
        public String getGoodsSn() { return goodsSn; }
        public String getCompany_name() { return company_name; }
        public String getStartTime() { return startTime; }
        public String getNowPrice() { return nowPrice; }
        public String getGoodsUnit() { return goodsUnit; }
        public String getBuyUserPhone() { return buyUserPhone; }
        public int getGoodsStatus() { return goodsStatus; }
        public int getIsSelf() { return isSelf; }
    }
}
