/*
 * Connects DoctorDetailsActivity's view fields to the views in its layout through ButterKnife's
 * Unbinder contract, and releases them later. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor takes any root view, stores the activity and
 * fills each field with a lookup by resource id. Each lookup fails at once if its id is absent or
 * the view has another type. unbind clears the stored activity first and then every bound field,
 * so a second call throws instead of running again.
 */
package com.zalvivel.yaya.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class DoctorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how the binding records
   * that it has been cleared.
   */
  private DoctorDetailsActivity target;

  @UiThread
  public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target) {
    // The activity's content view must already be set, because the decor view has to hold the
    // layout before the lookups run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings can run against a view other than the window.
   * Lookups run in field order, and the first missing or mistyped view throws and leaves the
   * remaining fields unassigned.
   */
  @UiThread
  public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message when the view is missing, so keep
    // it in step if the field is renamed.
    target.ivDoctorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar'", ImageView.class);
    target.doctorDetailsTvName = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'", TextView.class);
    target.doctorDetailsTvJob = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_job, "field 'doctorDetailsTvJob'", TextView.class);
    target.doctorDetailsTvDepartment = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_department, "field 'doctorDetailsTvDepartment'", TextView.class);
    target.doctorDetailsTvHospital = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_hospital, "field 'doctorDetailsTvHospital'", TextView.class);
    // The layout id ends in _one but the field name has no suffix, so renaming either side needs
    // this line changed to match.
    target.doctorDetailsTvGoodAt = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_good_at_one, "field 'doctorDetailsTvGoodAt'", TextView.class);
    target.doctorDetailsTvBookingVolume = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_booking_volume, "field 'doctorDetailsTvBookingVolume'", TextView.class);
    target.doctorDetailsTvAttentionVolume = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_attention_volume, "field 'doctorDetailsTvAttentionVolume'", TextView.class);
    target.doctorDetailsTvFollow = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_follow, "field 'doctorDetailsTvFollow'", TextView.class);
    target.doctorDetailsTvAdvisory = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_advisory, "field 'doctorDetailsTvAdvisory'", TextView.class);
    target.doctorDetailsTvTemporary = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_temporary, "field 'doctorDetailsTvTemporary'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.doctorDetailsTvPics = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_pics, "field 'doctorDetailsTvPics'", TextView.class);
    target.doctorDetailsTvVideo = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_video, "field 'doctorDetailsTvVideo'", TextView.class);
    target.doctorDetailsTvVoice = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_voice, "field 'doctorDetailsTvVoice'", TextView.class);
    target.doctorDetailsTvKnowledge = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_knowledge, "field 'doctorDetailsTvKnowledge'", TextView.class);
    target.doctorDetailsTvHistory = Utils.findRequiredViewAsType(source, R.id.doctor_details_tv_history, "field 'doctorDetailsTvHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is taken before the field is nulled so the activity's views can still be
    // cleared below; nulling first is what makes a repeated call reach the exception.
    DoctorDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding.
    target.ivDoctorAvatar = null;
    target.doctorDetailsTvName = null;
    target.doctorDetailsTvJob = null;
    target.doctorDetailsTvDepartment = null;
    target.doctorDetailsTvHospital = null;
    target.doctorDetailsTvGoodAt = null;
    target.doctorDetailsTvBookingVolume = null;
    target.doctorDetailsTvAttentionVolume = null;
    target.doctorDetailsTvFollow = null;
    target.doctorDetailsTvAdvisory = null;
    target.doctorDetailsTvTemporary = null;
    target.recyclerView = null;
    target.doctorDetailsTvPics = null;
    target.doctorDetailsTvVideo = null;
    target.doctorDetailsTvVoice = null;
    target.doctorDetailsTvKnowledge = null;
    target.doctorDetailsTvHistory = null;
  }
}
