/*
 * Looks up five views of PatientInfoNeedCheckActivity by id under a root view and stores them in
 * its fields, then nulls those fields on unbind; it registers no listeners.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientInfoNeedCheckActivity_ViewBinding implements Unbinder {
  private PatientInfoNeedCheckActivity target;

  /**
   * Uses the activity window's decor view as the root, so every id must be found in the content
   * the activity has already set.
   */
  @UiThread
  public PatientInfoNeedCheckActivity_ViewBinding(PatientInfoNeedCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientInfoNeedCheckActivity_ViewBinding(PatientInfoNeedCheckActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.need_check_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.checkPrice = Utils.findRequiredViewAsType(source, R.id.check_price, "field 'checkPrice'", TextView.class);
    target.checkOk = Utils.findRequiredViewAsType(source, R.id.check_ok, "field 'checkOk'", TextView.class);
    target.checkBottom = Utils.findRequiredViewAsType(source, R.id.check_bottom, "field 'checkBottom'", RelativeLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of silently running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PatientInfoNeedCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.checkPrice = null;
    target.checkOk = null;
    target.checkBottom = null;
  }
}
