/*
 * Binds the ten report views of SubjectResultActivity by id and releases them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. unbind clears the stored target first, then nulls every field, so a second call
 * throws.
 */
package com.apps.wanlitonghua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.apps.wanlitonghua.R;

public class SubjectResultActivity_ViewBinding implements Unbinder {
  private SubjectResultActivity target;

  @UiThread
  public SubjectResultActivity_ViewBinding(SubjectResultActivity target) {
    // Looks up views from the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectResultActivity_ViewBinding(SubjectResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.maxScore = Utils.findRequiredViewAsType(source, R.id.max_score, "field 'maxScore'", TextView.class);
    target.maxScoreNum = Utils.findRequiredViewAsType(source, R.id.max_score_num, "field 'maxScoreNum'", TextView.class);
    target.avgScore = Utils.findRequiredViewAsType(source, R.id.avg_score, "field 'avgScore'", TextView.class);
    target.avgScoreNum = Utils.findRequiredViewAsType(source, R.id.avg_score_num, "field 'avgScoreNum'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.cuotijiexi = Utils.findRequiredViewAsType(source, R.id.cuotijiexi, "field 'cuotijiexi'", TextView.class);
    target.quanbujiexi = Utils.findRequiredViewAsType(source, R.id.quanbujiexi, "field 'quanbujiexi'", TextView.class);
    target.jixudati = Utils.findRequiredViewAsType(source, R.id.jixudati, "field 'jixudati'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectResultActivity target = this.target;
    // The target is cleared before the fields, so any later unbind fails here instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.score = null;
    target.maxScore = null;
    target.maxScoreNum = null;
    target.avgScore = null;
    target.avgScoreNum = null;
    target.gridView = null;
    target.scrollView = null;
    target.cuotijiexi = null;
    target.quanbujiexi = null;
    target.jixudati = null;
  }
}
