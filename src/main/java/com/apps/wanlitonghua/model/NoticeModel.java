/*
 * Holds the notice list reply: a success code, an error text and a list of notices, each with an
 * id, title, time and content kept as strings.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * 消息列表 (my/notices) 的返回；NoticeBean 也是消息详情和资讯详情的内容
 */
public class NoticeModel {

    private int success;
    private String error;
    private List<NoticeBean> data;

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<NoticeBean> getData() {
        return data;
    }

    /**
     * NoticeDetailModel also uses this class, so a field added here appears in both the list reply
     * and the detail reply.
     */
    public static class NoticeBean {
        private String id;
        private String title;
        private String time;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
