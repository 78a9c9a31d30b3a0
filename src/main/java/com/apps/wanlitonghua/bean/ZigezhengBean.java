/*
 * A featured course item shown by NewZpAdapter: id, picture URL, price, bought count, title and
 * type, all strings with getters and setters. Price and studentNum stay text, so the grid shows
 * them as received, with no parsing or number formatting.
 */
package com.apps.wanlitonghua.bean;

/**
 * 首页的精品课程
 */
public class ZigezhengBean {
    private String id;
    private String largePicture;
    private String price;
    private String studentNum;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
