/*
 * Holds the question-bank category reply: a success code and a list of categories, each with an
 * id, a name and a question count, all as strings.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * 题库分类 (tiku/category)
 */
public class SubjectModel {

    private int success;
    private List<CategoriesBean> categories;

    public int getSuccess() {
        return success;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {
        /**
         * The id stays text, so it can be passed on as it is without parsing.
         */
        private String id;
        private String name;
        /** 题目数 */
        private String count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
