/*
 * Home screen payload: a goods list, banner entries with an image and a url, an unread message
 * count, and two separate notice lists that use the same title-only item type.
 */
package com.belmenix.zimanduo.bean.zmentity;

import com.belmenix.zimanduo.bean.zmentity.goods.ItemGoodsBean;
import java.util.List;

public class IndexHomeBean {
    private List<ItemGoodsBean> list;
    private List<BannerBean> banner;
    /**
     * Held as an int rather than a string, so when the value is absent it reads as 0.
     */
    private int messageCount;
    private List<NoticeItemBean> notice1;
    private List<NoticeItemBean> notice2;
    public List<ItemGoodsBean> getList() { return list; }
    public List<BannerBean> getBanner() { return banner; }
    public int getMessageCount() { return messageCount; }
    public List<NoticeItemBean> getNotice1() { return notice1; }
    public List<NoticeItemBean> getNotice2() { return notice2; }
    public static class BannerBean {
        private String image;
        private String url;
        public String getImage() { return image; }
        public String getUrl() { return url; }
    }
    public static class NoticeItemBean {
        private String title;
        public String getTitle() { return title; }
    }
}
