/*
 * Summary row for a goods list, used by both the home page and the paged goods list. Every field
 * is a read-only string, including status, times and price.
 */
package com.belmenix.zimanduo.bean.zmentity.goods;

public class ItemGoodsBean {
    private String goodsId;
    private String goodsName;
    private String goodsSn;
    private String company_name;
    private String goodsType;
    /**
     * Stored as a string here but as an int in GoodsInfoBean, so compare it as text, for example
     * with equals("1") rather than == 1.
     */
    private String goodsStatus;
    private String startTime;
    private String endTime;
    /**
     * The price is text, so sorting or arithmetic needs parsing and must handle null.
     */
    private String goodsPrice;
    private String goodsUnit;
    private String goodsImg;
    public String getGoodsId() { return goodsId; }
    public String getGoodsName() { return goodsName; }
    public String getGoodsSn() { return goodsSn; }
    public String getCompany_name() { return company_name; }
    public String getGoodsType() { return goodsType; }
    public String getGoodsStatus() { return goodsStatus; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getGoodsPrice() { return goodsPrice; }
    public String getGoodsUnit() { return goodsUnit; }
    public String getGoodsImg() { return goodsImg; }
}
