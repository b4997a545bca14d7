/*
 * Connects the activity's web view field to the view with id activity_web_view. By default it
 * looks that view up from the window's decor view. Calling unbind clears the field again.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.ProgressWebView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // The whole window is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    target.activityWebView = Utils.findRequiredViewAsType(source, R.id.activity_web_view, "field 'activityWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityWebView = null;
  }
}
