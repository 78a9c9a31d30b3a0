/*
 * Holds the course explore reply: info carries the filter choices as a two-level tree of course
 * types with their subjects plus a flat list of stages, and data one page of courses. Every leaf
 * value is a String, so ids and numbers need parsing by the caller. All classes expose getters
 * only.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * Reply of course/explore: the filter lists in info and one page of courses in data.
 */
public class LessonModel {

    private InfoLessonBean info;
    private List<DataBean> data;

    public InfoLessonBean getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Groups the filter lists that come with the course page.
     */
    public static class InfoLessonBean {
        /** The course types, each with its own subjects. */
        private List<FeileiOneBean> fenlei_one;
        /** The stages (学段). */
        private List<XueDuanBean> xueduan;

        public List<FeileiOneBean> getFenlei_one() {
            return fenlei_one;
        }

        public List<XueDuanBean> getXueduan() {
            return xueduan;
        }

        /**
         * One course type; its fenlei_two list holds the subjects offered under it.
         */
        public static class FeileiOneBean {
            private String id;
            private String name;
            private List<FeileitwoBean> fenlei_two;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<FeileitwoBean> getFenlei_two() {
                return fenlei_two;
            }

            /**
             * One subject within a course type: an id and a display name.
             */
            public static class FeileitwoBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * One stage: an id and a display name.
         */
        public static class XueDuanBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * One course on the page; price, student counts and start time all arrive as text.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String type;
        private String price;
        private String new_startTime;
        private String studentNum;
        private String maxStudentNum;
        private String largePicture;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getNew_startTime() {
            return new_startTime;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public String getMaxStudentNum() {
            return maxStudentNum;
        }

        public String getLargePicture() {
            return largePicture;
        }
    }
}
