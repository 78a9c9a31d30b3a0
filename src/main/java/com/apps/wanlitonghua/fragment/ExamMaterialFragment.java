/*
 * Shows a question with no options to tick, so nothing is recorded here, and showAnalysis reveals
 * the reference answer together with the analysis.
 */
package com.apps.wanlitonghua.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.util.Tools;

/**
 * 材料题、问答题、填空题：不支持在线作答 (答案留作 "99")，可查看参考答案与解析
 */
public class ExamMaterialFragment extends ExamBaseFragment {
    RelativeLayout rlExamTitle;
    TextView daana;
    LinearLayout jiexiyixia;
    TextView buzhichi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_material;
    }

    @Override
    protected void showQuestion() {
    }

    @Override
    public void showAnalysis() {
        jiexiyixia.setVisibility(View.VISIBLE);
        // The reference answer is joined with commas as given, not turned into letters, and HTML
        // tags are stripped from the analysis.
        daana.setText("参考答案：" + join(question.getAnswer()) + "\n" + Tools.delHTMLTag(question.getAnalysis()));
    }
}
