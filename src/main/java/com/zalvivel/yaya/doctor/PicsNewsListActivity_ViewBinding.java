/*
 * Fills PicsNewsListActivity's list and refresh-layout fields from the window's view tree and
 * clears them on unbind. Both ids are required, so a missing or wrongly typed view throws during
 * construction. A second unbind throws because target is cleared first.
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

public class PicsNewsListActivity_ViewBinding implements Unbinder {
  private PicsNewsListActivity target;

  @UiThread
  public PicsNewsListActivity_ViewBinding(PicsNewsListActivity target) {
    // Looks views up in the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicsNewsListActivity_ViewBinding(PicsNewsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicsNewsListActivity target = this.target;
    // Rejects a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
