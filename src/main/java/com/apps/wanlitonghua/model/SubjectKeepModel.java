/*
 * Holds the practice record list reply: a success code and, for each record, an id, a title,
 * zhengqueshu, zongshu and an end time, all kept as strings.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * 练习记录 (my/records)
 */
public class SubjectKeepModel {

    private int success;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** 记录 id (tiku/finish 的 results.id) */
        private String id;
        private String title;
        private String zhengqueshu;
        private String zongshu;
        /**
         * The end time is the reply's text, and no format is fixed here.
         */
        private String endTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getZhengqueshu() {
            return zhengqueshu;
        }

        public String getZongshu() {
            return zongshu;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
