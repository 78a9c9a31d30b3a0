/*
 * Binds the many views of a JudgetAnswerResultDialog, including two ProgressResultBar widgets, and
 * connects only the close and refresh buttons to the dialog's onClick method. The correct and
 * error buttons are bound as plain fields and receive no listener from this binding. Construction
 * fills every field in layout order, and unbind reverses the work: it nulls all seventeen fields,
 * then detaches the two stored listeners. A second unbind throws.
 */
package com.apps.wanlitonghua.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class JudgetAnswerResultDialog_ViewBinding implements Unbinder {
    private JudgetAnswerResultDialog target;

    /**
     * Both views are stored only so unbind can detach their listeners. The other bound views get
     * no listener and need no cleanup.
     */
    private View closeView;
    private View refreshView;

    @UiThread
    public JudgetAnswerResultDialog_ViewBinding(JudgetAnswerResultDialog target) {
        // The decor view is the root of the dialog's window, so every id below must be found
        // somewhere under the content set on that window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JudgetAnswerResultDialog_ViewBinding(final JudgetAnswerResultDialog target, View source) {
        this.target = target;

        target.mIbAnswerTitle = Utils.findRequiredViewAsType(source, R.id.ib_answer_title, "field 'mIbAnswerTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ib_answer_close, "field 'mIbAnswerClose' and method 'onClick'");
        target.mIbAnswerClose = Utils.castView(view, R.id.ib_answer_close, "field 'mIbAnswerClose'", ImageButton.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These ids also get click listeners in JudgetAnswerDialog, but here they are looked up by
        // type only. The same ids can therefore appear in both layouts without sharing a handler.
        target.mIbAnswerCorrect = Utils.findRequiredViewAsType(source, R.id.ib_answer_correct, "field 'mIbAnswerCorrect'", ImageButton.class);
        target.mIvAnswerCorrectChoosed = Utils.findRequiredViewAsType(source, R.id.iv_answer_correct_choosed, "field 'mIvAnswerCorrectChoosed'", ImageView.class);
        target.mRlAnswerCorrect = Utils.findRequiredViewAsType(source, R.id.rl_answer_correct, "field 'mRlAnswerCorrect'", RelativeLayout.class);
        target.mIbAnswerError = Utils.findRequiredViewAsType(source, R.id.ib_answer_error, "field 'mIbAnswerError'", ImageButton.class);
        target.mIvAnswerErrorChoosed = Utils.findRequiredViewAsType(source, R.id.iv_answer_error_choosed, "field 'mIvAnswerErrorChoosed'", ImageView.class);
        target.mRlAnswerList = Utils.findRequiredViewAsType(source, R.id.rl_answer_list, "field 'mRlAnswerList'", RelativeLayout.class);
        // The layout must use ProgressResultBar for both ids, or the typed lookup fails when the
        // dialog is bound.
        target.mPrbResultCurrect = Utils.findRequiredViewAsType(source, R.id.prb_result_currect, "field 'mPrbResultCurrect'", ProgressResultBar.class);
        target.mPrbResultError = Utils.findRequiredViewAsType(source, R.id.prb_result_error, "field 'mPrbResultError'", ProgressResultBar.class);
        target.mRlCotent = Utils.findRequiredViewAsType(source, R.id.rl_cotent, "field 'mRlCotent'", RelativeLayout.class);
        target.mTvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'mTvAnswerNumber'", TextView.class);
        target.mTvRefreshAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_refresh_answer_number, "field 'mTvRefreshAnswerNumber'", TextView.class);
        // The refresh button is the second and last view given a listener. Like close, its clicks
        // reach onClick with the button as the argument, and the dialog tells the two apart.
        view = Utils.findRequiredView(source, R.id.ib_answer_refresh, "field 'mIbAnswerRefresh' and method 'onClick'");
        target.mIbAnswerRefresh = Utils.castView(view, R.id.ib_answer_refresh, "field 'mIbAnswerRefresh'", ImageButton.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlAnswerRefresh = Utils.findRequiredViewAsType(source, R.id.rl_answer_refresh, "field 'mRlAnswerRefresh'", RelativeLayout.class);
        target.mTvAnswerEnd = Utils.findRequiredViewAsType(source, R.id.tv_answer_end, "field 'mTvAnswerEnd'", TextView.class);
        target.mRlAnswerRefreshResult = Utils.findRequiredViewAsType(source, R.id.rl_answer_refresh_result, "field 'mRlAnswerRefreshResult'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JudgetAnswerResultDialog target = this.target;
        // A null target means unbind already ran. The exception keeps the listener cleanup below
        // from reaching the already-nulled closeView and refreshView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbAnswerTitle = null;
        target.mIbAnswerClose = null;
        target.mIbAnswerCorrect = null;
        target.mIvAnswerCorrectChoosed = null;
        target.mRlAnswerCorrect = null;
        target.mIbAnswerError = null;
        target.mIvAnswerErrorChoosed = null;
        target.mRlAnswerList = null;
        target.mPrbResultCurrect = null;
        target.mPrbResultError = null;
        target.mRlCotent = null;
        target.mTvAnswerNumber = null;
        target.mTvRefreshAnswerNumber = null;
        target.mIbAnswerRefresh = null;
        target.mRlAnswerRefresh = null;
        target.mTvAnswerEnd = null;
        target.mRlAnswerRefreshResult = null;

        closeView.setOnClickListener(null);
        closeView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
