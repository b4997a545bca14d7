/*
 * Links MyOrdersCommentedFragment's two view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor fills mRecyclerView and smartRefreshLayout from
 * source and fails if either id is missing or has the wrong type. unbind nulls both fields; a
 * second call throws, because target is already null.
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

public class MyOrdersCommentedFragment_ViewBinding implements Unbinder {
  private MyOrdersCommentedFragment target;

  @UiThread
  public MyOrdersCommentedFragment_ViewBinding(MyOrdersCommentedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersCommentedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
