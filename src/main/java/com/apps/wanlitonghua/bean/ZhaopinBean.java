/*
 * A read-only recommended course with id, picture URL, price, bought count, title and type, all
 * kept as strings with getters only.
 */
package com.apps.wanlitonghua.bean;

/**
 * 首页的热门推荐课程
 */
public class ZhaopinBean {
    private String id;
    private String largePicture;
    private String price;
    private String studentNum;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public String getPrice() {
        return price;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
