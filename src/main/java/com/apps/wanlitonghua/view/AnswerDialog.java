/*
 * Base for live answer dialogs. Subclasses set answer from their own option views. submit either
 * prompts for a choice or hands the answer to the listener and closes. The layout id passed in by
 * the subclass is inflated in onCreate, and its views are bound there.
 */
package com.apps.wanlitonghua.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.wanlitonghua.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 直播答题弹窗的共用部分：选中的答案 (1 为 A、2 为 B ……，0 为未选)，提交交给 OnAnswerListener
 */
public abstract class AnswerDialog extends Dialog {
    @BindView(R.id.ib_answer_title)
    TextView mIbAnswerTitle;
    @BindView(R.id.ib_answer_close)
    ImageButton mIbAnswerClose;
    @BindView(R.id.tv_disp)
    TextView mTvDisp;
    @BindView(R.id.rl_cotent)
    RelativeLayout mRlCotent;
    @BindView(R.id.rl_answer_submit)
    RelativeLayout mRlAnswerSubmit;

    private final OnAnswerListener listener;
    private final int layout;
    protected int answer = 0;

    public AnswerDialog(Context context, OnAnswerListener listener, int layout) {
        super(context);
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // Bound fields and any subclass @OnClick methods are null or inactive until this runs, so
        // subclasses touch views only after super.onCreate.
        ButterKnife.bind(this);
    }

    protected void submit() {
        // Zero means nothing is chosen yet, so the dialog stays open with a hint.
        if (answer == 0) {
            mTvDisp.setText(R.string.sdk_answer_choose_first);
        } else {
            listener.onAnswer(answer);
            dismiss();
        }
    }

    public interface OnAnswerListener {
        void onAnswer(int answer);
    }
}
