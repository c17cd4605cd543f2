/*
 * One page of bid entries plus the goods unit shared by all of them. Each entry holds a price, a
 * phone number and a creation time, all as strings.
 */
package com.belmenix.zimanduo.bean.zmentity.goods;

import java.util.List;

public class GoodsNowInfoBean {
    private int page;
    private String goodsUnit;
    private List<ListBean> list;
    public int getPage() { return page; }
    public String getGoodsUnit() { return goodsUnit; }
    public List<ListBean> getList() { return list; }
    /**
     * Entries have no unit field of their own, so a display line takes the unit from the enclosing
     * object.
     */
    public static class ListBean {
        private String goodsPrice;
        private String user_phone;
        private String createTime;
        public String getGoodsPrice() { return goodsPrice; }
        public String getUser_phone() { return user_phone; }
        public String getCreateTime() { return createTime; }
    }
}
