/*
 * Connects the fields of a NewHomeFragment to the views inside an inflated layout, and later
 * releases them. The constructor finds each view by its resource id in the given source view with
 * ButterKnife's required lookup, which throws if the id is missing or the view has another type,
 * and stores it in the matching field of the target. unbind clears the target reference and then
 * every field it set. The constructor must run on a fully inflated layout before any of these
 * fields are used, and unbind may run only once per binding.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;
import com.apps.wanlitonghua.custom.NoScrollGridView;
import com.apps.wanlitonghua.view.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null means the bindings are already cleared,
   * which is what unbind checks.
   */
  private NewHomeFragment target;

  /**
   * source must be the root of a layout that contains every id below, since each lookup is
   * required; a layout missing even one of them fails here, not later when the field is used.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The field is filled from the view with id index_btn, so the field name and the id differ;
    // the id is what decides which view is bound.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.index_btn, "field 'topTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.newRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zpgridview = Utils.findRequiredViewAsType(source, R.id.zpGridView, "field 'zpgridview'", NoScrollGridView.class);
    target.zpgridview2 = Utils.findRequiredViewAsType(source, R.id.zpGridView2, "field 'zpgridview2'", NoScrollGridView.class);
    target.dzGridView = Utils.findRequiredViewAsType(source, R.id.dzGridView, "field 'dzGridView'", NoScrollGridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lesson_listview, "field 'listView'", NoScrollListView.class);
    target.main_scroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'main_scroll'", ScrollView.class);
    target.ads_img = Utils.findRequiredViewAsType(source, R.id.ads_img, "field 'ads_img'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.zp_linear, "field 'linearLayout'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.zp_linear2, "field 'linearLayout2'", LinearLayout.class);
    target.zp_title = Utils.findRequiredViewAsType(source, R.id.zp_title, "field 'zp_title'", TextView.class);
    target.zp_title2 = Utils.findRequiredViewAsType(source, R.id.zp_title2, "field 'zp_title2'", TextView.class);
    target.book_lin = Utils.findRequiredViewAsType(source, R.id.book_lin, "field 'book_lin'", LinearLayout.class);
    target.booktitle = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'booktitle'", TextView.class);
    target.zp_more = Utils.findRequiredViewAsType(source, R.id.zp_more, "field 'zp_more'", TextView.class);
    // The view with id zp_img must be a TextView or a subclass, because the lookup casts to the
    // class passed in, not to what the field name suggests.
    target.zp_img = Utils.findRequiredViewAsType(source, R.id.zp_img, "field 'zp_img'", TextView.class);
    target.zp_more2 = Utils.findRequiredViewAsType(source, R.id.zp_more2, "field 'zp_more2'", TextView.class);
    target.zp_img2 = Utils.findRequiredViewAsType(source, R.id.zp_img2, "field 'zp_img2'", TextView.class);
    target.book_more = Utils.findRequiredViewAsType(source, R.id.book_more, "field 'book_more'", TextView.class);
    target.book_img = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'book_img'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.newsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsList'", NoScrollListView.class);
    target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
    target.tk_lin = Utils.findRequiredViewAsType(source, R.id.tk_lin, "field 'tk_lin'", LinearLayout.class);
    target.tk_title = Utils.findRequiredViewAsType(source, R.id.tk_title, "field 'tk_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second unbind call stops here with an exception instead of clearing fields on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment after this call.
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the destroyed layout; any
    // use of these fields after unbind gets null.
    target.banner = null;
    target.topTitle = null;
    target.refreshLayout = null;
    target.zpgridview = null;
    target.zpgridview2 = null;
    target.dzGridView = null;
    target.listView = null;
    target.main_scroll = null;
    target.ads_img = null;
    target.linearLayout = null;
    target.linearLayout2 = null;
    target.zp_title = null;
    target.zp_title2 = null;
    target.book_lin = null;
    target.booktitle = null;
    target.zp_more = null;
    target.zp_img = null;
    target.zp_more2 = null;
    target.zp_img2 = null;
    target.book_more = null;
    target.book_img = null;
    target.gridView = null;
    target.newsList = null;
    target.news_title = null;
    target.tk_lin = null;
    target.tk_title = null;
  }
}
