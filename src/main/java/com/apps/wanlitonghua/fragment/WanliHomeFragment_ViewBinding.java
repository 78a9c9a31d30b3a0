/*
 * Connects WanliHomeFragment's @BindView fields to views in an inflated layout. ButterKnife.bind
 * creates an instance of this class for the fragment: the constructor looks up each id in the
 * source view, casts it to the field's type and assigns it into the fragment. unbind reverses this
 * by nulling each field and dropping the fragment reference, so a second call throws
 * IllegalStateException.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class WanliHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. unbind uses it to detect repeated
   * calls.
   */
  private WanliHomeFragment target;

  @UiThread
  public WanliHomeFragment_ViewBinding(WanliHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from the layout or the view has another type. A bind therefore either sets every
    // field or fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indexBtn = Utils.findRequiredViewAsType(source, R.id.index_btn, "field 'indexBtn'", TextView.class);
    target.tkTitle = Utils.findRequiredViewAsType(source, R.id.tk_title, "field 'tkTitle'", TextView.class);
    target.tkMore = Utils.findRequiredViewAsType(source, R.id.tk_more, "field 'tkMore'", TextView.class);
    target.tkImg = Utils.findRequiredViewAsType(source, R.id.tk_img, "field 'tkImg'", TextView.class);
    target.tkLin = Utils.findRequiredViewAsType(source, R.id.tk_lin, "field 'tkLin'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.zpTitle = Utils.findRequiredViewAsType(source, R.id.zp_title, "field 'zpTitle'", TextView.class);
    target.zpMore = Utils.findRequiredViewAsType(source, R.id.zp_more, "field 'zpMore'", TextView.class);
    target.zpImg = Utils.findRequiredViewAsType(source, R.id.zp_img, "field 'zpImg'", TextView.class);
    target.zpLinear = Utils.findRequiredViewAsType(source, R.id.zp_linear, "field 'zpLinear'", LinearLayout.class);
    target.zpTitle2 = Utils.findRequiredViewAsType(source, R.id.zp_title2, "field 'zpTitle2'", TextView.class);
    target.zpMore2 = Utils.findRequiredViewAsType(source, R.id.zp_more2, "field 'zpMore2'", TextView.class);
    target.zpImg2 = Utils.findRequiredViewAsType(source, R.id.zp_img2, "field 'zpImg2'", TextView.class);
    target.zpLinear2 = Utils.findRequiredViewAsType(source, R.id.zp_linear2, "field 'zpLinear2'", LinearLayout.class);
    target.gonggaotitle = Utils.findRequiredViewAsType(source, R.id.gonggaotitle, "field 'gonggaotitle'", TextView.class);
    target.gonggao = Utils.findRequiredViewAsType(source, R.id.gonggao, "field 'gonggao'", LinearLayout.class);
    target.newsList = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsList'", NoScrollListView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    target.newRefreshLayout = Utils.findRequiredViewAsType(source, R.id.newRefreshLayout, "field 'newRefreshLayout'", SmartRefreshLayout.class);
    target.tongzhilistview = Utils.findRequiredViewAsType(source, R.id.tongzhilistview, "field 'tongzhilistview'", NoScrollListView.class);
    target.zhiboketanggridView = Utils.findRequiredViewAsType(source, R.id.zhiboketanggridView, "field 'zhiboketanggridView'", NoScrollGridView.class);
    target.rementuijiangridView = Utils.findRequiredViewAsType(source, R.id.rementuijiangridView, "field 'rementuijiangridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WanliHomeFragment target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this binding no longer holds the
    // fragment.
    this.target = null;

    // After these assignments every bound view field in the fragment is null, which is why the
    // fragment checks getView() before touching them.
    target.banner = null;
    target.indexBtn = null;
    target.tkTitle = null;
    target.tkMore = null;
    target.tkImg = null;
    target.tkLin = null;
    target.gridView = null;
    target.zpTitle = null;
    target.zpMore = null;
    target.zpImg = null;
    target.zpLinear = null;
    target.zpTitle2 = null;
    target.zpMore2 = null;
    target.zpImg2 = null;
    target.zpLinear2 = null;
    target.gonggaotitle = null;
    target.gonggao = null;
    target.newsList = null;
    target.mainScroll = null;
    target.newRefreshLayout = null;
    target.tongzhilistview = null;
    target.zhiboketanggridView = null;
    target.rementuijiangridView = null;

  }
}
