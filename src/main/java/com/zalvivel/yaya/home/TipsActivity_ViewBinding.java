/*
 * Fills TipsActivity's two text fields from a view tree and nulls them again on unbind, after
 * which this binding cannot be used again.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

/**
 * Binds tipsText and tipsTvMatch; a missing view or one that is not a TextView fails here
 * in the constructor.
 */
public class TipsActivity_ViewBinding implements Unbinder {
  private TipsActivity target;

  @UiThread
  public TipsActivity_ViewBinding(TipsActivity target) {
    // With no root given, the activity window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsActivity_ViewBinding(TipsActivity target, View source) {
    this.target = target;

    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    target.tipsTvMatch = Utils.findRequiredViewAsType(source, R.id.tips_tv_match, "field 'tipsTvMatch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsText = null;
    target.tipsTvMatch = null;
  }
}
