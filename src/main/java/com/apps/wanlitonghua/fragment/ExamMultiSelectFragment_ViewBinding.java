/*
 * Looks up each of the 8 required views of an ExamMultiSelectFragment by id in the given root view
 * and stores it in the fragment, then sets them back to null on unbind.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.custom.CheckBoxListView;

public class ExamMultiSelectFragment_ViewBinding implements Unbinder {
  private ExamMultiSelectFragment target;

  @UiThread
  public ExamMultiSelectFragment_ViewBinding(ExamMultiSelectFragment target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_exam_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_exam_progress, "field 'mTxtProgress'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_exam_content, "field 'mTxtContent'", TextView.class);
    target.mCheckboxExamList = Utils.findRequiredViewAsType(source, R.id.checkbox_exam_list, "field 'mCheckboxExamList'", CheckBoxListView.class);
    target.mTxtAnalysis = Utils.findRequiredViewAsType(source, R.id.txt_analysis, "field 'mTxtAnalysis'", TextView.class);
    target.mLlAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'mLlAnalysis'", LinearLayout.class);
    target.txtExamProgressLeft = Utils.findRequiredViewAsType(source, R.id.txt_exam_progress_left, "field 'txtExamProgressLeft'", TextView.class);
    target.xinjia = Utils.findRequiredViewAsType(source, R.id.xinjia, "field 'xinjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMultiSelectFragment target = this.target;
    // The target is cleared on the first unbind, so calling it again throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same 8 fields set in the constructor are cleared here, so the two lists must change
    // together.
    target.mTxtTitle = null;
    target.mTxtProgress = null;
    target.mTxtContent = null;
    target.mCheckboxExamList = null;
    target.mTxtAnalysis = null;
    target.mLlAnalysis = null;
    target.txtExamProgressLeft = null;
    target.xinjia = null;
  }
}
