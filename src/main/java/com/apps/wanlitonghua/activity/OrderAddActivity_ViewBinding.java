/*
 * Binds and clears OrderAddActivity's view fields. Each @BindView field is looked up by id in a
 * source view and cast to its declared type, and unbind() sets them all back to null. The
 * one-argument constructor uses the activity's decor view as the source, and unbind() may be
 * called only once per binding.
 */
package com.apps.wanlitonghua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

/**
 * Holds the activity until unbind(); a null target marks the binding as already cleared.
 */
public class OrderAddActivity_ViewBinding implements Unbinder {
  private OrderAddActivity target;

  @UiThread
  public OrderAddActivity_ViewBinding(OrderAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddActivity_ViewBinding(OrderAddActivity target, View source) {
    this.target = target;

    target.orderShouhuoren = Utils.findRequiredViewAsType(source, R.id.order_shouhuoren, "field 'orderShouhuoren'", TextView.class);
    target.orderDizhi = Utils.findRequiredViewAsType(source, R.id.order_dizhi, "field 'orderDizhi'", TextView.class);
    target.orderAddressContainer = Utils.findRequiredViewAsType(source, R.id.order_address_container, "field 'orderAddressContainer'", RelativeLayout.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.orderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'orderDesc'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.orderMidContainer = Utils.findRequiredViewAsType(source, R.id.order_mid_container, "field 'orderMidContainer'", RelativeLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", TextView.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", RelativeLayout.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", RelativeLayout.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.zhifu = Utils.findRequiredViewAsType(source, R.id.zhifu, "field 'zhifu'", Button.class);
    target.selyouhuiquan = Utils.findRequiredViewAsType(source, R.id.selyouhuiquan, "field 'selyouhuiquan'", RelativeLayout.class);
    target.genghuan = Utils.findRequiredViewAsType(source, R.id.genghuan, "field 'genghuan'", RelativeLayout.class);
    target.addMobile = Utils.findRequiredViewAsType(source, R.id.add_mobile, "field 'addMobile'", TextView.class);
    target.shouhuodizhi = Utils.findRequiredViewAsType(source, R.id.shouhuodizhi, "field 'shouhuodizhi'", TextView.class);
    target.genggai = Utils.findRequiredViewAsType(source, R.id.genggai, "field 'genggai'", TextView.class);
    target.orderT = Utils.findRequiredViewAsType(source, R.id.order_t, "field 'orderT'", TextView.class);
    // The zfb_img id fills the field named zgb.
    target.zgb = Utils.findRequiredViewAsType(source, R.id.zfb_img, "field 'zgb'", ImageView.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wx'", ImageView.class);
  }

  /**
   * Clears the stored target first, so a second call hits the null check and throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to its views; any later use of these fields in the
    // activity sees null.
    target.orderShouhuoren = null;
    target.orderDizhi = null;
    target.orderAddressContainer = null;
    target.orderTitle = null;
    target.orderDesc = null;
    target.orderPrice = null;
    target.orderImg = null;
    target.orderMidContainer = null;
    target.orderStatus = null;
    target.orderMoney = null;
    target.youhuiquan = null;
    target.alipay = null;
    target.wechat = null;
    target.totalPrice = null;
    target.zhifu = null;
    target.selyouhuiquan = null;
    target.genghuan = null;
    target.addMobile = null;
    target.shouhuodizhi = null;
    target.genggai = null;
    target.orderT = null;
    target.zgb = null;
    target.wx = null;
  }
}
