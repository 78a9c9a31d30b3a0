package com.apps.wanlitonghua.activity;

/**
 * 题库练习：一个分类的全部题目 (LianXiActivity 的 "全部题目")，做题方式同 SubjectZdActivity
 */
public class SubjectZdTkuActivity extends SubjectZdActivity {

    @Override
    protected String getType() {
        return "1";
    }
}
