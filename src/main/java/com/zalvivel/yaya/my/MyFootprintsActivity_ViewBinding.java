/*
 * Fills the RecyclerView, cancel TextView and SmartRefreshLayout fields of MyFootprintsActivity
 * from the activity's window, and unbind clears them, once per binding. The ids and field names
 * match those of the collections screen's binding, so both layouts must define recycler_view,
 * my_collect_cancel and smart_refresh.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvivel.yaya.R;

public class MyFootprintsActivity_ViewBinding implements Unbinder {
  private MyFootprintsActivity target;

  @UiThread
  public MyFootprintsActivity_ViewBinding(MyFootprintsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootprintsActivity_ViewBinding(MyFootprintsActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming the field if the id is absent or the view has a
    // different class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.myCollectCancel = Utils.findRequiredViewAsType(source, R.id.my_collect_cancel, "field 'myCollectCancel'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootprintsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null set here is what makes a repeated unbind throw.
    this.target = null;

    target.mRecyclerView = null;
    target.myCollectCancel = null;
    // Fields are cleared so the activity stops referencing the view tree.
    target.smartRefreshLayout = null;
  }
}
