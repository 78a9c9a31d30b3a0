/*
 * ButterKnife view binding for ShareJlActivity. It sets the list and its SmartRefreshLayout from
 * the given root view, and unbind clears both fields and the target. A second unbind throws
 * IllegalStateException.
 */
package com.apps.wanlitonghua.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class ShareJlActivity_ViewBinding implements Unbinder {
  private ShareJlActivity target;

  @UiThread
  public ShareJlActivity_ViewBinding(ShareJlActivity target) {
    // The decor view is the root, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareJlActivity_ViewBinding(ShareJlActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareJlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
