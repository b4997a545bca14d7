/*
 * Assigns the four annotated views of MatchDoctorActivity from the layout by ID and clears them
 * again. Each lookup is required, so a missing or wrongly typed view fails at bind time with a
 * message naming the field.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and nulled there; a null value is how a repeated unbind is detected.
   */
  private MatchDoctorActivity target;

  @UiThread
  public MatchDoctorActivity_ViewBinding(MatchDoctorActivity target) {
    // Searches under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchDoctorActivity_ViewBinding(MatchDoctorActivity target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tips_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.defaultDoctorTvName = Utils.findRequiredViewAsType(source, R.id.default_doctor_tv_name, "field 'defaultDoctorTvName'", TextView.class);
    target.defaultDoctorTvJob = Utils.findRequiredViewAsType(source, R.id.default_doctor_tv_job, "field 'defaultDoctorTvJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDoctorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; after the first, all four activity
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.mRecyclerView = null;
    target.defaultDoctorTvName = null;
    target.defaultDoctorTvJob = null;
  }
}
