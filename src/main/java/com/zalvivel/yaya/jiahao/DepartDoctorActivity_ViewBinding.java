/*
 * Binds the two views that DepartDoctorActivity declares with @BindView by looking them up by id
 * under a root view, and clears them again on unbind.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepartDoctorActivity_ViewBinding implements Unbinder {
  private DepartDoctorActivity target;

  @UiThread
  public DepartDoctorActivity_ViewBinding(DepartDoctorActivity target) {
    // Uses the activity window's decor view as the root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartDoctorActivity_ViewBinding(DepartDoctorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.departDoctorRecycler = Utils.findRequiredViewAsType(source, R.id.depart_doctor_recycler, "field 'departDoctorRecycler'", RecyclerView.class);
    target.departDoctorSmartRefresh = Utils.findRequiredViewAsType(source, R.id.depart_doctor_smart_refresh, "field 'departDoctorSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartDoctorActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departDoctorRecycler = null;
    target.departDoctorSmartRefresh = null;
  }
}
