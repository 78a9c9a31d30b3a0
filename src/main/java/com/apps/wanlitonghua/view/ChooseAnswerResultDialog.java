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

import org.json.JSONObject;

import java.util.Iterator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 选择题结果：我的答案和各选项（A、B……）的票数比例，结果随投票更新
 */
public class ChooseAnswerResultDialog extends Dialog {
    @BindView(R.id.ib_answer_title)
    TextView mIbAnswerTitle;
    @BindView(R.id.ib_answer_close)
    ImageButton mIbAnswerClose;
    @BindView(R.id.rl_answer_list)
    LinearLayout mRlAnswerList;
    @BindView(R.id.ll_answer_progress_list)
    LinearLayout mLlAnswerProgressList;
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

    private final int myAnswer;
    private JSONObject result = new JSONObject();

    public ChooseAnswerResultDialog(Context context, int myAnswer) {
        super(context);
        this.myAnswer = myAnswer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_answer_result);
        ButterKnife.bind(this);
        for (int i = 0; i < mRlAnswerList.getChildCount(); i++) {
            mRlAnswerList.getChildAt(i).setSelected(i == myAnswer - 1);
        }
        setResult(result);
    }

    public void setResult(JSONObject result) {
        this.result = result;
        if (mLlAnswerProgressList == null) {
            return;
        }
        long total = total(result);
        for (int i = 0; i < mLlAnswerProgressList.getChildCount(); i++) {
            ((ProgressResultBar) mLlAnswerProgressList.getChildAt(i)).setResult(result.optLong(String.valueOf((char) ('A' + i))), total);
        }
        mTvRefreshAnswerNumber.setText(getContext().getString(R.string.sdk_answer_number, total));
    }

    public void setEnd() {
        if (mTvAnswerEnd != null) {
            mTvAnswerEnd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ib_answer_close)
    public void onlClick(View view) {
        dismiss();
    }

    static long total(JSONObject result) {
        long total = 0;
        for (Iterator<String> keys = result.keys(); keys.hasNext(); ) {
            total += result.optLong(keys.next());
        }
        return total;
    }
}
