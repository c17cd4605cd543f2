/*
 * Carries one notice's title, creation time and content as strings; fields stay null when the
 * response omits them.
 */
package com.belmenix.zimanduo.bean.zmentity.index;

public class NoticeInfoBean {
    private String title;
    private String create_time;
    private String content;
    public String getTitle() { return title; }
    public String getCreate_time() { return create_time; }
    public String getContent() { return content; }
}
