/*
 * Fills the seven view fields of FenXiangZhuanQianActivity by looking up ids in a source view,
 * then nulls them on unbind. Utils.findRequiredViewAsType fails when an id is missing or its view
 * has a different class, and names the field in the error. The fields must be non-private so this
 * class, in the same package, can assign them.
 */
package com.apps.wanlitonghua.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class FenXiangZhuanQianActivity_ViewBinding implements Unbinder {
  private FenXiangZhuanQianActivity target;

  @UiThread
  public FenXiangZhuanQianActivity_ViewBinding(FenXiangZhuanQianActivity target) {
    // Without an explicit source, lookups run over the window's decor view, which searches the
    // whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenXiangZhuanQianActivity_ViewBinding(FenXiangZhuanQianActivity target, View source) {
    this.target = target;

    target.fenxiangTop = Utils.findRequiredViewAsType(source, R.id.fenxiang_top, "field 'fenxiangTop'", ImageView.class);
    target.fenxiangText = Utils.findRequiredViewAsType(source, R.id.fenxiang_text, "field 'fenxiangText'", TextView.class);
    target.fenxiangCar = Utils.findRequiredViewAsType(source, R.id.fenxiang_car, "field 'fenxiangCar'", ImageView.class);
    target.fenxaing111 = Utils.findRequiredViewAsType(source, R.id.fenxaing111, "field 'fenxaing111'", LinearLayout.class);
    target.ewrewr = Utils.findRequiredViewAsType(source, R.id.ewrewr, "field 'ewrewr'", ImageView.class);
    target.ccccc = Utils.findRequiredViewAsType(source, R.id.ccccc, "field 'ccccc'", ImageView.class);
    target.dddddd = Utils.findRequiredViewAsType(source, R.id.dddddd, "field 'dddddd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenXiangZhuanQianActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any later unbind call fails fast.
    this.target = null;

    target.fenxiangTop = null;
    target.fenxiangText = null;
    target.fenxiangCar = null;
    target.fenxaing111 = null;
    target.ewrewr = null;
    target.ccccc = null;
    target.dddddd = null;
  }
}
