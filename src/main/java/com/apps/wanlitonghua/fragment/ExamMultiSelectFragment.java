/*
 * Shows a choice or uncertain-choice question as a checkbox list and keeps the stored answer in
 * step with the current ticks; showAnalysis then prints the correct and the given answer as
 * letters above the plain-text analysis.
 */
package com.apps.wanlitonghua.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.custom.CheckBoxListView;
import com.apps.wanlitonghua.util.Tools;

import java.util.List;

/**
 * 多选题与不定项选择题：勾选的各项记为一个答案，一项不选为未作答
 */
public class ExamMultiSelectFragment extends ExamBaseFragment {
    CheckBoxListView mCheckboxExamList;
    TextView mTxtAnalysis;
    LinearLayout mLlAnalysis;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_multi_select;
    }

    @Override
    protected void showQuestion() {
        mCheckboxExamList.setItems(question.getChoices(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Fires on every tick change and rebuilds the answer from all checked indexes, so
                // ticking the second and fourth options stores "1,3", and clearing the last tick
                // stores "99".
                List<Integer> checked = mCheckboxExamList.getCheckedIndexes();
                answer(checked.isEmpty() ? "99" : join(checked));
            }
        });
    }

    @Override
    public void showAnalysis() {
        mLlAnalysis.setVisibility(View.VISIBLE);
        // Both comma strings become letters, so a stored "1,3" shows as "BD" and "99" as 未作答.
        mTxtAnalysis.setText("正确答案：" + letters(rightAnswer()) + "\n你的答案：" + letters(myAnswer())
                + "\n" + Tools.delHTMLTag(question.getAnalysis()));
    }
}
