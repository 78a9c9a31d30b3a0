/*
 * Binds the fragment's view fields. The constructor looks up each field's id in the inflated view,
 * checks its type and assigns it to the target, and unbind() sets the same fields back to null.
 * One instance covers one bind and unbind cycle: unbind clears its stored target first, so a
 * second call throws IllegalStateException.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.view.NoScrollListView;

public class WanliNewKechengFragment_ViewBinding implements Unbinder {
  /**
   * Set while bindings are live. Null once unbind has run, which is how a repeat call is detected.
   */
  private WanliNewKechengFragment target;

  @UiThread
  public WanliNewKechengFragment_ViewBinding(WanliNewKechengFragment target, View source) {
    this.target = target;

    target.newbanner = Utils.findRequiredViewAsType(source, R.id.newbanner, "field 'newbanner'", ImageView.class);
    target.shijianImage = Utils.findRequiredViewAsType(source, R.id.shijianImage, "field 'shijianImage'", ImageView.class);
    target.shijianText = Utils.findRequiredViewAsType(source, R.id.shijianText, "field 'shijianText'", TextView.class);
    target.baokaoshijian = Utils.findRequiredViewAsType(source, R.id.baokaoshijian, "field 'baokaoshijian'", LinearLayout.class);
    target.tiaojianImage = Utils.findRequiredViewAsType(source, R.id.tiaojianImage, "field 'tiaojianImage'", ImageView.class);
    target.tiaojianText = Utils.findRequiredViewAsType(source, R.id.tiaojianText, "field 'tiaojianText'", TextView.class);
    target.baokaotiaojian = Utils.findRequiredViewAsType(source, R.id.baokaotiaojian, "field 'baokaotiaojian'", LinearLayout.class);
    target.kaoshiImage = Utils.findRequiredViewAsType(source, R.id.kaoshiImage, "field 'kaoshiImage'", ImageView.class);
    target.kaoshiText = Utils.findRequiredViewAsType(source, R.id.kaoshiText, "field 'kaoshiText'", TextView.class);
    target.kaoshishijian = Utils.findRequiredViewAsType(source, R.id.kaoshishijian, "field 'kaoshishijian'", LinearLayout.class);
    target.zhunkaozhengImage = Utils.findRequiredViewAsType(source, R.id.zhunkaozhengImage, "field 'zhunkaozhengImage'", ImageView.class);
    target.zhuankaozhengText = Utils.findRequiredViewAsType(source, R.id.zhuankaozhengText, "field 'zhuankaozhengText'", TextView.class);
    target.zhunkaozhengdayin = Utils.findRequiredViewAsType(source, R.id.zhunkaozhengdayin, "field 'zhunkaozhengdayin'", LinearLayout.class);
    target.chengjichaxunImage = Utils.findRequiredViewAsType(source, R.id.chengjichaxunImage, "field 'chengjichaxunImage'", ImageView.class);
    target.chengjichaxunText = Utils.findRequiredViewAsType(source, R.id.chengjichaxunText, "field 'chengjichaxunText'", TextView.class);
    target.chengjichaxun = Utils.findRequiredViewAsType(source, R.id.chengjichaxun, "field 'chengjichaxun'", LinearLayout.class);
    target.tkTitle = Utils.findRequiredViewAsType(source, R.id.tk_title, "field 'tkTitle'", TextView.class);
    target.tkLin = Utils.findRequiredViewAsType(source, R.id.tk_lin, "field 'tkLin'", LinearLayout.class);
    // The list field is typed as the app's NoScrollListView, so the view with this id must be of
    // that class.
    target.newlessonListView = Utils.findRequiredViewAsType(source, R.id.newlessonListView, "field 'newlessonListView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WanliNewKechengFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views from the destroyed hierarchy.
    target.newbanner = null;
    target.shijianImage = null;
    target.shijianText = null;
    target.baokaoshijian = null;
    target.tiaojianImage = null;
    target.tiaojianText = null;
    target.baokaotiaojian = null;
    target.kaoshiImage = null;
    target.kaoshiText = null;
    target.kaoshishijian = null;
    target.zhunkaozhengImage = null;
    target.zhuankaozhengText = null;
    target.zhunkaozhengdayin = null;
    target.chengjichaxunImage = null;
    target.chengjichaxunText = null;
    target.chengjichaxun = null;
    target.tkTitle = null;
    target.tkLin = null;
    target.newlessonListView = null;
  }
}
