/*
 * Holds one page of the user's orders in the order the reply gives them. Each order keeps its id,
 * title, price, target type, status, creation time and picture as strings. Any number or time
 * parsing is left to the code that reads them.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * Reply of my/orders: one page of the user's orders, newest first.
 */
public class MyOrderModel {

    private int success;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * The price is text, so a sum or comparison needs it parsed first.
         */
        private String price;
        /** "course" or "book". */
        private String targetType;
        /** "unpaid" or "paid". */
        private String status;
        private String createdTime;
        private String largePicture;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getLargePicture() {
            return largePicture;
        }
    }
}
