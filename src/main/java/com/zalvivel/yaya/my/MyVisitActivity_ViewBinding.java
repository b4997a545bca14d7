/*
 * Finds the recycler view and the refresh layout of a MyVisitActivity by id and assigns them to
 * its fields, failing if either is missing or has the wrong type. The one-argument constructor
 * searches the activity's window decor view. unbind clears both fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVisitActivity_ViewBinding implements Unbinder {
  private MyVisitActivity target;

  @UiThread
  public MyVisitActivity_ViewBinding(MyVisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVisitActivity_ViewBinding(MyVisitActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.visit_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
