/*
 * ButterKnife view binding for BankActivity. The constructor finds five required views by id and
 * stores them in the activity's fields: four inputs and the withdraw button. unbind nulls those
 * fields and drops the target, so a second unbind throws.
 */
package com.apps.wanlitonghua.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  @UiThread
  public BankActivity_ViewBinding(BankActivity target) {
    // Uses the window's decor view as the root, so it only works once the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding(BankActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here with the quoted field name in the
    // message.
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", EditText.class);
    target.mobileInput = Utils.findRequiredViewAsType(source, R.id.mobile_input, "field 'mobileInput'", EditText.class);
    target.bankInput = Utils.findRequiredViewAsType(source, R.id.bank_input, "field 'bankInput'", EditText.class);
    target.bankNumInput = Utils.findRequiredViewAsType(source, R.id.bank_num_input, "field 'bankNumInput'", EditText.class);
    target.tixian = Utils.findRequiredViewAsType(source, R.id.tixian, "field 'tixian'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankActivity target = this.target;
    // Clearing target first makes any repeat call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInput = null;
    target.mobileInput = null;
    target.bankInput = null;
    target.bankNumInput = null;
    target.tixian = null;
  }
}
