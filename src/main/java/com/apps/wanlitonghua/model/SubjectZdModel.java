/*
 * Holds a list of questions, used both for practice and for the answer analysis. Each question
 * keeps its type, stem, choices, the indexes of the right choices and the analysis text. favourite
 * is the only field with a setter, so a question's saved state can be changed in place after it is
 * parsed. DataBean is Serializable, so ActivitySkipUtil.putExtras sends a question as a
 * Serializable extra.
 */
package com.apps.wanlitonghua.model;

import java.io.Serializable;
import java.util.List;

/**
 * 题目列表：练习 (tiku/questions) 与解析 (tiku/analysis)
 */
public class SubjectZdModel {

    private int success;
    private String error;
    private List<DataBean> data;

    public int getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /** single_choice, choice, uncertain_choice, determine, fill, essay, material */
        private String type;
        private String stem;
        /**
         * answer holds indexes into this list. For example, answer ["0","2"] marks the first and
         * third choices, and myanswer "0,2" lists the same picks in one string.
         */
        private List<String> choices;
        /** 正确选项的序号 "0".."4" */
        private List<String> answer;
        private String analysis;
        /** 做答人数、错误率 */
        private String count;
        private String wrate;
        /** "1" 已收藏 */
        private String favourite;
        /** 解析：我的答案 ("0,2") */
        private String myanswer;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getStem() {
            return stem;
        }

        public List<String> getChoices() {
            return choices;
        }

        public List<String> getAnswer() {
            return answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getCount() {
            return count;
        }

        public String getWrate() {
            return wrate;
        }

        public String getFavourite() {
            return favourite;
        }

        public void setFavourite(String favourite) {
            this.favourite = favourite;
        }

        public String getMyanswer() {
            return myanswer;
        }
    }
}
