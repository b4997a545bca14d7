/*
 * Binds the views of the visit-details screen to fields of DoctorVisitDetailsActivity and clears
 * them again. The one-argument constructor looks views up in the activity's window decor view and
 * hands off to the two-argument one. That constructor resolves each id through
 * Utils.findRequiredViewAsType and assigns the cast result to the matching field. unbind reverses
 * this once: it drops the target reference first, so a second call is detected and rejected.
 */
package com.zalvivel.yaya.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DoctorVisitDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set to null by unbind, which is how a repeated unbind is
   * recognised.
   */
  private DoctorVisitDetailsActivity target;

  @UiThread
  public DoctorVisitDetailsActivity_ViewBinding(DoctorVisitDetailsActivity target) {
    // The decor view spans the whole window, so lookups see everything added by setContentView;
    // the layout must already be set, or required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorVisitDetailsActivity_ViewBinding(DoctorVisitDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // is used only in that error message.
    target.layoutPatientTvDescription = Utils.findRequiredViewAsType(source, R.id.layout_patient_tv_description, "field 'layoutPatientTvDescription'", TextView.class);
    target.ivPlayVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_play_voice_anim, "field 'ivPlayVoiceAnim'", ImageView.class);
    target.playVoiceLayout = Utils.findRequiredViewAsType(source, R.id.play_voice_layout, "field 'playVoiceLayout'", RelativeLayout.class);
    target.layoutPatientRecycler = Utils.findRequiredViewAsType(source, R.id.layout_patient_recycler, "field 'layoutPatientRecycler'", RecyclerView.class);
    target.layoutPatientTvDate = Utils.findRequiredViewAsType(source, R.id.layout_patient_tv_date, "field 'layoutPatientTvDate'", TextView.class);
    target.tvFormAge = Utils.findRequiredViewAsType(source, R.id.tv_form_age, "field 'tvFormAge'", TextView.class);
    target.tvFormGender = Utils.findRequiredViewAsType(source, R.id.tv_form_gender, "field 'tvFormGender'", TextView.class);
    // Bound as a LinearLayout despite the tv prefix, so the activity's field must be declared with
    // that type.
    target.tvFormVoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_form_voice_desc, "field 'tvFormVoiceDesc'", LinearLayout.class);
    target.tvFormBeforeCheck = Utils.findRequiredViewAsType(source, R.id.tv_form_before_check, "field 'tvFormBeforeCheck'", TextView.class);
    target.visitDetailsReply = Utils.findRequiredViewAsType(source, R.id.visit_details_reply, "field 'visitDetailsReply'", LinearLayout.class);
    target.visitDetailsDoctorAnswerRv = Utils.findRequiredViewAsType(source, R.id.visit_details_doctor_answer_rv, "field 'visitDetailsDoctorAnswerRv'", RecyclerView.class);
    target.layoutPatientTvSymptom = Utils.findRequiredViewAsType(source, R.id.layout_patient_tv_symptom, "field 'layoutPatientTvSymptom'", TextView.class);
    target.layoutPatientFlowLayoutSymptom = Utils.findRequiredViewAsType(source, R.id.layout_patient_flow_layout_symptom, "field 'layoutPatientFlowLayoutSymptom'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorVisitDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity holding no view references after unbinding.
    target.layoutPatientTvDescription = null;
    target.ivPlayVoiceAnim = null;
    target.playVoiceLayout = null;
    target.layoutPatientRecycler = null;
    target.layoutPatientTvDate = null;
    target.tvFormAge = null;
    target.tvFormGender = null;
    target.tvFormVoiceDesc = null;
    target.tvFormBeforeCheck = null;
    target.visitDetailsReply = null;
    target.visitDetailsDoctorAnswerRv = null;
    target.layoutPatientTvSymptom = null;
    target.layoutPatientFlowLayoutSymptom = null;
  }
}
