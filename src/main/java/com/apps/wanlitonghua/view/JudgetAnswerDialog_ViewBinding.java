/*
 * Binds a JudgetAnswerDialog's views and routes clicks from four of them (close, correct, error
 * and submit) into the dialog's single onClick method. That method receives the clicked View and
 * must tell the buttons apart itself. Each clickable view is kept in its own field so unbind can
 * detach exactly those listeners after nulling the bound fields. The binding expects the dialog
 * window to already hold the layout, and it may be unbound only once.
 */
package com.apps.wanlitonghua.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class JudgetAnswerDialog_ViewBinding implements Unbinder {
    private JudgetAnswerDialog target;

    /**
     * These four fields hold the clickable views from construction until unbind. Unbind uses them
     * rather than the dialog's own fields, which it has already nulled by then.
     */
    private View closeView;
    private View correctView;
    private View errorView;
    private View submitView;

    @UiThread
    public JudgetAnswerDialog_ViewBinding(JudgetAnswerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JudgetAnswerDialog_ViewBinding(final JudgetAnswerDialog target, View source) {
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
        // The local view variable is reused for each clickable lookup, and its value is copied
        // into the matching field right away. If these blocks are reordered, each copy must stay
        // next to its own lookup.
        view = Utils.findRequiredView(source, R.id.ib_answer_correct, "field 'mIbAnswerCorrect' and method 'onClick'");
        target.mIbAnswerCorrect = Utils.castView(view, R.id.ib_answer_correct, "field 'mIbAnswerCorrect'", ImageButton.class);
        correctView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_answer_error, "field 'mIbAnswerError' and method 'onClick'");
        target.mIbAnswerError = Utils.castView(view, R.id.ib_answer_error, "field 'mIbAnswerError'", ImageButton.class);
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Here the answer list is a RelativeLayout, while ChooseAnswerDialog binds the same id as
        // a LinearLayout. Each dialog's layout must declare that id with its own matching type.
        target.mRlAnswerList = Utils.findRequiredViewAsType(source, R.id.rl_answer_list, "field 'mRlAnswerList'", RelativeLayout.class);
        target.mTvDisp = Utils.findRequiredViewAsType(source, R.id.tv_disp, "field 'mTvDisp'", TextView.class);
        target.mRlCotent = Utils.findRequiredViewAsType(source, R.id.rl_cotent, "field 'mRlCotent'", RelativeLayout.class);
        // The submit area is a RelativeLayout but still gets a click listener. Tapping anywhere in
        // it calls onClick with that layout as the argument.
        view = Utils.findRequiredView(source, R.id.rl_answer_submit, "field 'mRlAnswerSubmit' and method 'onClick'");
        target.mRlAnswerSubmit = Utils.castView(view, R.id.rl_answer_submit, "field 'mRlAnswerSubmit'", RelativeLayout.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JudgetAnswerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbAnswerTitle = null;
        target.mIbAnswerClose = null;
        target.mIbAnswerCorrect = null;
        target.mIbAnswerError = null;
        target.mRlAnswerList = null;
        target.mTvDisp = null;
        target.mRlCotent = null;
        target.mRlAnswerSubmit = null;

        // Each listener is removed before its field is nulled. The reverse order would throw a
        // NullPointerException.
        closeView.setOnClickListener(null);
        closeView = null;
        correctView.setOnClickListener(null);
        correctView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
