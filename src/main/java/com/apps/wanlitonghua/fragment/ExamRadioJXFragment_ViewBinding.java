/*
 * Connects an ExamRadioJXFragment to the views of its inflated layout and later lets go of them.
 * The constructor looks up each id in the source view and stores the result straight into the
 * fragment's package-visible fields, so the fragment can use them once binding is done. unbind
 * sets those same fields back to null. Binding must come before unbind, and each binding can be
 * unbound only once.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.custom.RadioGroupListView;

public class ExamRadioJXFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means the bindings were already
   * cleared.
   */
  private ExamRadioJXFragment target;

  @UiThread
  public ExamRadioJXFragment_ViewBinding(ExamRadioJXFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // and the quoted field name goes into that error message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_exam_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_exam_progress, "field 'mTxtProgress'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_exam_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    // mViewPlace is a plain View, so it needs no cast and uses findRequiredView instead.
    target.mViewPlace = Utils.findRequiredView(source, R.id.view_place, "field 'mViewPlace'");
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_exam_content, "field 'mTxtContent'", TextView.class);
    target.mTxtAnalysis = Utils.findRequiredViewAsType(source, R.id.txt_analysis, "field 'mTxtAnalysis'", TextView.class);
    target.mLlAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'mLlAnalysis'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_exam, "field 'mRadioGroup'", RadioGroupListView.class);
    target.zhengquedaan = Utils.findRequiredViewAsType(source, R.id.zhengquedaan, "field 'zhengquedaan'", TextView.class);
    target.zuodabenti = Utils.findRequiredViewAsType(source, R.id.zuodabenti, "field 'zuodabenti'", TextView.class);
    target.huidazhengque = Utils.findRequiredViewAsType(source, R.id.huidazhengque, "field 'huidazhengque'", TextView.class);
    target.huidacuowu = Utils.findRequiredViewAsType(source, R.id.huidacuowu, "field 'huidacuowu'", TextView.class);
    target.delivercompanyname = Utils.findRequiredViewAsType(source, R.id.delivercompanyname, "field 'delivercompanyname'", TextView.class);
    target.beidati = Utils.findRequiredViewAsType(source, R.id.beidati, "field 'beidati'", TextView.class);
    target.cuowulv = Utils.findRequiredViewAsType(source, R.id.cuowulv, "field 'cuowulv'", TextView.class);
    target.yixuanxiang = Utils.findRequiredViewAsType(source, R.id.yixuanxiang, "field 'yixuanxiang'", TextView.class);
    target.jiexi = Utils.findRequiredViewAsType(source, R.id.jiexi, "field 'jiexi'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRadioJXFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so this binding no longer holds the
    // fragment even though the local copy is still used below.
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list must be
    // added to the other.
    target.mTxtTitle = null;
    target.mTxtProgress = null;
    target.mRelativeLayoutTitle = null;
    target.mViewPlace = null;
    target.mTxtContent = null;
    target.mTxtAnalysis = null;
    target.mLlAnalysis = null;
    target.mRadioGroup = null;
    target.zhengquedaan = null;
    target.zuodabenti = null;
    target.huidazhengque = null;
    target.huidacuowu = null;
    target.delivercompanyname = null;
    target.beidati = null;
    target.cuowulv = null;
    target.yixuanxiang = null;
    target.jiexi = null;
  }
}
