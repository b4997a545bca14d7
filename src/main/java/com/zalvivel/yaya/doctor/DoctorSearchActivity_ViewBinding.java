/*
 * Attaches the search screen's views (back icon, search input, search button, result list and
 * pull-to-refresh layout) to fields of a DoctorSearchActivity, and later detaches them. The
 * one-argument constructor looks the views up in the activity window's decor view and passes it to
 * the two-argument constructor, which does the lookups. unbind may run only once, because a second
 * call finds the target already cleared and throws.
 */
package com.zalvivel.yaya.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorSearchActivity_ViewBinding implements Unbinder {
  private DoctorSearchActivity target;

  @UiThread
  public DoctorSearchActivity_ViewBinding(DoctorSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSearchActivity_ViewBinding(DoctorSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view is not of the requested class.
    target.doctorSearchIvBack = Utils.findRequiredViewAsType(source, R.id.doctor_search_iv_back, "field 'doctorSearchIvBack'", ImageView.class);
    target.doctorEtSearchContent = Utils.findRequiredViewAsType(source, R.id.doctor_et_search_content, "field 'doctorEtSearchContent'", EditText.class);
    target.doctorTvSearch = Utils.findRequiredViewAsType(source, R.id.doctor_tv_search, "field 'doctorTvSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctor_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the views is what makes a repeated unbind hit the
    // check above instead of silently succeeding.
    this.target = null;

    target.doctorSearchIvBack = null;
    target.doctorEtSearchContent = null;
    target.doctorTvSearch = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
