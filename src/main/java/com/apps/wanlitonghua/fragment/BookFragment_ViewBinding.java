/*
 * Binds BookFragment's four view fields from the root view when it is constructed and clears them
 * in unbind(). Each lookup uses findRequiredViewAsType, which throws when the id is missing or the
 * view has another type, naming the field in the message.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills BookFragment's view fields from the inflated fragment_book layout and clears them in unbind().
 */
public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    target.returnbackBtn = Utils.findRequiredViewAsType(source, R.id.returnBackbtn, "field 'returnbackBtn'", ImageButton.class);
    target.storeWebview = Utils.findRequiredViewAsType(source, R.id.storeWebview, "field 'storeWebview'", WebView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // A second unbind() throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    target.returnbackBtn = null;
    target.storeWebview = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
