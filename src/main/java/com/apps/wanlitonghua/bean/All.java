package com.apps.wanlitonghua.bean;

/**
 * Plain holder for three String fields, do_count, wrong_rate and easy_wrong, each with a getter
 * and setter and no checks or conversion; each reads null until set.
 */
public class All {
    private String do_count;
    private String wrong_rate;
    private String easy_wrong;

    public String getDo_count() {
        return do_count;
    }

    public void setDo_count(String do_count) {
        this.do_count = do_count;
    }

    public String getWrong_rate() {
        return wrong_rate;
    }

    public void setWrong_rate(String wrong_rate) {
        this.wrong_rate = wrong_rate;
    }

    public String getEasy_wrong() {
        return easy_wrong;
    }

    public void setEasy_wrong(String easy_wrong) {
        this.easy_wrong = easy_wrong;
    }
}
