/*
 * Binds MyDeliverManagerActivity's list and refresh-layout fields to the recycler_view and
 * smart_refresh views. A source root can be supplied; otherwise the window's decor view is
 * searched. A missing or mistyped view makes findRequiredViewAsType throw. unbind nulls both
 * fields once and throws IllegalStateException if called again.
 */
package com.zalvivel.yaya.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDeliverManagerActivity_ViewBinding implements Unbinder {
  private MyDeliverManagerActivity target;

  @UiThread
  public MyDeliverManagerActivity_ViewBinding(MyDeliverManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeliverManagerActivity_ViewBinding(MyDeliverManagerActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeliverManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
