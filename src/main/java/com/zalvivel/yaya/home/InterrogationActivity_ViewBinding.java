/*
 * Connects an InterrogationActivity's view fields to the widgets of its layout and later
 * disconnects them. Construction looks up each field's widget by id inside a root view and assigns
 * it straight into the activity's fields, so those fields must not be private; unbind clears them
 * all again. Create a binding after the layout is set, and call unbind exactly once, usually when
 * the activity is being torn down.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.view.recorder.RecordButton;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InterrogationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null so that a second unbind can be detected.
   */
  private InterrogationActivity target;

  @UiThread
  public InterrogationActivity_ViewBinding(InterrogationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterrogationActivity_ViewBinding(InterrogationActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's internal Utils, not the app's Utils class: it finds the view
    // by id under source, casts it to the given class and throws an IllegalStateException naming
    // the quoted field if the id is absent, so one missing widget in the layout aborts the whole
    // binding.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mPlayVoiceView = Utils.findRequiredViewAsType(source, R.id.play_voice_layout, "field 'mPlayVoiceView'", FrameLayout.class);
    target.mLayoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'mLayoutRecord'", LinearLayout.class);
    target.mCancelRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_cancel_record_voice, "field 'mCancelRecordVoice'", ImageView.class);
    target.mRecordVoice = Utils.findRequiredViewAsType(source, R.id.record_voice, "field 'mRecordVoice'", RecordButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_photo_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.home_tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mIvPlayVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_play_voice_anim, "field 'mIvPlayVoiceAnim'", ImageView.class);
    target.homeEtDescription = Utils.findRequiredViewAsType(source, R.id.home_et_description, "field 'homeEtDescription'", EditText.class);
    target.homeRbNonAllergyHistory = Utils.findRequiredViewAsType(source, R.id.home_rb_non_allergy_history, "field 'homeRbNonAllergyHistory'", RadioButton.class);
    target.homeRbAllergyHistory = Utils.findRequiredViewAsType(source, R.id.home_rb_allergy_history, "field 'homeRbAllergyHistory'", RadioButton.class);
    target.homeRadioGroupAllergyHistory = Utils.findRequiredViewAsType(source, R.id.home_radio_group_allergy_history, "field 'homeRadioGroupAllergyHistory'", RadioGroup.class);
    target.homeEtAllergyHistory = Utils.findRequiredViewAsType(source, R.id.home_et_allergy_history, "field 'homeEtAllergyHistory'", EditText.class);
    target.homeRbNonMedicalHistory = Utils.findRequiredViewAsType(source, R.id.home_rb_non_medical_history, "field 'homeRbNonMedicalHistory'", RadioButton.class);
    target.homeRbMedicalHistory = Utils.findRequiredViewAsType(source, R.id.home_rb_medical_history, "field 'homeRbMedicalHistory'", RadioButton.class);
    target.homeRadioGroupMedicalHistory = Utils.findRequiredViewAsType(source, R.id.home_radio_group_medical_history, "field 'homeRadioGroupMedicalHistory'", RadioGroup.class);
    target.homeEtMedicalHistory = Utils.findRequiredViewAsType(source, R.id.home_et_medical_history, "field 'homeEtMedicalHistory'", EditText.class);
    target.homeLlSelectPatient = Utils.findRequiredViewAsType(source, R.id.home_ll_select_patient, "field 'homeLlSelectPatient'", LinearLayout.class);
    target.homePatientTvUsrName = Utils.findRequiredViewAsType(source, R.id.home_patient_tv_usr_name, "field 'homePatientTvUsrName'", TextView.class);
    target.homeIvSymptomDelete = Utils.findRequiredViewAsType(source, R.id.home_iv_symptom_delete, "field 'homeIvSymptomDelete'", ImageView.class);
    target.homeLlSelectSymptom = Utils.findRequiredViewAsType(source, R.id.home_ll_select_symptom, "field 'homeLlSelectSymptom'", LinearLayout.class);
    target.homeTvSymptom = Utils.findRequiredViewAsType(source, R.id.home_tv_symptom, "field 'homeTvSymptom'", TextView.class);
    target.homeFlowLayoutSymptom = Utils.findRequiredViewAsType(source, R.id.home_flow_layout_symptom, "field 'homeFlowLayoutSymptom'", TagFlowLayout.class);
    target.homeTvDescriptionNum = Utils.findRequiredViewAsType(source, R.id.home_tv_description_num, "field 'homeTvDescriptionNum'", TextView.class);
  }

  /**
   * Releases the view references so the activity no longer holds its widgets after teardown;
   * subclasses that override this method must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    InterrogationActivity target = this.target;
    // A second call finds target already null and fails fast rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer refers to the activity.
    this.target = null;

    // Every field set in the constructor is nulled here; a widget added to the constructor needs a
    // matching line in this list.
    target.mBanner = null;
    target.mPlayVoiceView = null;
    target.mLayoutRecord = null;
    target.mCancelRecordVoice = null;
    target.mRecordVoice = null;
    target.mRecyclerView = null;
    target.mTvSubmit = null;
    target.mIvPlayVoiceAnim = null;
    target.homeEtDescription = null;
    target.homeRbNonAllergyHistory = null;
    target.homeRbAllergyHistory = null;
    target.homeRadioGroupAllergyHistory = null;
    target.homeEtAllergyHistory = null;
    target.homeRbNonMedicalHistory = null;
    target.homeRbMedicalHistory = null;
    target.homeRadioGroupMedicalHistory = null;
    target.homeEtMedicalHistory = null;
    target.homeLlSelectPatient = null;
    target.homePatientTvUsrName = null;
    target.homeIvSymptomDelete = null;
    target.homeLlSelectSymptom = null;
    target.homeTvSymptom = null;
    target.homeFlowLayoutSymptom = null;
    target.homeTvDescriptionNum = null;
  }
}
