/*
 * A read-only notice item with id, title, thumbnail and time as strings; NewsAdapter shows only
 * the title and the time.
 */
package com.apps.wanlitonghua.bean;

/**
 * 首页的通知公告和考点资讯
 */
public class News {
    private String id;
    private String title;
    private String thumb;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTime() {
        return time;
    }
}
