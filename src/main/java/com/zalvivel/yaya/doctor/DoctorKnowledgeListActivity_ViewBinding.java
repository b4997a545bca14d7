/*
 * Binds DoctorKnowledgeListActivity's list and its pull-to-refresh container to views by id, and
 * clears both on unbind. Each lookup throws if its view is missing or has another type, and unbind
 * throws if the binding is already cleared.
 */
package com.zalvivel.yaya.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvivel.yaya.R;

public class DoctorKnowledgeListActivity_ViewBinding implements Unbinder {
  private DoctorKnowledgeListActivity target;

  @UiThread
  public DoctorKnowledgeListActivity_ViewBinding(DoctorKnowledgeListActivity target) {
    // Uses the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorKnowledgeListActivity_ViewBinding(DoctorKnowledgeListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorKnowledgeListActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
