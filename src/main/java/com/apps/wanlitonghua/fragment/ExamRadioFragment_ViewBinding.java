/*
 * Looks up the 21 required views of an ExamRadioFragment by id in the given root view and stores
 * them in the fragment's fields, including the custom radio-group list, an analysis WebView and
 * the root ScrollView. unbind sets the same 21 fields back to null. Construction must happen once
 * the view exists, and unbind may run only once per instance.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.custom.RadioGroupListView;

public class ExamRadioFragment_ViewBinding implements Unbinder {
  private ExamRadioFragment target;

  @UiThread
  public ExamRadioFragment_ViewBinding(ExamRadioFragment target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_exam_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtProgress = Utils.findRequiredViewAsType(source, R.id.txt_exam_progress, "field 'mTxtProgress'", TextView.class);
    target.mRelativeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_exam_title, "field 'mRelativeLayoutTitle'", RelativeLayout.class);
    // This one view is fetched without a type check, so the field takes any View subclass.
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
    // The analysis content is bound as a WebView, so the layout must declare that id as a WebView
    // or this lookup throws.
    target.jiexi = Utils.findRequiredViewAsType(source, R.id.jiexi, "field 'jiexi'", WebView.class);
    target.jiexiContainer = Utils.findRequiredViewAsType(source, R.id.jiexi_container, "field 'jiexiContainer'", LinearLayout.class);
    target.txtExamProgressLeft = Utils.findRequiredViewAsType(source, R.id.txt_exam_progress_left, "field 'txtExamProgressLeft'", TextView.class);
    target.xinjia = Utils.findRequiredViewAsType(source, R.id.xinjia, "field 'xinjia'", TextView.class);
    target.scrollViewRoot = Utils.findRequiredViewAsType(source, R.id.scrollView_root, "field 'scrollViewRoot'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRadioFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here in the same order; a field added to one
    // list must be added to the other, or the fragment keeps a reference to the old view.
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
    target.jiexiContainer = null;
    target.txtExamProgressLeft = null;
    target.xinjia = null;
    target.scrollViewRoot = null;
  }
}
