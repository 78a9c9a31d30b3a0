/*
 * Holds the practice submit result: summary figures, the record of this attempt and a list of
 * per-question results, all as Strings. Every field has a setter, so the object can be filled
 * field by field from LianXiTiModel1. Only some values can be read back: the success flag, the
 * three summary figures, results with its category and id, and each question result's status.
 */
package com.apps.wanlitonghua.model;

import java.util.List;

/**
 * 练习交卷结果 (tiku/finish)：正确率、正确数、总题数、本次记录与每题结果
 */
public class LianXiTiModel {

    /**
     * A String here, unlike the int success flag of BookDetailModel or BookModel.
     */
    private String success;
    /**
     * Settable but without a getter here; LianXiTiModel1 is the class that exposes it.
     */
    private String usedtime;
    /**
     * zhengquelv, zhengqueshu and zongshu are all text, so a figure such as 8 correct of 10 must
     * be parsed from "8" and "10" before any arithmetic.
     */
    private String zhengquelv;
    private String zhengqueshu;
    private String zongshu;
    /**
     * Holds the attempt record; see ResultsBean for which of its values can be read.
     */
    private ResultsBean results;
    private List<TestResultsBean> testResults;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setUsedtime(String usedtime) {
        this.usedtime = usedtime;
    }

    public String getZhengquelv() {
        return zhengquelv;
    }

    public void setZhengquelv(String zhengquelv) {
        this.zhengquelv = zhengquelv;
    }

    public String getZhengqueshu() {
        return zhengqueshu;
    }

    public void setZhengqueshu(String zhengqueshu) {
        this.zhengqueshu = zhengqueshu;
    }

    public String getZongshu() {
        return zongshu;
    }

    public void setZongshu(String zongshu) {
        this.zongshu = zongshu;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public List<TestResultsBean> getTestResults() {
        return testResults;
    }

    public void setTestResults(List<TestResultsBean> testResults) {
        this.testResults = testResults;
    }

    /**
     * Record of this attempt; of its fourteen fields only categoryId and id can be read back.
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

        public void setActive(String active) {
            this.active = active;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        /**
         * One of the two readable fields of this record; the other is id.
         */
        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCheckedTime(String checkedTime) {
            this.checkedTime = checkedTime;
        }

        public void setCheckTeacherId(String checkTeacherId) {
            this.checkTeacherId = checkTeacherId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimitedTime(String limitedTime) {
            this.limitedTime = limitedTime;
        }

        public void setObjectiveScore(String objectiveScore) {
            this.objectiveScore = objectiveScore;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * One question's result; status is its only readable value, and it alone carries answer, which
     * LianXiTiModel1's question result lacks.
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
        /**
         * The given answer as a list of Strings, unlike the single String fields beside it.
         */
        private List<String> answer;

        public void setId(String id) {
            this.id = id;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setQuestion_category(String question_category) {
            this.question_category = question_category;
        }

        public void setRightan(String rightan) {
            this.rightan = rightan;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * The only getter in this bean, so status is all a caller can read per question.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTeacherSay(String teacherSay) {
            this.teacherSay = teacherSay;
        }

        public void setAnswer(List<String> answer) {
            this.answer = answer;
        }
    }
}
