package com.apps.wanlitonghua.ui;

import com.apps.wanlitonghua.activity.SubjectZdActivity;

/**
 * 试卷 (模考、真题)：extra id 为试卷 id，整卷题目，做法与练习相同，交卷后打开练习报告
 */
public class ExamActivity extends SubjectZdActivity {
}
