/*
 * Binds the single RecyclerView field of DepartmentActivity by looking up department_rv under a
 * root view, and clears it again on unbind.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class DepartmentActivity_ViewBinding implements Unbinder {
  private DepartmentActivity target;

  @UiThread
  public DepartmentActivity_ViewBinding(DepartmentActivity target) {
    // The root is the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentActivity_ViewBinding(DepartmentActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.departmentRv = Utils.findRequiredViewAsType(source, R.id.department_rv, "field 'departmentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentRv = null;
  }
}
