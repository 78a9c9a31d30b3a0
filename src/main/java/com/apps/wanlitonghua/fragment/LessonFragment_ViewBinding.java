/*
 * Wires seven LessonFragment fields to views found by id in source, each cast to its declared
 * type, and later drops those references. The constructor is marked to run on the UI thread;
 * findRequiredViewAsType fails at once when an id is missing or the view has another type, naming
 * the field in its message. The target reference is the bound state: unbind nulls it before the
 * fields, so a second call throws.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;
import com.yyydjk.library.DropDownMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Connects LessonFragment's bound fields to the views of fragment_lesson; unbind clears them.
 */
public class LessonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private LessonFragment target;

  @UiThread
  public LessonFragment_ViewBinding(LessonFragment target, View source) {
    this.target = target;

    // The quoted field text only feeds the error message when the lookup fails.
    target.jiaoshizige = Utils.findRequiredViewAsType(source, R.id.jiaoshizige, "field 'jiaoshizige'", RadioButton.class);
    target.jiaoshizhaipin = Utils.findRequiredViewAsType(source, R.id.jiaoshizhaipin, "field 'jiaoshizhaipin'", RadioButton.class);
    target.dianzi = Utils.findRequiredViewAsType(source, R.id.dianzi, "field 'dianzi'", RadioButton.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.segmented2 = Utils.findRequiredViewAsType(source, R.id.segmented2, "field 'segmented2'", SegmentedGroup.class);
    target.wodekecheng = Utils.findRequiredViewAsType(source, R.id.wodekecheng, "field 'wodekecheng'", ImageView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the method mark itself cleared and still null the fragment's
    // fields.
    LessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the destroyed view hierarchy be collected while the fragment object
    // lives on.
    target.jiaoshizige = null;
    target.jiaoshizhaipin = null;
    target.dianzi = null;
    target.dropDownMenu = null;
    target.segmented2 = null;
    target.wodekecheng = null;
    target.tops = null;
  }
}
