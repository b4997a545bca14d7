/*
 * Binds four views of a TemporaryActivity to its fields by resource id and clears them on unbind.
 * The one-argument constructor searches the activity window's decor view, and unbind works once
 * per binding.
 */
package com.zalvivel.yaya.jiahao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class TemporaryActivity_ViewBinding implements Unbinder {
  private TemporaryActivity target;

  @UiThread
  public TemporaryActivity_ViewBinding(TemporaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemporaryActivity_ViewBinding(TemporaryActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes binding fail, with
    // the quoted text naming the field in the error.
    target.appointmentllSelectPatient = Utils.findRequiredViewAsType(source, R.id.appointmentll_select_patient, "field 'appointmentllSelectPatient'", LinearLayout.class);
    target.appointmentPatientTvUsrName = Utils.findRequiredViewAsType(source, R.id.appointment_patient_tv_usr_name, "field 'appointmentPatientTvUsrName'", TextView.class);
    target.appointmentTvSelectTime = Utils.findRequiredViewAsType(source, R.id.appointment_tv_select_time, "field 'appointmentTvSelectTime'", TextView.class);
    target.appointmentTvSubmit = Utils.findRequiredViewAsType(source, R.id.appointment_tv_submit, "field 'appointmentTvSubmit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TemporaryActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentllSelectPatient = null;
    target.appointmentPatientTvUsrName = null;
    target.appointmentTvSelectTime = null;
    target.appointmentTvSubmit = null;
  }
}
