/*
 * Holds one decoded result: a success code, a banner string, and lists of course and news entries,
 * with each entry in its own inner bean. Every field starts as 0 or null and changes only through
 * its setter, and the getters hand back the stored references.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

public class CateNewLessonResult {

    private int success;
    private String banner;
    /**
     * Null until setCourse runs; getCourse returns this list itself, so a caller's edits change
     * this object's list.
     */
    private List<CateCourseBean> course;
    private List<CateNewsBean> news;

    public int getSuccess() {
        return success;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCourse(List<CateCourseBean> course) {
        this.course = course;
    }

    public void setNews(List<CateNewsBean> news) {
        this.news = news;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<CateCourseBean> getCourse() {
        return course;
    }

    public List<CateNewsBean> getNews() {
        return news;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing CateNewLessonResult and cannot be
     * built with a plain new from outside one.
     */
    public class CateCourseBean {

        /**
         * Price is kept as text; code that adds or compares prices has to parse it and handle
         * null.
         */
        private String price;
        private String id;
        private String title;
        private String listimg;

        public void setPrice(String price) {
            this.price = price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setListimg(String listimg) {
            this.listimg = listimg;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getListimg() {
            return listimg;
        }
    }

    /**
     * Also a non-static inner class, with the same need for an enclosing instance as
     * CateCourseBean.
     */
    public class CateNewsBean {

        private String id;
        private String title;
        private String time;
        private String originalThumb;
        /**
         * The only int field in this bean; it reads 0 when never set, which cannot be told apart
         * from a real 0.
         */
        private int weight;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOriginalThumb(String originalThumb) {
            this.originalThumb = originalThumb;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public int getWeight() {
            return weight;
        }

        public String getOriginalThumb() {
            return originalThumb;
        }

        public String getTime() {
            return time;
        }
    }
}
