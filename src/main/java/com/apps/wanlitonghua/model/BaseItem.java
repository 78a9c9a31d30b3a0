/*
 * Base for list rows of several kinds, carrying the row kind as an int set at construction and
 * changeable through setItem_type.
 */
package com.apps.wanlitonghua.model;

/**
 * 多种行的列表项，item_type 区分行的类型
 */
public class BaseItem {
    private int item_type;

    public BaseItem(int item_type) {
        this.item_type = item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }
}
