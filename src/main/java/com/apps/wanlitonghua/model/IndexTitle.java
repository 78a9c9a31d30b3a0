/*
 * Row model that adds a title, a subtitle and an optional already text to the item type passed to
 * BaseItem.
 */
package com.apps.wanlitonghua.model;

public class IndexTitle extends BaseItem {
    private String title;
    private String subTitle;
    private String already;

    /**
     * Leaves all three strings null; set them later through the setters.
     */
    public IndexTitle(int item_type) {
        super(item_type);
    }

    /**
     * Hands item_type to BaseItem twice, first through super and then through setItem_type;
     * already stays null here.
     */
    public IndexTitle(int item_type, String title, String subTitle) {
        super(item_type);
        setItem_type(item_type);
        this.title = title;
        this.subTitle = subTitle;
    }

    public IndexTitle(int item_type, String title, String subTitle, String already) {
        super(item_type);
        setItem_type(item_type);
        this.title = title;
        this.subTitle = subTitle;
        this.already = already;
    }

    public String getAlready() {
        return already;
    }

    public void setAlready(String already) {
        this.already = already;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


}
