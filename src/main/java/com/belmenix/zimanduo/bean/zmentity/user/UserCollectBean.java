/*
 * Holds a page of collected goods entries, each with id, name, serial, success marker, creation
 * time, current price, stock, unit and status.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

import java.util.List;

public class UserCollectBean {
    private int page;
    private List<ListBean> list;
    public int getPage() { return page; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String goodsId;
        private String goodsName;
        private String goodsSn;
        /**
         * isSucc is text while goodsStatus is an int, so the two are compared in different ways.
         */
        private String isSucc;
        private String createTime;
        private String nowPrice;
        private String goodsStock;
        private String goodsUnit;
        /**
         * A primitive int, so an absent status reads as 0.
         */
        private int goodsStatus;
        public String getGoodsId() { return goodsId; }
        public String getGoodsName() { return goodsName; }
        public String getGoodsSn() { return goodsSn; }
        public String getIsSucc() { return isSucc; }
        public String getCreateTime() { return createTime; }
        public String getNowPrice() { return nowPrice; }
        public String getGoodsStock() { return goodsStock; }
        public String getGoodsUnit() { return goodsUnit; }
        public int getGoodsStatus() { return goodsStatus; }
    }
}
