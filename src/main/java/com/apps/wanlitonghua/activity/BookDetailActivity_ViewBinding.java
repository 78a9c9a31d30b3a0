/*
 * ButterKnife binding for the book detail page, covering its banner, price, sales and time labels,
 * web view and buy button. Create it after the layout is set, and call unbind only once.
 */
package com.apps.wanlitonghua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;
import com.youth.banner.Banner;

/**
 * Fills BookDetailActivity's view fields from its layout and clears them in unbind().
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Binds from the decor view, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here and names the quoted field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.saleNumTit = Utils.findRequiredViewAsType(source, R.id.sale_num_tit, "field 'saleNumTit'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleNum'", TextView.class);
    // The WebView field is only nulled in unbind; the WebView itself is neither stopped nor
    // destroyed there.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.dool = Utils.findRequiredViewAsType(source, R.id.dool, "field 'dool'", TextView.class);
    target.goumai = Utils.findRequiredViewAsType(source, R.id.goumai, "field 'goumai'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // A repeat call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.price = null;
    target.saleNumTit = null;
    target.saleNum = null;
    target.webView = null;
    target.time = null;
    target.dool = null;
    target.goumai = null;
  }
}
