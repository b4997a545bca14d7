/*
 * Looks up seven TextViews on the appointment-details screen by resource id and stores them in the
 * fields of MyAppointmentDetailsActivity. unbind clears those fields again. The constructor must
 * run after the activity's content view is in place. unbind may run only once per binding, and a
 * second call throws.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class MyAppointmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and then treats that null as
   * the sign that the bindings are gone.
   */
  private MyAppointmentDetailsActivity target;

  @UiThread
  public MyAppointmentDetailsActivity_ViewBinding(MyAppointmentDetailsActivity target) {
    // Searches the window's decor view, so the activity must already have set its layout;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointmentDetailsActivity_ViewBinding(MyAppointmentDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field from the quoted text if the id is
    // absent or the view is not a TextView. A layout missing any of these ids therefore fails
    // here, not later with a NullPointerException.
    target.appointmentDetailsTvDoctor = Utils.findRequiredViewAsType(source, R.id.appointment_details_tv_doctor, "field 'appointmentDetailsTvDoctor'", TextView.class);
    target.appointmentDetailsTvPatient = Utils.findRequiredViewAsType(source, R.id.appointment_details_tv_patient, "field 'appointmentDetailsTvPatient'", TextView.class);
    target.appointmentDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.appointment_details_tv_time, "field 'appointmentDetailsTvTime'", TextView.class);
    target.appointmentDetailsTvFee = Utils.findRequiredViewAsType(source, R.id.appointment_details_tv_fee, "field 'appointmentDetailsTvFee'", TextView.class);
    target.appointmentDetailsTvStatus = Utils.findRequiredViewAsType(source, R.id.appointment_details_tv_status, "field 'appointmentDetailsTvStatus'", TextView.class);
    target.appointmentDetailsTvCancel = Utils.findRequiredViewAsType(source, R.id.appointment_details_tv_cancel, "field 'appointmentDetailsTvCancel'", TextView.class);
    target.appointmentDetailsTvPay = Utils.findRequiredViewAsType(source, R.id.appointment_details_tv_pay, "field 'appointmentDetailsTvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointmentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call finds null and throws at the check
    // above.
    this.target = null;

    // Dropping the view references lets the view tree be freed even while the activity object is
    // still alive.
    target.appointmentDetailsTvDoctor = null;
    target.appointmentDetailsTvPatient = null;
    target.appointmentDetailsTvTime = null;
    target.appointmentDetailsTvFee = null;
    target.appointmentDetailsTvStatus = null;
    target.appointmentDetailsTvCancel = null;
    target.appointmentDetailsTvPay = null;
  }
}
