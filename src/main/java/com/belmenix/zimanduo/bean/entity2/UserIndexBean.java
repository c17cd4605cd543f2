/*
 * Carries a user's profile and account summary as String fields, plus an optional nested
 * StoreInfoBean with store details, each reached through a plain getter and setter. Every value is
 * stored as a String, including money amounts, counts and 0/1 flags, so callers parse or compare
 * the text themselves. The outer store_name, goods_count, tradingarea_count, collect, follow_num
 * and is_bank fields are separate from the same-named fields inside StoreInfoBean, and setting one
 * never updates the other.
 */
package com.belmenix.zimanduo.bean.entity2;

public class UserIndexBean {

    /**
     * Stored exactly as set; nothing in this class checks its format.
     */
    private String invite_link;//分享地址
    private String id;   //用户id
    private String nickName; //昵称
    private String phone; //手机
    private String avatar; //头像
    /**
     * Amount held as text; parse it to a decimal type before doing arithmetic, since string order
     * does not match numeric order.
     */
    private String accountMoney; //账户金额
    private String freezeMoney; //冻结金额
    private String bonusMoney; //红利金额
    private String wechat; //微信号
    private String qq; //QQ号
    private String desc; //个人简介
    /**
     * Flag held as text, "0" or "1" according to its note. A check such as
     * "1".equals(getIs_store()) also copes with null without throwing.
     */
    private String is_store; //0 不是商家 1是商家
    private String is_news; //1有新消息
    /**
     * Counts arrive as Strings; Integer.parseInt throws on null or empty text, so guard before
     * converting.
     */
    private String goods_count; //求购总数
    private String tradingarea_count; //交易区总数
    private String collect; //收藏数量
    private String follow_num; //关注店铺数
    private String serviceTel;
    /**
     * Independent of StoreInfoBean's is_bank; the two can differ because no code here copies one
     * into the other.
     */
    private String is_bank;
    /**
     * Null until setStore_info runs, and getStore_info returns that null unchanged, so check it
     * before reading any store field.
     */
    private StoreInfoBean store_info;
    /**
     * Top-level store name, distinct from store_info's store_name; which one a caller gets depends
     * on which getter it uses.
     */
    private String store_name;
    /**
     * Same text-flag convention as is_store: "0" or "1" according to its note.
     */
    private String is_seller; // 0:不是特许商 1:是特许商

    public String getInvite_link() {
        return invite_link;
    }

    public void setInvite_link(String invite_link) {
        this.invite_link = invite_link;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;

    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        this.accountMoney = accountMoney;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public String getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(String bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIs_store() {
        return is_store;
    }

    public void setIs_store(String is_store) {
        this.is_store = is_store;
    }

    public String getIs_news() {
        return is_news;
    }

    public void setIs_news(String is_news) {
        this.is_news = is_news;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public String getTradingarea_count() {
        return tradingarea_count;
    }

    public void setTradingarea_count(String tradingarea_count) {
        this.tradingarea_count = tradingarea_count;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getIs_bank() {
        return is_bank;
    }

    public void setIs_bank(String is_bank) {
        this.is_bank = is_bank;
    }

    /**
     * Returns the nested object itself, so edits made through it change this bean's store data.
     */
    public StoreInfoBean getStore_info() {
        return store_info;
    }

    /**
     * Keeps the caller's object by reference, so later changes the caller makes to it appear here
     * too.
     */
    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getIs_seller() {
        return is_seller;
    }

    public void setIs_seller(String is_seller) {
        this.is_seller = is_seller;
    }

    /**
     * Store record nested in the user data. All sixteen of its fields are Strings with plain
     * accessors.
     */
    public static class StoreInfoBean {

        /**
         * Identifier held as a String; compare it with equals, since == only checks object
         * identity.
         */
        private String store_id;
        private String store_name;
        private String store_phone;
        private String store_logo;
        private String goods_count;
        private String tradingarea_count;
        private String collect;
        private String fen_cont;
        private String follow_num;
        private String store_person;
        private String store_wechat;
        private String store_qq;
        private String is_bank;
        private String shop_link;
        /**
         * City and area names are separate fields, so a caller that shows a location joins them
         * itself.
         */
        private String city_name;
        private String area_name;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public void setStore_phone(String store_phone) {
            this.store_phone = store_phone;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getTradingarea_count() {
            return tradingarea_count;
        }

        public void setTradingarea_count(String tradingarea_count) {
            this.tradingarea_count = tradingarea_count;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public String getFen_cont() {
            return fen_cont;
        }

        public void setFen_cont(String fen_cont) {
            this.fen_cont = fen_cont;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getStore_person() {
            return store_person;
        }

        public void setStore_person(String store_person) {
            this.store_person = store_person;
        }

        public String getStore_wechat() {
            return store_wechat;
        }

        public void setStore_wechat(String store_wechat) {
            this.store_wechat = store_wechat;
        }

        public String getStore_qq() {
            return store_qq;
        }

        public void setStore_qq(String store_qq) {
            this.store_qq = store_qq;
        }

        public String getIs_bank() {
            return is_bank;
        }

        public void setIs_bank(String is_bank) {
            this.is_bank = is_bank;
        }

        public String getShop_link() {
            return shop_link;
        }

        public void setShop_link(String shop_link) {
            this.shop_link = shop_link;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }
    }
}
