/*
 * A read-only category with a string id and a display name.
 */
package com.apps.wanlitonghua.bean;

/**
 * 分类
 */
public class CategoriesBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
