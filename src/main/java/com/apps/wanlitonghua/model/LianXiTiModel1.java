/*
 * Read-only mirror of LianXiTiModel for the same reply: the same summary fields, attempt record
 * and per-question results, all Strings, each with a getter and none with a setter. Its question
 * result has no answer field, so a reply's answer has nowhere to go in this model.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * tiku/finish 的另一种回复形式：每题的 answer 不按列表读取，交由 SubjectResultActivity 转成 LianXiTiModel
 */
public class LianXiTiModel1 {

    /**
     * Text, like LianXiTiModel's success, so it can be copied over unchanged.
     */
    private String success;
    private String usedtime;
    private String zhengquelv;
    private String zhengqueshu;
    private String zongshu;
    private ResultsBean results;
    private List<TestResultsBean> testResults;

    public String getSuccess() {
        return success;
    }

    /**
     * Readable here, whereas LianXiTiModel only has a setter for usedtime.
     */
    public String getUsedtime() {
        return usedtime;
    }

    public String getZhengquelv() {
        return zhengquelv;
    }

    public String getZhengqueshu() {
        return zhengqueshu;
    }

    public String getZongshu() {
        return zongshu;
    }

    /**
     * The attempt record; every one of its fields has a getter.
     */
    public ResultsBean getResults() {
        return results;
    }

    public List<TestResultsBean> getTestResults() {
        return testResults;
    }

    /**
     * Same fourteen fields as LianXiTiModel.ResultsBean, each with a getter.
     */
    public static class ResultsBean {
        private String active;
        private String beginTime;
        private String categoryId;
        private String checkedTime;
        private String checkTeacherId;
        private String id;
        private String limitedTime;
        private String objectiveScore;
        private String userId;
        private String testId;
        private String status;
        private String target;
        private String score;
        private String updateTime;

        public String getActive() {
            return active;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCheckedTime() {
            return checkedTime;
        }

        public String getCheckTeacherId() {
            return checkTeacherId;
        }

        public String getId() {
            return id;
        }

        public String getLimitedTime() {
            return limitedTime;
        }

        public String getObjectiveScore() {
            return objectiveScore;
        }

        public String getUserId() {
            return userId;
        }

        public String getTestId() {
            return testId;
        }

        public String getStatus() {
            return status;
        }

        public String getTarget() {
            return target;
        }

        public String getScore() {
            return score;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * Same fields as LianXiTiModel.TestResultsBean except answer, each exposed by a getter.
     */
    public static class TestResultsBean {
        private String id;
        private String itemId;
        private String pId;
        private String questionId;
        private String testId;
        private String userId;
        private String question_category;
        private String rightan;
        private String score;
        private String status;
        private String teacherSay;

        public String getId() {
            return id;
        }

        public String getItemId() {
            return itemId;
        }

        public String getPId() {
            return pId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getTestId() {
            return testId;
        }

        public String getUserId() {
            return userId;
        }

        public String getQuestion_category() {
            return question_category;
        }

        /**
         * rightan stays a String here, as in LianXiTiModel, with no parsing.
         */
        public String getRightan() {
            return rightan;
        }

        public String getScore() {
            return score;
        }

        public String getStatus() {
            return status;
        }

        public String getTeacherSay() {
            return teacherSay;
        }
    }
}
