/*
 * Multiple-choice results: the voter's option is shown selected, and each bar in the progress list
 * shows the count for its letter key against the total.
 */
package com.apps.wanlitonghua.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.apps.wanlitonghua.R;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 选择题结果：我的答案和各选项（A、B……）的票数比例，结果随投票更新
 */
public class ChooseAnswerResultDialog extends AnswerResultDialog {
    @BindView(R.id.rl_answer_list)
    LinearLayout mRlAnswerList;
    @BindView(R.id.ll_answer_progress_list)
    LinearLayout mLlAnswerProgressList;

    public ChooseAnswerResultDialog(Context context, int myAnswer) {
        super(context, myAnswer, R.layout.dialog_choose_answer_result);
    }

    @Override
    protected void showMyAnswer() {
        for (int i = 0; i < mRlAnswerList.getChildCount(); i++) {
            // myAnswer 0 selects nothing, since no index equals -1.
            mRlAnswerList.getChildAt(i).setSelected(i == myAnswer - 1);
        }
    }

    @Override
    public void setResult(JSONObject result) {
        this.result = result;
        // Null until onCreate binds the views; the stored result is drawn when onCreate replays
        // it.
        if (mLlAnswerProgressList == null) {
            return;
        }
        long total = total(result);
        // Bar i reads key 'A' + i, so {"A":3,"B":1} shows the first two bars at 3 of 4 and 1 of 4;
        // every child must be a ProgressResultBar.
        for (int i = 0; i < mLlAnswerProgressList.getChildCount(); i++) {
            ((ProgressResultBar) mLlAnswerProgressList.getChildAt(i)).setResult(result.optLong(String.valueOf((char) ('A' + i))), total);
        }
        mTvRefreshAnswerNumber.setText(getContext().getString(R.string.sdk_answer_number, total));
    }

    @OnClick(R.id.ib_answer_close)
    public void onlClick(View view) {
        dismiss();
    }
}
