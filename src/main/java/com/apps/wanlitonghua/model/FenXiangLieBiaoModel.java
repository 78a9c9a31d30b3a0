/*
 * Parsed form of the share list reply: beside one page of courses it carries two filter lists,
 * each entry a value paired with a display name. Every value is a String.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * Reply of course/share/list: the shareable courses of one page (data) and the two filters, the
 * sort orders (orderbyarr) and the categories (categoryIdarr).
 */
public class FenXiangLieBiaoModel {

    private int success;
    private List<OrderbyarrBean> orderbyarr;
    private List<CategoryIdarrBean> categoryIdarr;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<OrderbyarrBean> getOrderbyarr() {
        return orderbyarr;
    }

    public List<CategoryIdarrBean> getCategoryIdarr() {
        return categoryIdarr;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One sort order: orderby is the value, name the label to show.
     */
    public static class OrderbyarrBean {

        private String orderby;
        private String name;

        public String getOrderby() {
            return orderby;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One category: categoryId is the value, name the label to show.
     */
    public static class CategoryIdarrBean {

        private String categoryId;
        private String name;

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One shareable course; yongjin is the commission a share earns.
     */
    public static class DataBean {

        /**
         * Id, price and yongjin are text, so amounts must be parsed before any arithmetic.
         */
        private String id;
        private String title;
        private String largePicture;
        private String price;
        private String yongjin;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLargePicture() {
            return largePicture;
        }

        public String getPrice() {
            return price;
        }

        public String getYongjin() {
            return yongjin;
        }
    }
}
