package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * Reply of my/courses/lessons/list: the lessons of a bought course.
 */
public class MyLessonListModel {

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
        private List<TeachersBean> teachers;
        /** The state label of the lesson, e.g. "直播中". */
        private String tbutton;
        private String roomId;
        private String startTime;
        private String endTime;
        /** The courseware PDF; "" when the lesson has none. */
        private String kjdownurl;
        /** "live" while the lesson is a live class. */
        private String andtype;
        /** "1" once the lesson's video is cached. */
        private String isDownload;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public String getTbutton() {
            return tbutton;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getKjdownurl() {
            return kjdownurl;
        }

        public String getAndtype() {
            return andtype;
        }

        public String getIsDownload() {
            return isDownload;
        }

        public void setIsDownload(String isDownload) {
            this.isDownload = isDownload;
        }

        public static class TeachersBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
