/*
 * Shows a single-choice or true/false question as a radio list that stores the chosen index at
 * once. showAnalysis compares that stored string with the joined correct answer to show the
 * correct or the wrong marker, then fills in the server's answer count and error rate and loads
 * the HTML analysis into a WebView. ExamRadioJXFragment reuses this analysis for its read-only
 * pages.
 */
package com.apps.wanlitonghua.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.custom.RadioGroupListView;
import com.apps.wanlitonghua.util.Tools;

/**
 * 单选题与判断题：选中一项即记下答案
 */
public class ExamRadioFragment extends ExamBaseFragment {
    RelativeLayout mRelativeLayoutTitle;
    View mViewPlace;
    TextView mTxtAnalysis;
    LinearLayout mLlAnalysis;
    RadioGroupListView mRadioGroup;
    TextView zhengquedaan;
    TextView zuodabenti;
    TextView huidazhengque;
    TextView huidacuowu;
    TextView delivercompanyname;
    TextView beidati;
    TextView cuowulv;
    TextView yixuanxiang;
    WebView jiexi;
    LinearLayout jiexiContainer;
    ScrollView scrollViewRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_radio;
    }

    @Override
    protected void showQuestion() {
        mRadioGroup.setItems(question.getChoices());
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores the checked index as text, so the third option gives "2", the same format
                // rightAnswer produces.
                answer(mRadioGroup.getCheckedIndex() + "");
            }
        });
    }

    @Override
    public void showAnalysis() {
        String mine = myAnswer();
        mLlAnalysis.setVisibility(View.VISIBLE);
        zhengquedaan.setText("正确答案：" + letters(rightAnswer()));
        yixuanxiang.setText("你的答案：" + letters(mine));
        // An answer counts as given unless it is null, "" or "99"; when none is given both markers
        // stay hidden.
        boolean answered = !"未作答".equals(letters(mine));
        // Plain string comparison: with correct answer "1", a stored "1" shows huidazhengque and a
        // stored "0" shows huidacuowu.
        huidazhengque.setVisibility(answered && rightAnswer().equals(mine) ? View.VISIBLE : View.GONE);
        huidacuowu.setVisibility(answered && !rightAnswer().equals(mine) ? View.VISIBLE : View.GONE);
        beidati.setText("本题被作答" + Tools.isIntNull(question.getCount()) + "次");
        cuowulv.setText("错误率" + Tools.isNull(question.getWrate()));
        // The analysis string is handed to the WebView as HTML data in UTF-8 rather than as plain
        // text.
        jiexi.loadDataWithBaseURL(null, Tools.isNull(question.getAnalysis()), "text/html", "utf-8", null);
    }
}
