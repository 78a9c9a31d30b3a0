/*
 * Holds the course detail reply. The course and its lesson list sit under data, the trial lessons
 * under shixue, and four StateBean entries describe the buy button. Each state carries an ifX flag
 * and the label to show, so the label arrives together with the state that is on. Trial lessons
 * use LessonBeanX, which adds nothing to LessonBean, so code that reads a LessonBean works on both
 * lists. All values stay strings, exactly as sent.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * Reply of course/info: the course and its lessons, the trial lessons (shixue), and the state of the
 * buy button: yimai (bought), tingshou (sale stopped), baoman (full), mianfei (free); each state is on
 * when its ifX is "1".
 */
public class SubjectDetailModel {

    private int success;
    private DataBean data;
    private ShixueBean shixue;
    /**
     * These four states share one type, and the class comment gives their meanings. Nothing in
     * this class stops more than one of them from being on, and nothing here ranks them.
     */
    private StateBean yimai;
    private StateBean tingshou;
    private StateBean baoman;
    private StateBean mianfei;

    public int getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public ShixueBean getShixue() {
        return shixue;
    }

    public StateBean getYimai() {
        return yimai;
    }

    public StateBean getTingshou() {
        return tingshou;
    }

    public StateBean getBaoman() {
        return baoman;
    }

    public StateBean getMianfei() {
        return mianfei;
    }

    public static class DataBean {
        /**
         * The course sits one level below data, so a read goes getData().getCourse().
         */
        private CourseBean course;
        private List<LessonBean> lesson;

        public CourseBean getCourse() {
            return course;
        }

        public List<LessonBean> getLesson() {
            return lesson;
        }

        public static class CourseBean {
            private String id;
            private String title;
            /** "normal" for a recorded or text course, otherwise a live course. */
            private String type;
            /**
             * The start and end times are kept as the reply's strings, and no format is fixed
             * here.
             */
            private String new_startTime;
            private String new_endTime;
            private String price;
            /**
             * The enrolled and maximum counts are text. The full state arrives separately in
             * baoman.
             */
            private String studentNum;
            private String maxStudentNum;
            /**
             * This is the end of sales as text. The stopped-sale state arrives separately in
             * tingshou.
             */
            private String new_endShopTime;
            private String about;
            private String question;
            /**
             * The icon and description used when the course is shared, kept apart from title and
             * largePicture.
             */
            private String share_icon;
            private String share_desc;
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

            public String getNew_startTime() {
                return new_startTime;
            }

            public String getNew_endTime() {
                return new_endTime;
            }

            public String getPrice() {
                return price;
            }

            public String getStudentNum() {
                return studentNum;
            }

            public String getMaxStudentNum() {
                return maxStudentNum;
            }

            public String getNew_endShopTime() {
                return new_endShopTime;
            }

            public String getAbout() {
                return about;
            }

            public String getQuestion() {
                return question;
            }

            public String getShare_icon() {
                return share_icon;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public String getLargePicture() {
                return largePicture;
            }
        }

        public static class LessonBean {
            private String id;
            private String title;
            /**
             * Read together with type, which marks a lesson as live.
             */
            private String roomId;
            /** "live" for a live lesson. */
            private String type;
            private String new_startTime;
            private String new_endTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getType() {
                return type;
            }

            public String getNew_startTime() {
                return new_startTime;
            }

            public String getNew_endTime() {
                return new_endTime;
            }
        }
    }

    public static class ShixueBean {
        /**
         * The flag is text. Compare it with equals("1"), because == on strings checks identity and
         * can miss a "1" that came from parsing.
         */
        private String ifX;
        private List<LessonBeanX> lesson;

        public String getIfX() {
            return ifX;
        }

        public List<LessonBeanX> getLesson() {
            return lesson;
        }

        /** The same lesson fields as the course's own list. */
        public static class LessonBeanX extends DataBean.LessonBean {
        }
    }

    /**
     * One state of the buy button: ifX says whether the state is on, and button holds its label.
     * yimai, tingshou, baoman and mianfei all use this type.
     */
    public static class StateBean {
        /**
         * Compare this with equals("1") as well, not with ==.
         */
        private String ifX;
        /** The label of the buy button in this state. */
        private String button;

        public String getIfX() {
            return ifX;
        }

        public String getButton() {
            return button;
        }
    }
}
