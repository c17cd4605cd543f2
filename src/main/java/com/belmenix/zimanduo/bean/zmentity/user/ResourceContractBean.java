/*
 * Holds a page of contract entries, each with goods name, serial, category name, stock, unit,
 * contract time, contract images and an integer goods type.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

import java.util.List;

public class ResourceContractBean {
    private int page;
    private List<ListBean> list;
    public int getPage() { return page; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String goodsName;
        private String goodsSn;
        private String catName;
        private String goodsStock;
        private String goodsUnit;
        private String contractTime;
        /**
         * contractImages is one string, not a list, so if it holds several images they must be
         * split where it is read.
         */
        private String contractImages;
        /**
         * A primitive int, so an absent goods type reads as 0.
         */
        private int goodsType;
        public String getGoodsName() { return goodsName; }
        public String getGoodsSn() { return goodsSn; }
        public String getCatName() { return catName; }
        public String getGoodsStock() { return goodsStock; }
        public String getGoodsUnit() { return goodsUnit; }
        public String getContractTime() { return contractTime; }
        public String getContractImages() { return contractImages; }
        public int getGoodsType() { return goodsType; }
    }
}
