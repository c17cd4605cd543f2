/*
 * Wraps the detail of one goods resource in a single info object, which is null if the response
 * omits it. InfoBean carries category id, id path and names, quantity, unit, prices, money
 * amounts, a time window, description, location with codes, storehouse, images, and both buyer and
 * user contacts. Attributes come as name and value pairs in goodsAttr, and extra pictures as a
 * gallery list.
 */
package com.belmenix.zimanduo.bean.zmentity.user;

import java.util.List;

public class ResourceInfoBean {
    private InfoBean info;
    public InfoBean getInfo() { return info; }
    public static class InfoBean {
        private String goodsCatId;
        /**
         * The category path and names are single strings; any separator inside them is whatever
         * the response uses.
         */
        private String goodsCatIdPath;
        private String goodsCatNames;
        private String goodsName;
        private String goodsStock;
        private String goodsUnit;
        /**
         * All prices, amounts and times are strings, so sorting or arithmetic needs parsing first.
         */
        private String goodsPrice;
        private String goodsAddPrice;
        private String carMoney;
        private String frozenMoney;
        private String startTime;
        private String endTime;
        private String goodsDesc;
        private String province;
        private String city;
        /**
         * Province and city come both as display names and as codes, in separate fields.
         */
        private String province_code;
        private String city_code;
        private String storehouse;
        private String lateTime;
        private String goodsImg;
        private String certificateImg;
        private String buyUserName;
        private String buyUserPhone;
        private String user_name;
        private String user_phone;
        /**
         * gallery is a list of image strings, kept apart from the single goodsImg and
         * certificateImg.
         */
        private List<String> gallery;
        private List<GoodsAttrBean> goodsAttr;
        public String getGoodsCatId() { return goodsCatId; }
        public String getGoodsCatIdPath() { return goodsCatIdPath; }
        public String getGoodsCatNames() { return goodsCatNames; }
        public String getGoodsName() { return goodsName; }
        public String getGoodsStock() { return goodsStock; }
        public String getGoodsUnit() { return goodsUnit; }
        public String getGoodsPrice() { return goodsPrice; }
        public String getGoodsAddPrice() { return goodsAddPrice; }
        public String getCarMoney() { return carMoney; }
        public String getFrozenMoney() { return frozenMoney; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public String getGoodsDesc() { return goodsDesc; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getProvince_code() { return province_code; }
        public String getCity_code() { return city_code; }
        public String getStorehouse() { return storehouse; }
        public String getLateTime() { return lateTime; }
        public String getGoodsImg() { return goodsImg; }
        public String getCertificateImg() { return certificateImg; }
        public String getBuyUserName() { return buyUserName; }
        public String getBuyUserPhone() { return buyUserPhone; }
        public String getUser_name() { return user_name; }
        public String getUser_phone() { return user_phone; }
        public List<String> getGallery() { return gallery; }
        public List<GoodsAttrBean> getGoodsAttr() { return goodsAttr; }
        /**
         * Each attribute here has exactly one value string, unlike the lists in
         * ResourceAttrBean.AttrBean.
         */
        public static class GoodsAttrBean {
            private String attrName;
            private String attrVal;
            public String getAttrName() { return attrName; }
            public String getAttrVal() { return attrVal; }
        }
    }
}
