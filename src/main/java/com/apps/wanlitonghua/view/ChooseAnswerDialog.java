/*
 * Multiple-choice answer dialog. Each child of the option list becomes one clickable option,
 * numbered from 1 in child order. Tapping one marks it alone as selected and shows its letter.
 * Close dismisses, and submit goes through the base check.
 */
package com.apps.wanlitonghua.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.apps.wanlitonghua.R;

import butterknife.BindView;

/**
 * 直播选择题：选一个选项后提交，答案 1 为 A、2 为 B ……
 */
public class ChooseAnswerDialog extends AnswerDialog {
    @BindView(R.id.rl_answer_list)
    LinearLayout mRlAnswerList;

    public ChooseAnswerDialog(Context context, OnAnswerListener listener) {
        super(context, listener, R.layout.dialog_choose_answer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the list is bound there.
        for (int i = 0; i < mRlAnswerList.getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own number.
            final int option = i + 1;
            mRlAnswerList.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer = option;
                    for (int j = 0; j < mRlAnswerList.getChildCount(); j++) {
                        // Only the tapped child is selected; e.g. option 3 selects child index 2.
                        mRlAnswerList.getChildAt(j).setSelected(j == option - 1);
                    }
                    // The letter comes from the number: option 3 gives 'A' + 2, which is C.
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
                submit();
            }
        });
    }
}
