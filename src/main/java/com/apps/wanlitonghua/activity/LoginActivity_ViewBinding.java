/*
 * Fills LoginActivity's view fields from a root view and clears them in unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set. Each
 * lookup throws if the id is missing or the view is of another type, and it names the field in the
 * message.
 */
package com.apps.wanlitonghua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

/**
 * Connects LoginActivity's bound fields to its views; unbind clears them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.fpwd = Utils.findRequiredViewAsType(source, R.id.fpwd, "field 'fpwd'", TextView.class);
    target.denglu = Utils.findRequiredViewAsType(source, R.id.denglu, "field 'denglu'", Button.class);
    // Both social-login buttons are bound as LinearLayout, so the layout must declare them with
    // that type or binding throws.
    target.wexinloginBtn = Utils.findRequiredViewAsType(source, R.id.wexinloginBtn, "field 'wexinloginBtn'", LinearLayout.class);
    target.qqloginBtn = Utils.findRequiredViewAsType(source, R.id.qqloginBtn, "field 'qqloginBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the binding is cleared.
    target.mobile = null;
    target.password = null;
    target.fpwd = null;
    target.denglu = null;
    target.wexinloginBtn = null;
    target.qqloginBtn = null;
  }
}
