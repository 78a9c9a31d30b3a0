/*
 * A LitePal record of a cached course: num, title, size text and lesson id. Only num and title can
 * be read back here.
 */
package com.apps.wanlitonghua.db;

import org.litepal.crud.DataSupport;

/**
 * 已缓存的课程，按课程 id (lessonid) 一行；num 为已缓存的课时数
 */
public class Lesson extends DataSupport {

    /**
     * An int, so a new row starts at 0 cached lessons until setNum is called.
     */
    private int num;
    private String title;
    private String sizes;
    private String lessonid;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }
}
