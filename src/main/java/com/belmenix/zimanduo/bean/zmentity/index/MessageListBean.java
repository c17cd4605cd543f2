/*
 * Holds a page of messages: the page number and entries with id, title, content, creation time and
 * an integer read flag.
 */
package com.belmenix.zimanduo.bean.zmentity.index;

import java.util.List;

public class MessageListBean {
    private int page;
    private List<ListBean> list;
    public int getPage() { return page; }
    public List<ListBean> getList() { return list; }
    public static class ListBean {
        private String id;
        private String title;
        private String content;
        private String create_time;
        /**
         * is_read is a primitive, so an absent value reads as 0.
         */
        private int is_read;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getCreate_time() { return create_time; }
        public int getIs_read() { return is_read; }
    }
}
