/*
 * Connects VideoNewsListActivity's recyclerView and smartRefreshLayout fields to the views
 * recycler_view and smart_refresh. The one-argument constructor searches the window's decor view.
 * unbind clears both fields and can run once.
 */
package com.zalvivel.yaya.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoNewsListActivity_ViewBinding implements Unbinder {
  private VideoNewsListActivity target;

  @UiThread
  public VideoNewsListActivity_ViewBinding(VideoNewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoNewsListActivity_ViewBinding(VideoNewsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoNewsListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
