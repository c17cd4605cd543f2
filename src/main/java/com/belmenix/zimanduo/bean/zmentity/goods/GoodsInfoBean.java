/*
 * Full detail for one goods entry, parsed from a reply. It covers identity, description, location,
 * pricing, timing, contact and buyer fields, four int flags, an image gallery and a list of
 * attribute name/value pairs.
 */
package com.belmenix.zimanduo.bean.zmentity.goods;

import java.util.List;

public class GoodsInfoBean {
    private String goodsId;
    private String goodsName;
    private String goodsSn;
    private String goodsType;
    private String company_name;
    private String goodsImg;
    private String shareUrl;
    private String goodsDesc;
    private String storehouse;
    private String province;
    private String city;
    private String goodsUnit;
    /**
     * Prices, stock, rates and money amounts are all strings, so any calculation must parse them
     * and handle null or non-numeric text.
     */
    private String goodsPrice;
    private String goodsStock;
    private String goodsAddPrice;
    private String goodsRate;
    private String lateTime;
    private String carMoney;
    private String frozenMoney;
    private String nowPrice;
    private String startTime;
    private String endTime;
    private String user_name;
    private String user_phone;
    private String purchasePerson;
    private String purchasePhone;
    private String buyUser;
    private String userId;
    /**
     * Here goodsStatus is an int, while ItemGoodsBean stores the same key as a string, so status
     * checks are written differently for the two types.
     */
    private int goodsStatus;
    /**
     * remind, collect and isSelf are int flags read as-is from the reply; when a value is absent
     * they stay 0.
     */
    private int remind;
    private int collect;
    private int isSelf;
    private List<String> gallery;
    private List<GoodsAttrBean> goodsAttr;
    public String getGoodsId() { return goodsId; }
    public String getGoodsName() { return goodsName; }
    public String getGoodsSn() { return goodsSn; }
    public String getGoodsType() { return goodsType; }
    public String getCompany_name() { return company_name; }
    public String getGoodsImg() { return goodsImg; }
    public String getShareUrl() { return shareUrl; }
    public String getGoodsDesc() { return goodsDesc; }
    public String getStorehouse() { return storehouse; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getGoodsUnit() { return goodsUnit; }
    public String getGoodsPrice() { return goodsPrice; }
    public String getGoodsStock() { return goodsStock; }
    public String getGoodsAddPrice() { return goodsAddPrice; }
    public String getGoodsRate() { return goodsRate; }
    public String getLateTime() { return lateTime; }
    public String getCarMoney() { return carMoney; }
    public String getFrozenMoney() { return frozenMoney; }
    public String getNowPrice() { return nowPrice; }
    /**
     * nowPrice is the only field with a setter, so the current price can be replaced on an
     * existing instance without parsing a whole new reply.
     */
    public void setNowPrice(String nowPrice) { this.nowPrice = nowPrice; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getUser_name() { return user_name; }
    public String getUser_phone() { return user_phone; }
    public String getPurchasePerson() { return purchasePerson; }
    public String getPurchasePhone() { return purchasePhone; }
    public String getBuyUser() { return buyUser; }
    public String getUserId() { return userId; }
    public int getGoodsStatus() { return goodsStatus; }
    public int getRemind() { return remind; }
    public int getCollect() { return collect; }
    public int getIsSelf() { return isSelf; }
    public List<String> getGallery() { return gallery; }
    public List<GoodsAttrBean> getGoodsAttr() { return goodsAttr; }
    /**
     * One attribute as a name and value pair, both strings and both read-only.
     */
    public static class GoodsAttrBean {
        private String attrName;
        private String attrVal;
        public String getAttrName() { return attrName; }
        public String getAttrVal() { return attrVal; }
    }
}
