/*
 * Holds one page of order entries along with a purchaser name and phone given once for the whole
 * page. Each entry describes a goods item with id, name, serial, counterparty name and phone, a
 * success marker, creation time, current price, stock, unit and status.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

import java.util.List;

public class MyOrderBean {
    private String purchasePerson;
    private String purchasePhone;
    private int page;
    private List<ListBean> list;
    public String getPurchasePerson() { return purchasePerson; }
    public String getPurchasePhone() { return purchasePhone; }
    public int getPage() { return page; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String goodsId;
        private String goodsName;
        private String goodsSn;
        private String user_name;
        private String user_phone;
        /**
         * isSucc is a String, unlike the int status, so compare it as text.
         */
        private String isSucc;
        private String createTime;
        private String nowPrice;
        private String goodsStock;
        private String goodsUnit;
        /**
         * Only goodsStatus and page are primitives; they read 0 when the response leaves them out.
         */
        private int goodsStatus;
        public String getGoodsId() { return goodsId; }
        public String getGoodsName() { return goodsName; }
        public String getGoodsSn() { return goodsSn; }
        public String getUser_name() { return user_name; }
        public String getUser_phone() { return user_phone; }
        public String getIsSucc() { return isSucc; }
        public String getCreateTime() { return createTime; }
        public String getNowPrice() { return nowPrice; }
        public String getGoodsStock() { return goodsStock; }
        public String getGoodsUnit() { return goodsUnit; }
        public int getGoodsStatus() { return goodsStatus; }
    }
}
