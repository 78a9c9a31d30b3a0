/*
 * Wraps one NoticeModel.NoticeBean with a success code and error text, so a detail reply and a
 * list item share one shape.
 */
package com.apps.wanlitonghua.model;

/**
 * 消息详情 (my/notice) 和资讯详情 (news/detail) 的返回
 */
public class NoticeDetailModel {

    private int success;
    private String error;
    private NoticeModel.NoticeBean data;

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public NoticeModel.NoticeBean getData() {
        return data;
    }
}
