/*
 * Finds the message list screen's refresh layout and recycler view and stores them in the
 * activity's fields, then sets both back to null on unbind. The one-argument constructor searches
 * the activity window's decor view, and each binding can be unbound once.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvivel.yaya.R;

public class MyMessageListActivity_ViewBinding implements Unbinder {
  private MyMessageListActivity target;

  @UiThread
  public MyMessageListActivity_ViewBinding(MyMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageListActivity_ViewBinding(MyMessageListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so both fields are set once the constructor returns.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.myMessageListRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_message_list_recycler_view, "field 'myMessageListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageListActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.myMessageListRecyclerView = null;
  }
}
