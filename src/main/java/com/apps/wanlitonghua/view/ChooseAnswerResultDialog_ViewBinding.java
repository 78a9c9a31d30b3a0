/*
 * Fills the view fields of a ChooseAnswerResultDialog from its window and wires the close button
 * to the dialog's onlClick handler through a debouncing listener. The constructor runs the lookups
 * in order and keeps the close button's view in closeView, so unbind can later detach its
 * listener. Unbind then nulls every bound field. A binding is single-use: once it is unbound,
 * calling unbind again throws.
 */
package com.apps.wanlitonghua.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class ChooseAnswerResultDialog_ViewBinding implements Unbinder {
    private ChooseAnswerResultDialog target;

    /**
     * Kept only so unbind can remove the click listener, which holds a reference to the dialog.
     */
    private View closeView;

    @UiThread
    public ChooseAnswerResultDialog_ViewBinding(ChooseAnswerResultDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAnswerResultDialog_ViewBinding(final ChooseAnswerResultDialog target, View source) {
        this.target = target;

        target.mIbAnswerTitle = Utils.findRequiredViewAsType(source, R.id.ib_answer_title, "field 'mIbAnswerTitle'", TextView.class);
        // The close button is fetched as a plain View first because the same object both fills
        // mIbAnswerClose and receives the listener. The message names both uses for the error
        // raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.ib_answer_close, "field 'mIbAnswerClose' and method 'onlClick'");
        target.mIbAnswerClose = Utils.castView(view, R.id.ib_answer_close, "field 'mIbAnswerClose'", ImageButton.class);
        closeView = view;
        // The debouncing listener ignores further clicks until it re-enables after the current one
        // is handled, so a fast double tap reaches onlClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlClick(p0);
            }
        });
        target.mRlAnswerList = Utils.findRequiredViewAsType(source, R.id.rl_answer_list, "field 'mRlAnswerList'", LinearLayout.class);
        target.mLlAnswerProgressList = Utils.findRequiredViewAsType(source, R.id.ll_answer_progress_list, "field 'mLlAnswerProgressList'", LinearLayout.class);
        target.mRlCotent = Utils.findRequiredViewAsType(source, R.id.rl_cotent, "field 'mRlCotent'", RelativeLayout.class);
        target.mTvRefreshAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_refresh_answer_number, "field 'mTvRefreshAnswerNumber'", TextView.class);
        target.mIbAnswerRefresh = Utils.findRequiredViewAsType(source, R.id.ib_answer_refresh, "field 'mIbAnswerRefresh'", ImageButton.class);
        target.mRlAnswerRefresh = Utils.findRequiredViewAsType(source, R.id.rl_answer_refresh, "field 'mRlAnswerRefresh'", RelativeLayout.class);
        target.mTvAnswerEnd = Utils.findRequiredViewAsType(source, R.id.tv_answer_end, "field 'mTvAnswerEnd'", TextView.class);
        target.mRlAnswerRefreshResult = Utils.findRequiredViewAsType(source, R.id.rl_answer_refresh_result, "field 'mRlAnswerRefreshResult'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAnswerResultDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbAnswerTitle = null;
        target.mIbAnswerClose = null;
        target.mRlAnswerList = null;
        target.mLlAnswerProgressList = null;
        target.mRlCotent = null;
        target.mTvRefreshAnswerNumber = null;
        target.mIbAnswerRefresh = null;
        target.mRlAnswerRefresh = null;
        target.mTvAnswerEnd = null;
        target.mRlAnswerRefreshResult = null;

        // Removing the listener breaks the path from the close button back to the dialog, which
        // the anonymous listener captured as target.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
