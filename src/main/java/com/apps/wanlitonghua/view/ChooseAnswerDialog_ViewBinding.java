/*
 * Looks up six views of a ChooseAnswerDialog by resource id and stores them in the dialog's
 * fields, then clears those fields again on unbind. The one-argument constructor searches the
 * dialog window's decor view, so the dialog's layout must already be set on that window before
 * binding. Each binding can be unbound only once.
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
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class ChooseAnswerDialog_ViewBinding implements Unbinder {
    private ChooseAnswerDialog target;

    @UiThread
    public ChooseAnswerDialog_ViewBinding(ChooseAnswerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseAnswerDialog_ViewBinding(ChooseAnswerDialog target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // source tree or the view is not of the given class. The layout and the field types must
        // therefore agree.
        target.mIbAnswerTitle = Utils.findRequiredViewAsType(source, R.id.ib_answer_title, "field 'mIbAnswerTitle'", TextView.class);
        target.mIbAnswerClose = Utils.findRequiredViewAsType(source, R.id.ib_answer_close, "field 'mIbAnswerClose'", ImageButton.class);
        target.mRlAnswerList = Utils.findRequiredViewAsType(source, R.id.rl_answer_list, "field 'mRlAnswerList'", LinearLayout.class);
        target.mTvDisp = Utils.findRequiredViewAsType(source, R.id.tv_disp, "field 'mTvDisp'", TextView.class);
        target.mRlCotent = Utils.findRequiredViewAsType(source, R.id.rl_cotent, "field 'mRlCotent'", RelativeLayout.class);
        target.mRlAnswerSubmit = Utils.findRequiredViewAsType(source, R.id.rl_answer_submit, "field 'mRlAnswerSubmit'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is cleared before the fields are nulled, so a second unbind throws instead of
        // running again.
        ChooseAnswerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbAnswerTitle = null;
        target.mIbAnswerClose = null;
        target.mRlAnswerList = null;
        target.mTvDisp = null;
        target.mRlCotent = null;
        target.mRlAnswerSubmit = null;
    }
}
