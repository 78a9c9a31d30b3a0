/*
 * Base for vote result dialogs. It holds the voter's answer and the latest result object, which
 * maps option keys to counts, and leaves the drawing to subclasses. onCreate binds the layout,
 * then calls showMyAnswer and replays setResult with whatever result was stored, so a result
 * delivered before the dialog was shown still appears. total sums the counts for the ratio bars
 * and the headcount.
 */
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

import org.json.JSONObject;

import java.util.Iterator;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 投票结果弹窗的共用部分：我的答案、最新结果 (选项 → 票数)、结束提示；各题型的布局和比例由子类显示
 */
public abstract class AnswerResultDialog extends Dialog {
    @BindView(R.id.ib_answer_title)
    TextView mIbAnswerTitle;
    @BindView(R.id.ib_answer_close)
    ImageButton mIbAnswerClose;
    @BindView(R.id.rl_cotent)
    RelativeLayout mRlCotent;
    @BindView(R.id.tv_refresh_answer_number)
    TextView mTvRefreshAnswerNumber;
    @BindView(R.id.ib_answer_refresh)
    ImageButton mIbAnswerRefresh;
    @BindView(R.id.rl_answer_refresh)
    RelativeLayout mRlAnswerRefresh;
    @BindView(R.id.tv_answer_end)
    TextView mTvAnswerEnd;
    @BindView(R.id.rl_answer_refresh_result)
    RelativeLayout mRlAnswerRefreshResult;

    protected final int myAnswer;
    /**
     * Starts empty so the replay in onCreate has something to pass when no result has arrived yet.
     */
    protected JSONObject result = new JSONObject();
    private final int layout;

    public AnswerResultDialog(Context context, int myAnswer, int layout) {
        super(context);
        this.myAnswer = myAnswer;
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        ButterKnife.bind(this);
        showMyAnswer();
        setResult(result);
    }

    protected abstract void showMyAnswer();

    public abstract void setResult(JSONObject result);

    public void setEnd() {
        // The guard lets setEnd be called before onCreate; in that case the end hint is not shown
        // later either.
        if (mTvAnswerEnd != null) {
            mTvAnswerEnd.setVisibility(View.VISIBLE);
        }
    }

    static long total(JSONObject result) {
        long total = 0;
        for (Iterator<String> keys = result.keys(); keys.hasNext(); ) {
            // optLong gives 0 for a value that is not a number, so {"A":3,"B":"x"} totals 3.
            total += result.optLong(keys.next());
        }
        return total;
    }
}
