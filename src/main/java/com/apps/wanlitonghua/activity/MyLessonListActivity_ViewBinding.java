/*
 * Connects MyLessonListActivity to its views in the ButterKnife style. The constructor looks up
 * the list and the refresh layout inside the given view, which defaults to the activity's decor
 * view, and assigns them to the target's fields. unbind nulls those fields and the stored target.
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

/**
 * Connects MyLessonListActivity's bound fields to its views; unbind clears them.
 */
public class MyLessonListActivity_ViewBinding implements Unbinder {
  private MyLessonListActivity target;

  @UiThread
  public MyLessonListActivity_ViewBinding(MyLessonListActivity target) {
    // The one-argument form searches the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLessonListActivity_ViewBinding(MyLessonListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLessonListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
