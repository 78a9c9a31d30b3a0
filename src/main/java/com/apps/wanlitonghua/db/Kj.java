/*
 * A LitePal-stored record of a downloaded courseware file, holding its title, size text and lesson
 * id. num can be set but has no getter here.
 */
package com.apps.wanlitonghua.db;

import org.litepal.crud.DataSupport;

/**
 * 已下载的课件 (PDF)，按课时 id (lessonid) 一行
 */
public class Kj extends DataSupport {

    private int num;
    private String title;
    private String sizes;
    private String lessonid;

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }
}
