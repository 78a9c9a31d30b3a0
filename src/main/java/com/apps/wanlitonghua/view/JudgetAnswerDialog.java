/*
 * True/false answer dialog: the two buttons set answer to 1 or 2 and show the matching hint, and
 * submit sends it through the base check. All clicks go through one method, which ButterKnife
 * wires up when the base onCreate binds the view.
 */
package com.apps.wanlitonghua.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.apps.wanlitonghua.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 直播判断题：答案 1 为正确，2 为错误
 */
public class JudgetAnswerDialog extends AnswerDialog {
    @BindView(R.id.ib_answer_correct)
    ImageButton mIbAnswerCorrect;
    @BindView(R.id.ib_answer_error)
    ImageButton mIbAnswerError;
    @BindView(R.id.rl_answer_list)
    RelativeLayout mRlAnswerList;

    public JudgetAnswerDialog(Context context, OnAnswerListener listener) {
        super(context, listener, R.layout.dialog_judget_answer);
    }

    @OnClick({R.id.ib_answer_close, R.id.ib_answer_correct, R.id.ib_answer_error, R.id.rl_answer_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_answer_close:
                dismiss();
                break;
            case R.id.ib_answer_correct:
            case R.id.ib_answer_error:
                // Both buttons land here, and the view id alone decides between 1 and 2.
                answer = view.getId() == R.id.ib_answer_correct ? 1 : 2;
                // The selection state of the two buttons always mirrors answer, so only one looks
                // pressed.
                mIbAnswerCorrect.setSelected(answer == 1);
                mIbAnswerError.setSelected(answer == 2);
                mTvDisp.setText(answer == 1 ? R.string.sdk_answer_correct : R.string.sdk_answer_error);
                break;
            case R.id.rl_answer_submit:
                submit();
                break;
            default:
                break;
        }
    }
}
