/*
 * A read-only book holding its id, price, bought count and picture URL, all as strings, with no
 * setters and no constructor.
 */
package com.apps.wanlitonghua.bean;

/**
 * 图书（电子教材）
 */
public class BookBean {
    private String id;
    private String price;
    private String studentNum;
    private String largePicture;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getLargePicture() {
        return largePicture;
    }
}
