package com.apps.wanlitonghua.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 直播判断题：答案 1 为正确，2 为错误
 */
public class JudgetAnswerDialog extends Dialog {
    @BindView(R.id.ib_answer_title)
    TextView mIbAnswerTitle;
    @BindView(R.id.ib_answer_close)
    ImageButton mIbAnswerClose;
    @BindView(R.id.ib_answer_correct)
    ImageButton mIbAnswerCorrect;
    @BindView(R.id.ib_answer_error)
    ImageButton mIbAnswerError;
    @BindView(R.id.rl_answer_list)
    RelativeLayout mRlAnswerList;
    @BindView(R.id.tv_disp)
    TextView mTvDisp;
    @BindView(R.id.rl_cotent)
    RelativeLayout mRlCotent;
    @BindView(R.id.rl_answer_submit)
    RelativeLayout mRlAnswerSubmit;

    private final ChooseAnswerDialog.OnAnswerListener listener;
    private int answer = 0;

    public JudgetAnswerDialog(Context context, ChooseAnswerDialog.OnAnswerListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_judget_answer);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ib_answer_close, R.id.ib_answer_correct, R.id.ib_answer_error, R.id.rl_answer_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_answer_close:
                dismiss();
                break;
            case R.id.ib_answer_correct:
            case R.id.ib_answer_error:
                answer = view.getId() == R.id.ib_answer_correct ? 1 : 2;
                mIbAnswerCorrect.setSelected(answer == 1);
                mIbAnswerError.setSelected(answer == 2);
                mTvDisp.setText(answer == 1 ? R.string.sdk_answer_correct : R.string.sdk_answer_error);
                break;
            case R.id.rl_answer_submit:
                if (answer == 0) {
                    mTvDisp.setText(R.string.sdk_answer_choose_first);
                } else {
                    listener.onAnswer(answer);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
}
