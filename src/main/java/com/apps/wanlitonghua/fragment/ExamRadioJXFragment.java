/*
 * Read-only analysis page: it takes the given answer from the question itself, checks that option,
 * disables the list and shows the analysis at once.
 */
package com.apps.wanlitonghua.fragment;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.util.Tools;

/**
 * 解析页 (错题解析、全部解析)：选项只读并选中我的答案，直接显示答案与解析
 */
public class ExamRadioJXFragment extends ExamRadioFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_radio_jx;
    }

    @Override
    protected void showQuestion() {
        mRadioGroup.setItems(question.getChoices());
        // Only a single non-empty index is pre-checked; an empty answer or one such as "0,2"
        // leaves every option unchecked.
        if (!"".equals(myAnswer()) && !myAnswer().contains(",")) {
            mRadioGroup.setCheckedIndex(Tools.isIntNull(myAnswer()));
        }
        // No change listener is attached here, so answer() is never called and Singleton is left
        // untouched.
        mRadioGroup.setItemsEnabled(false);
        showAnalysis();
    }

    @Override
    protected String myAnswer() {
        // A null myanswer becomes "", which letters shows as 未作答.
        return question.getMyanswer() == null ? "" : question.getMyanswer();
    }
}
