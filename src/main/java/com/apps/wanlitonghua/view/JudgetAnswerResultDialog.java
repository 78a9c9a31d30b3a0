/*
 * True/false results: marks the side the voter picked and shows bars for key A (correct) and key B
 * (wrong). Each incoming result updates the refresh headcount at once. The bars only redraw while
 * the answer-number text is still empty, or when refresh is tapped.
 */
package com.apps.wanlitonghua.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 判断题结果：我的答案，正确（A）和错误（B）的票数比例；刷新显示最新结果
 */
public class JudgetAnswerResultDialog extends AnswerResultDialog {
    @BindView(R.id.ib_answer_correct)
    ImageButton mIbAnswerCorrect;
    @BindView(R.id.iv_answer_correct_choosed)
    ImageView mIvAnswerCorrectChoosed;
    @BindView(R.id.rl_answer_correct)
    RelativeLayout mRlAnswerCorrect;
    @BindView(R.id.ib_answer_error)
    ImageButton mIbAnswerError;
    @BindView(R.id.iv_answer_error_choosed)
    ImageView mIvAnswerErrorChoosed;
    @BindView(R.id.rl_answer_list)
    RelativeLayout mRlAnswerList;
    @BindView(R.id.prb_result_currect)
    ProgressResultBar mPrbResultCurrect;
    @BindView(R.id.prb_result_error)
    ProgressResultBar mPrbResultError;
    @BindView(R.id.tv_answer_number)
    TextView mTvAnswerNumber;

    public JudgetAnswerResultDialog(Context context, int myAnswer) {
        super(context, myAnswer, R.layout.dialog_judget_answer_result);
    }

    @Override
    protected void showMyAnswer() {
        // myAnswer 1 shows the correct mark, 2 the wrong mark, and 0 neither.
        mIvAnswerCorrectChoosed.setVisibility(myAnswer == 1 ? View.VISIBLE : View.INVISIBLE);
        mIvAnswerErrorChoosed.setVisibility(myAnswer == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /** 新的结果：人数立即更新，比例在刷新时更新 */
    @Override
    public void setResult(JSONObject result) {
        this.result = result;
        // This field is bound only in onCreate, so a result arriving earlier is just stored and
        // replayed later.
        if (mTvRefreshAnswerNumber != null) {
            mTvRefreshAnswerNumber.setText(getContext().getString(R.string.sdk_answer_number, total(result)));
            // Bars are drawn only while this text is still empty; once showResult has filled it,
            // later results wait for the refresh button.
            if (mTvAnswerNumber.getText().length() == 0) {
                showResult();
            }
        }
    }

    private void showResult() {
        // With {"A":7,"B":3} the bars read 7 of 10 and 3 of 10.
        long total = total(result);
        mPrbResultCurrect.setResult(result.optLong("A"), total);
        mPrbResultError.setResult(result.optLong("B"), total);
        mTvAnswerNumber.setText(getContext().getString(R.string.sdk_answer_number, total));
    }

    @OnClick({R.id.ib_answer_close, R.id.ib_answer_refresh})
    public void onClick(View view) {
        if (view.getId() == R.id.ib_answer_close) {
            dismiss();
        } else {
            // The only other bound click is the refresh button.
            showResult();
        }
    }
}
