/*
 * ButterKnife view binding for TiXianActivity. The constructor looks up eleven required views,
 * including the bank row, money labels, the amount input, the fee label and the submit button, and
 * assigns them to the activity's fields. unbind nulls each field and the stored target, so it may
 * run only once.
 */
package com.apps.wanlitonghua.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Binds from the decor view, which needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    // Each lookup checks both the id and the type; a mismatch fails with the quoted field name.
    target.activityTx = Utils.findRequiredViewAsType(source, R.id.activity_tx, "field 'activityTx'", LinearLayout.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.bankNum = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bankNum'", TextView.class);
    target.bankBtn = Utils.findRequiredViewAsType(source, R.id.bank_btn, "field 'bankBtn'", RelativeLayout.class);
    target.yongjin = Utils.findRequiredViewAsType(source, R.id.yongjin, "field 'yongjin'", TextView.class);
    // Here tixian is bound as a TextView, so the layout must use a TextView or a subclass for that
    // id.
    target.tixian = Utils.findRequiredViewAsType(source, R.id.tixian, "field 'tixian'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.shouxufei = Utils.findRequiredViewAsType(source, R.id.shouxufei, "field 'shouxufei'", TextView.class);
    target.tijiao = Utils.findRequiredViewAsType(source, R.id.tijiao, "field 'tijiao'", Button.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTx = null;
    target.bankName = null;
    target.bankNum = null;
    target.bankBtn = null;
    target.yongjin = null;
    target.tixian = null;
    target.money = null;
    target.editMoney = null;
    target.shouxufei = null;
    target.tijiao = null;
    target.more = null;
  }
}
