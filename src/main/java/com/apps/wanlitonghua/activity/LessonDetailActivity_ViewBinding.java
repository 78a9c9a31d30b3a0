/*
 * Fills LessonDetailActivity's view fields from a root view and clears them again in unbind. The
 * one-argument constructor uses the window's decor view as the root, so it only finds views after
 * the activity has set its content view. Each field comes from Utils.findRequiredViewAsType, which
 * throws when the id is missing or the view has another type. The quoted field name is used in
 * that error message.
 */
package com.apps.wanlitonghua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

/**
 * Connects LessonDetailActivity's bound fields to its views; unbind clears them.
 */
public class LessonDetailActivity_ViewBinding implements Unbinder {
  private LessonDetailActivity target;

  @UiThread
  public LessonDetailActivity_ViewBinding(LessonDetailActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonDetailActivity_ViewBinding(LessonDetailActivity target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.lessonContainer = Utils.findRequiredViewAsType(source, R.id.lesson_container, "field 'lessonContainer'", RelativeLayout.class);
    target.lijigoumai = Utils.findRequiredViewAsType(source, R.id.lijigoumai, "field 'lijigoumai'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.dool = Utils.findRequiredViewAsType(source, R.id.dool, "field 'dool'", TextView.class);
    target.yigou = Utils.findRequiredViewAsType(source, R.id.yigou, "field 'yigou'", TextView.class);
    target.shixue = Utils.findRequiredViewAsType(source, R.id.shixue, "field 'shixue'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleNum'", TextView.class);
    target.saleNumTit = Utils.findRequiredViewAsType(source, R.id.sale_num_tit, "field 'saleNumTit'", TextView.class);
    target.editUserInfo = Utils.findRequiredViewAsType(source, R.id.edit_user_info, "field 'editUserInfo'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.topImg, "field 'topImg'", ImageView.class);
    target.lessonTitle = Utils.findRequiredViewAsType(source, R.id.lesson_title, "field 'lessonTitle'", TextView.class);
    target.lessonTime = Utils.findRequiredViewAsType(source, R.id.lesson_time, "field 'lessonTime'", TextView.class);
    // tabs and tabcontent use the platform ids, which TabHost looks for in its children; the host
    // itself uses the app's own tabhost id.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabHost'", TabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, so every binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference before it nulls the fields, so after this call it holds
    // nothing of the activity.
    this.target = null;

    target.price = null;
    target.lessonContainer = null;
    target.lijigoumai = null;
    target.time = null;
    target.dool = null;
    target.yigou = null;
    target.shixue = null;
    target.saleNum = null;
    target.saleNumTit = null;
    target.editUserInfo = null;
    target.topImg = null;
    target.lessonTitle = null;
    target.lessonTime = null;
    target.tabs = null;
    target.tabcontent = null;
    target.tabHost = null;
  }
}
