/*
 * Fills the fragment's two view fields from the inflated root by view id. Butter Knife's
 * `findRequiredViewAsType` throws if a view is missing or has another type. `unbind` clears the
 * fields and the target, so a second call throws `IllegalStateException`.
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

public class MyOrdersWaitPayFragment_ViewBinding implements Unbinder {
  private MyOrdersWaitPayFragment target;

  @UiThread
  public MyOrdersWaitPayFragment_ViewBinding(MyOrdersWaitPayFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersWaitPayFragment target = this.target;
    // A cleared target marks bindings already released, so calling `unbind` twice fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
