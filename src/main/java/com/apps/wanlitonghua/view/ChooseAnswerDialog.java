package com.apps.wanlitonghua.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 直播选择题：选一个选项后提交，答案 1 为 A、2 为 B ……
 */
public class ChooseAnswerDialog extends Dialog {
    @BindView(R.id.ib_answer_title)
    TextView mIbAnswerTitle;
    @BindView(R.id.ib_answer_close)
    ImageButton mIbAnswerClose;
    @BindView(R.id.rl_answer_list)
    LinearLayout mRlAnswerList;
    @BindView(R.id.tv_disp)
    TextView mTvDisp;
    @BindView(R.id.rl_cotent)
    RelativeLayout mRlCotent;
    @BindView(R.id.rl_answer_submit)
    RelativeLayout mRlAnswerSubmit;

    private final OnAnswerListener listener;
    private int answer = 0;

    public ChooseAnswerDialog(Context context, OnAnswerListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_answer);
        ButterKnife.bind(this);
        for (int i = 0; i < mRlAnswerList.getChildCount(); i++) {
            final int option = i + 1;
            mRlAnswerList.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer = option;
                    for (int j = 0; j < mRlAnswerList.getChildCount(); j++) {
                        mRlAnswerList.getChildAt(j).setSelected(j == option - 1);
                    }
                    mTvDisp.setText(getContext().getString(R.string.sdk_answer_chosen, String.valueOf((char) ('A' + option - 1))));
                }
            });
        }
        mIbAnswerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRlAnswerSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer == 0) {
                    mTvDisp.setText(R.string.sdk_answer_choose_first);
                } else {
                    listener.onAnswer(answer);
                    dismiss();
                }
            }
        });
    }

    public interface OnAnswerListener {
        void onAnswer(int answer);
    }
}
