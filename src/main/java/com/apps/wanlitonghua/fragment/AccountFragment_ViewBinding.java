/*
 * Connects the fragment's annotated fields to views. The constructor, run by ButterKnife.bind,
 * looks up all seventeen views by id and type, and unbind later nulls the same seventeen fields.
 * Both methods write straight into the fragment's package-visible fields.
 */
package com.apps.wanlitonghua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to detect a repeat call.
   */
  private AccountFragment target;

  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted field name is used only in that error message.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.myErrorSubject = Utils.findRequiredViewAsType(source, R.id.my_error_subject, "field 'myErrorSubject'", LinearLayout.class);
    target.mySubjectJl = Utils.findRequiredViewAsType(source, R.id.my_subject_jl, "field 'mySubjectJl'", LinearLayout.class);
    target.mySubjectCollect = Utils.findRequiredViewAsType(source, R.id.my_subject_collect, "field 'mySubjectCollect'", LinearLayout.class);
    target.wodekecheng = Utils.findRequiredViewAsType(source, R.id.wodekecheng, "field 'wodekecheng'", Button.class);
    target.huancunkecheng = Utils.findRequiredViewAsType(source, R.id.huancunkecheng, "field 'huancunkecheng'", Button.class);
    target.huancunjiangyi = Utils.findRequiredViewAsType(source, R.id.huancunjiangyi, "field 'huancunjiangyi'", Button.class);
    target.youhuiquan = Utils.findRequiredViewAsType(source, R.id.youhuiquan, "field 'youhuiquan'", Button.class);
    target.wodedingdan = Utils.findRequiredViewAsType(source, R.id.wodedingdan, "field 'wodedingdan'", Button.class);
    target.xiaoxi = Utils.findRequiredViewAsType(source, R.id.xiaoxi, "field 'xiaoxi'", Button.class);
    target.lianxikefu = Utils.findRequiredViewAsType(source, R.id.lianxikefu, "field 'lianxikefu'", Button.class);
    target.shezhi = Utils.findRequiredViewAsType(source, R.id.shezhi, "field 'shezhi'", Button.class);
    target.tuijian = Utils.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", Button.class);
    target.wuliuxinxi = Utils.findRequiredViewAsType(source, R.id.wuliuxinxi, "field 'wuliuxinxi'", Button.class);
    target.fenxiangzhuanqian = Utils.findRequiredViewAsType(source, R.id.fenxiangzhuanqian, "field 'fenxiangzhuanqian'", Button.class);
    target.wodeshouyi = Utils.findRequiredViewAsType(source, R.id.wodeshouyi, "field 'wodeshouyi'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind throws here instead of writing to a fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a call that fails partway leaves later
    // calls throwing.
    this.target = null;

    target.userIcon = null;
    target.nickname = null;
    target.myErrorSubject = null;
    target.mySubjectJl = null;
    target.mySubjectCollect = null;
    target.wodekecheng = null;
    target.huancunkecheng = null;
    target.huancunjiangyi = null;
    target.youhuiquan = null;
    target.wodedingdan = null;
    target.xiaoxi = null;
    target.lianxikefu = null;
    target.shezhi = null;
    target.tuijian = null;
    target.wuliuxinxi = null;
    target.fenxiangzhuanqian = null;
    target.wodeshouyi = null;
  }
}
