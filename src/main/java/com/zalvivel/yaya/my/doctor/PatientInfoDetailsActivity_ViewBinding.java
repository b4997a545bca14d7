/*
 * Connects PatientInfoDetailsActivity's view fields to the views in its layout, finding each one
 * by id under the given root. Four of them (the voice-play layout, the need-to-check row, the
 * visiting text and the submit text) also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked. That single method therefore receives clicks from all four and must tell
 * them apart by the view it is given. This object keeps those four views in its own fields so that
 * unbind can detach their listeners after it nulls every target field. unbind may run only once.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PatientInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. unbind uses its null value to detect a repeated
   * call.
   */
  private PatientInfoDetailsActivity target;

  /**
   * Held only so unbind can remove the click listener, because the matching target field has
   * already been nulled by then.
   */
  private View playVoiceLayoutClickView;
  private View layoutReplyNeedToCheckClickView;
  private View patientDetailsVisitingClickView;
  private View patientDetailsTvSubmitClickView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window
   * resolve.
   */
  @UiThread
  public PatientInfoDetailsActivity_ViewBinding(PatientInfoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it.
   */
  @UiThread
  public PatientInfoDetailsActivity_ViewBinding(final PatientInfoDetailsActivity target,
                                                View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an error that names the field when the id is
    // absent or the view is not of the given class.
    target.layoutPatientLlDescription = Utils.findRequiredViewAsType(source, R.id.layout_patient_ll_description, "field 'layoutPatientLlDescription'", LinearLayout.class);
    target.layoutPatientTvDescription = Utils.findRequiredViewAsType(source, R.id.layout_patient_tv_description, "field 'layoutPatientTvDescription'", TextView.class);
    target.ivPlayVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_play_voice_anim, "field 'ivPlayVoiceAnim'", ImageView.class);
    // Clickable views are looked up and cast in two steps so the plain View can be kept for unbind
    // and given a listener. The description names both the field and onViewClicked, for the error
    // message.
    View view = Utils.findRequiredView(source, R.id.play_voice_layout, "field 'playVoiceLayout' and method 'onViewClicked'");
    target.playVoiceLayout = Utils.castView(view, R.id.play_voice_layout, "field 'playVoiceLayout'", RelativeLayout.class);
    playVoiceLayoutClickView = view;
    // The debouncing listener filters out repeated clicks in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; it is the only thing onViewClicked gets for choosing which of
        // the four actions to run.
        target.onViewClicked(p0);
      }
    });
    target.layoutPatientRecycler = Utils.findRequiredViewAsType(source, R.id.layout_patient_recycler, "field 'layoutPatientRecycler'", RecyclerView.class);
    target.layoutPatientTvDate = Utils.findRequiredViewAsType(source, R.id.layout_patient_tv_date, "field 'layoutPatientTvDate'", TextView.class);
    target.layoutReplyInitialDiagnosis = Utils.findRequiredViewAsType(source, R.id.layout_reply_initial_diagnosis, "field 'layoutReplyInitialDiagnosis'", EditText.class);
    // The local view variable is reused for each clickable view, so each click-view field is
    // assigned before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.layout_reply_need_to_check, "field 'layoutReplyNeedToCheck' and method 'onViewClicked'");
    target.layoutReplyNeedToCheck = Utils.castView(view, R.id.layout_reply_need_to_check, "field 'layoutReplyNeedToCheck'", LinearLayout.class);
    layoutReplyNeedToCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutReplyRightArrow = Utils.findRequiredViewAsType(source, R.id.layout_reply_right_arrow, "field 'layoutReplyRightArrow'", ImageView.class);
    target.layoutReplyRecycler = Utils.findRequiredViewAsType(source, R.id.layout_reply_recycler, "field 'layoutReplyRecycler'", RecyclerView.class);
    target.layoutReplyWarmDoctor = Utils.findRequiredViewAsType(source, R.id.layout_reply_warm_doctor, "field 'layoutReplyWarmDoctor'", EditText.class);
    // Same pattern again: keep the view, cast it into the target field, then attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.patient_details_visiting, "field 'patientDetailsVisiting' and method 'onViewClicked'");
    target.patientDetailsVisiting = Utils.castView(view, R.id.patient_details_visiting, "field 'patientDetailsVisiting'", TextView.class);
    patientDetailsVisitingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the four clickable views. Its listener also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.patient_details_tv_submit, "field 'patientDetailsTvSubmit' and method 'onViewClicked'");
    target.patientDetailsTvSubmit = Utils.castView(view, R.id.patient_details_tv_submit, "field 'patientDetailsTvSubmit'", TextView.class);
    patientDetailsTvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutReplyTime = Utils.findRequiredViewAsType(source, R.id.layout_reply_time, "field 'mLayoutReplyTime'", TextView.class);
    // Margin and spacer views are bound as plain View, so no type check is applied to them.
    target.viewInitialDiagnosisTopMargin = Utils.findRequiredView(source, R.id.view_initial_diagnosis_top_margin, "field 'viewInitialDiagnosisTopMargin'");
    target.viewRecyclerTopMargin = Utils.findRequiredView(source, R.id.view_recycler_top_margin, "field 'viewRecyclerTopMargin'");
    target.viewWarmTipsTopMargin = Utils.findRequiredView(source, R.id.view_warm_tips_top_margin, "field 'viewWarmTipsTopMargin'");
    target.viewWarmTipsBottomMargin = Utils.findRequiredView(source, R.id.view_warm_tips_bottom_margin, "field 'viewWarmTipsBottomMargin'");
    target.layoutSpace = Utils.findRequiredView(source, R.id.space_layout, "field 'layoutSpace'");
    target.tvFormName = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tvFormName'", TextView.class);
    target.tvFormAge = Utils.findRequiredViewAsType(source, R.id.tv_form_age, "field 'tvFormAge'", TextView.class);
    target.tvFormGender = Utils.findRequiredViewAsType(source, R.id.tv_form_gender, "field 'tvFormGender'", TextView.class);
    target.tvFormMobile = Utils.findRequiredViewAsType(source, R.id.tv_form_mobile, "field 'tvFormMobile'", TextView.class);
    target.tvFormNationality = Utils.findRequiredViewAsType(source, R.id.tv_form_nationality, "field 'tvFormNationality'", TextView.class);
    target.tvFormMarriage = Utils.findRequiredViewAsType(source, R.id.tv_form_marriage, "field 'tvFormMarriage'", TextView.class);
    target.tvFormCareer = Utils.findRequiredViewAsType(source, R.id.tv_form_career, "field 'tvFormCareer'", TextView.class);
    target.tvFormBirthplace = Utils.findRequiredViewAsType(source, R.id.tv_form_birthplace, "field 'tvFormBirthplace'", TextView.class);
    target.tvFormDiet = Utils.findRequiredViewAsType(source, R.id.tv_form_diet, "field 'tvFormDiet'", TextView.class);
    target.tvFormSleep = Utils.findRequiredViewAsType(source, R.id.tv_form_sleep, "field 'tvFormSleep'", TextView.class);
    target.tvFormBloodGroup = Utils.findRequiredViewAsType(source, R.id.tv_form_blood_group, "field 'tvFormBloodGroup'", TextView.class);
    target.tvFormBodyHeight = Utils.findRequiredViewAsType(source, R.id.tv_form_body_height, "field 'tvFormBodyHeight'", TextView.class);
    target.tvFormBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_form_body_weight, "field 'tvFormBodyWeight'", TextView.class);
    target.tvFormBodyAddress = Utils.findRequiredViewAsType(source, R.id.tv_form_body_address, "field 'tvFormBodyAddress'", TextView.class);
    target.llFormDrugAllergy = Utils.findRequiredViewAsType(source, R.id.ll_form_drug_allergy, "field 'llFormDrugAllergy'", LinearLayout.class);
    target.tvFormDrugAllergy = Utils.findRequiredViewAsType(source, R.id.tv_form_drug_allergy, "field 'tvFormDrugAllergy'", TextView.class);
    target.llFormMedicalHistory = Utils.findRequiredViewAsType(source, R.id.ll_form_medical_history, "field 'llFormMedicalHistory'", LinearLayout.class);
    target.tvFormMedicalHistory = Utils.findRequiredViewAsType(source, R.id.tv_form_medical_history, "field 'tvFormMedicalHistory'", TextView.class);
    // Bound as LinearLayout, so the view with this id must be a LinearLayout or a subclass of it.
    target.tvFormVoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_form_voice_desc, "field 'tvFormVoiceDesc'", LinearLayout.class);
    target.tvFormBeforeCheck = Utils.findRequiredViewAsType(source, R.id.tv_form_before_check, "field 'tvFormBeforeCheck'", TextView.class);
    target.patientDetailsDoctorAnswerRv = Utils.findRequiredViewAsType(source, R.id.patient_details_doctor_answer_rv, "field 'patientDetailsDoctorAnswerRv'", RecyclerView.class);
    target.layoutPatientTvSymptom = Utils.findRequiredViewAsType(source, R.id.layout_patient_tv_symptom, "field 'layoutPatientTvSymptom'", TextView.class);
    // The symptom tags are held in a TagFlowLayout from the flowlayout library.
    target.layoutPatientFlowLayoutSymptom = Utils.findRequiredViewAsType(source, R.id.layout_patient_flow_layout_symptom, "field 'layoutPatientFlowLayoutSymptom'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so that this.target can be cleared before the fields are nulled
    // through the local.
    PatientInfoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null, so code that touches them after
    // unbind will get null.
    target.layoutPatientLlDescription = null;
    target.layoutPatientTvDescription = null;
    target.ivPlayVoiceAnim = null;
    target.playVoiceLayout = null;
    target.layoutPatientRecycler = null;
    target.layoutPatientTvDate = null;
    target.layoutReplyInitialDiagnosis = null;
    target.layoutReplyNeedToCheck = null;
    target.layoutReplyRightArrow = null;
    target.layoutReplyRecycler = null;
    target.layoutReplyWarmDoctor = null;
    target.patientDetailsVisiting = null;
    target.patientDetailsTvSubmit = null;
    target.mLayoutReplyTime = null;
    target.viewInitialDiagnosisTopMargin = null;
    target.viewRecyclerTopMargin = null;
    target.viewWarmTipsTopMargin = null;
    target.viewWarmTipsBottomMargin = null;
    target.layoutSpace = null;
    target.tvFormName = null;
    target.tvFormAge = null;
    target.tvFormGender = null;
    target.tvFormMobile = null;
    target.tvFormNationality = null;
    target.tvFormMarriage = null;
    target.tvFormCareer = null;
    target.tvFormBirthplace = null;
    target.tvFormDiet = null;
    target.tvFormSleep = null;
    target.tvFormBloodGroup = null;
    target.tvFormBodyHeight = null;
    target.tvFormBodyWeight = null;
    target.tvFormBodyAddress = null;
    target.llFormDrugAllergy = null;
    target.tvFormDrugAllergy = null;
    target.llFormMedicalHistory = null;
    target.tvFormMedicalHistory = null;
    target.tvFormVoiceDesc = null;
    target.tvFormBeforeCheck = null;
    target.patientDetailsDoctorAnswerRv = null;
    target.layoutPatientTvSymptom = null;
    target.layoutPatientFlowLayoutSymptom = null;

    // Each listener captures the activity. Removing the listeners stops late clicks from calling
    // onViewClicked and releases the views kept here.
    playVoiceLayoutClickView.setOnClickListener(null);
    playVoiceLayoutClickView = null;
    layoutReplyNeedToCheckClickView.setOnClickListener(null);
    layoutReplyNeedToCheckClickView = null;
    patientDetailsVisitingClickView.setOnClickListener(null);
    patientDetailsVisitingClickView = null;
    patientDetailsTvSubmitClickView.setOnClickListener(null);
    patientDetailsTvSubmitClickView = null;
  }
}
