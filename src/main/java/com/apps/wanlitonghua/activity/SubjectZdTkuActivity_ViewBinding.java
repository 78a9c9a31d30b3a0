/*
 * Binds the same nine views as the SubjectZdActivity binding, with the same ids and types, but to
 * SubjectZdTkuActivity's fields. The lookup root is the decor view or a view passed in. unbind
 * nulls the target and each field, and a repeated call throws.
 */
package com.apps.wanlitonghua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class SubjectZdTkuActivity_ViewBinding implements Unbinder {
  private SubjectZdTkuActivity target;

  @UiThread
  public SubjectZdTkuActivity_ViewBinding(SubjectZdTkuActivity target) {
    // Delegates to the two-argument constructor with the window's decor view, which requires the
    // content view to be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectZdTkuActivity_ViewBinding(SubjectZdTkuActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, with the field name in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txtTimer'", TextView.class);
    target.fenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", ImageView.class);
    target.timu = Utils.findRequiredViewAsType(source, R.id.timu, "field 'timu'", ImageView.class);
    target.gengduo = Utils.findRequiredViewAsType(source, R.id.gengduo, "field 'gengduo'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.jiexidaan = Utils.findRequiredViewAsType(source, R.id.jiexidaan, "field 'jiexidaan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectZdTkuActivity target = this.target;
    // Once unbind has run, the target is null and this check rejects any further call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are reset to null so the activity keeps no references to its views after unbinding.
    target.imgBack = null;
    target.txtTimer = null;
    target.fenxiang = null;
    target.shoucang = null;
    target.timu = null;
    target.gengduo = null;
    target.toolbar = null;
    target.mViewPager = null;
    target.jiexidaan = null;
  }
}
