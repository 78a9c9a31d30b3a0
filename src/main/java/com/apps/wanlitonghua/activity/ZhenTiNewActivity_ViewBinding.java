/*
 * Sets ZhenTiNewActivity's listView and refreshLayout to the views with those ids. It searches the
 * window's decor view unless a source view is given, and Utils.findRequiredViewAsType fails when a
 * view is missing or has another type. unbind nulls both fields and may run only once.
 */
package com.apps.wanlitonghua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhenTiNewActivity_ViewBinding implements Unbinder {
  private ZhenTiNewActivity target;

  @UiThread
  public ZhenTiNewActivity_ViewBinding(ZhenTiNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhenTiNewActivity_ViewBinding(ZhenTiNewActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhenTiNewActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
