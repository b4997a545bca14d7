/*
 * Binds MyPatientManagerActivity's refresh layout, recycler and new-patient view to its fields,
 * and nulls them again on unbind. No click listeners are attached here, so unbind only clears
 * fields, and a second unbind call throws.
 */
package com.zalvivel.yaya.my.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPatientManagerActivity_ViewBinding implements Unbinder {
  private MyPatientManagerActivity target;

  @UiThread
  public MyPatientManagerActivity_ViewBinding(MyPatientManagerActivity target) {
    // The decor view is the lookup root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPatientManagerActivity_ViewBinding(MyPatientManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has a different type.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNewPatient = Utils.findRequiredViewAsType(source, R.id.tv_new_patient, "field 'tvNewPatient'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPatientManagerActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice fails fast instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.mRecyclerView = null;
    target.tvNewPatient = null;
  }
}
