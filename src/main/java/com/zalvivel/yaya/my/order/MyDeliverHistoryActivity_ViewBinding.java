/*
 * Binds MyDeliverHistoryActivity's mRecyclerView and smartRefreshLayout fields to the
 * recycler_view and smart_refresh views, and nulls them on unbind. Views are searched from the
 * decor view unless a source root is given. findRequiredViewAsType throws when a view is missing
 * or has the wrong type. A second unbind throws IllegalStateException because target is already
 * null.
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

public class MyDeliverHistoryActivity_ViewBinding implements Unbinder {
  private MyDeliverHistoryActivity target;

  @UiThread
  public MyDeliverHistoryActivity_ViewBinding(MyDeliverHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeliverHistoryActivity_ViewBinding(MyDeliverHistoryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeliverHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
