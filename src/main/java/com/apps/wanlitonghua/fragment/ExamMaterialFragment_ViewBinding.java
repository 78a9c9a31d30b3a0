/*
 * Looks up each required view of an ExamMaterialFragment by id in the given root view and stores
 * it in the matching fragment field, then clears those fields on unbind.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class ExamMaterialFragment_ViewBinding implements Unbinder {
  private ExamMaterialFragment target;

  @UiThread
  public ExamMaterialFragment_ViewBinding(ExamMaterialFragment target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_exam_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_exam_progress, "field 'mTxtProgress'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_exam_content, "field 'mTxtContent'", TextView.class);
    target.txtExamProgressLeft = Utils.findRequiredViewAsType(source, R.id.txt_exam_progress_left, "field 'txtExamProgressLeft'", TextView.class);
    target.xinjia = Utils.findRequiredViewAsType(source, R.id.xinjia, "field 'xinjia'", TextView.class);
    target.rlExamTitle = Utils.findRequiredViewAsType(source, R.id.rl_exam_title, "field 'rlExamTitle'", RelativeLayout.class);
    target.daana = Utils.findRequiredViewAsType(source, R.id.daana, "field 'daana'", TextView.class);
    target.jiexiyixia = Utils.findRequiredViewAsType(source, R.id.jiexiyixia, "field 'jiexiyixia'", LinearLayout.class);
    target.buzhichi = Utils.findRequiredViewAsType(source, R.id.buzhichi, "field 'buzhichi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMaterialFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the destroyed view tree.
    target.mTxtTitle = null;
    target.mTxtProgress = null;
    target.mTxtContent = null;
    target.txtExamProgressLeft = null;
    target.xinjia = null;
    target.rlExamTitle = null;
    target.daana = null;
    target.jiexiyixia = null;
    target.buzhichi = null;
  }
}
