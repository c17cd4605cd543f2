/*
 * Seller profile read from a nested info object, with avatar, name, location, counts, description
 * and contact fields.
 */
package com.belmenix.zimanduo.bean.entity2.user;

public class TradingAreaSellerInfoBean {
    private InfoBean info;
    public InfoBean getInfo() { return info; }
    /**
     * All fields are read-only strings that Gson fills from snake_case keys matching the field
     * names.
     */
    public static class InfoBean {
        private String avatar;
        private String seller_name;
        private String city_name;
        private String area_name;
        /**
         * The three counts are strings too, so code that does arithmetic or comparisons with them
         * must parse them first.
         */
        private String goods_count;
        private String tradingarea_count;
        private String follow_num;
        private String seller_desc;
        private String seller_person;
        private String seller_phone;
        private String seller_wechat;
        public String getAvatar() { return avatar; }
        public String getSeller_name() { return seller_name; }
        public String getCity_name() { return city_name; }
        public String getArea_name() { return area_name; }
        public String getGoods_count() { return goods_count; }
        public String getTradingarea_count() { return tradingarea_count; }
        public String getFollow_num() { return follow_num; }
        public String getSeller_desc() { return seller_desc; }
        public String getSeller_person() { return seller_person; }
        public String getSeller_phone() { return seller_phone; }
        public String getSeller_wechat() { return seller_wechat; }
    }
}
