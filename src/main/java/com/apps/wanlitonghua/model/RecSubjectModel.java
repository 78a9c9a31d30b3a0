/*
 * Holds a summary list of questions, with stem, count, wcount, wrate and type as strings. Both the
 * wrong-question list and the saved-question list are read into it, so those two replies have to
 * share this shape.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * 题目汇总列表：我的错题 (my/errors) 与我的收藏 (my/collects)
 */
public class RecSubjectModel {

    private int success;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String stem;
        private String count;
        private String wcount;
        /**
         * The rate is kept as the reply's text, and nothing here turns it into a number.
         */
        private String wrate;
        private String type;

        public String getStem() {
            return stem;
        }

        public String getCount() {
            return count;
        }

        public String getWcount() {
            return wcount;
        }

        public String getWrate() {
            return wrate;
        }

        public String getType() {
            return type;
        }
    }
}
