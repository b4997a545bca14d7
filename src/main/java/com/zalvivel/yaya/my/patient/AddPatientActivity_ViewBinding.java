/*
 * Binds the add-patient screen's views to fields on AddPatientActivity and routes clicks on six of
 * them to its single onViewClicked method. The constructor finds each required view under a root
 * view, casts it and stores it on the target, and keeps the clickable ones in its own fields.
 * unbind reverses this: it nulls every target field, detaches each click listener and can run only
 * once. The constructor must run after the activity's layout is inflated, because each lookup
 * fails if its view is missing.
 */
package com.zalvivel.yaya.my.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

/**
 * Implements Unbinder so the owner can release every view reference with a single unbind call when
 * the screen goes away.
 */
public class AddPatientActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run, and unbind uses that to refuse a
   * second call.
   */
  private AddPatientActivity target;

  /**
   * This field and the five below keep the clickable views so that unbind can clear their
   * listeners after the target's own fields have been nulled.
   */
  private View view2131298202;

  private View view2131298201;

  private View view2131298203;

  private View view2131298189;

  private View view2131298196;

  private View view2131298200;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found.
   */
  @UiThread
  public AddPatientActivity_ViewBinding(AddPatientActivity target) {
    // getDecorView inflates the window decor if it does not yet exist, so this call belongs after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatientActivity_ViewBinding(final AddPatientActivity target, View source) {
    // Stored first so that unbind can later detect whether the bindings are still live.
    this.target = target;

    // Reused for each view that is both a field and a click source, because it must be kept after
    // the cast to attach the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not in the layout or the
    // view has another type; the quoted text names the field in that error.
    target.updatePatientTvUsrName = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_usr_name, "field 'updatePatientTvUsrName'", TextView.class);
    target.updatePatientEtUsrName = Utils.findRequiredViewAsType(source, R.id.update_patient_et_usr_name, "field 'updatePatientEtUsrName'", EditText.class);
    target.updatePatientTvUsrAge = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_usr_age, "field 'updatePatientTvUsrAge'", TextView.class);
    target.updatePatientEtUsrAge = Utils.findRequiredViewAsType(source, R.id.update_patient_et_usr_age, "field 'updatePatientEtUsrAge'", EditText.class);
    target.sexRbMale = Utils.findRequiredViewAsType(source, R.id.sex_rb_male, "field 'sexRbMale'", RadioButton.class);
    target.sexRbFemale = Utils.findRequiredViewAsType(source, R.id.sex_rb_female, "field 'sexRbFemale'", RadioButton.class);
    target.updatePatientSexRadioGroup = Utils.findRequiredViewAsType(source, R.id.update_patient_sex_radio_group, "field 'updatePatientSexRadioGroup'", RadioGroup.class);
    target.updatePatientTvSex = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_sex, "field 'updatePatientTvSex'", TextView.class);
    target.updatePatientTvUsrIdentity = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_usr_identity, "field 'updatePatientTvUsrIdentity'", TextView.class);
    target.updatePatientEtUsrIdentity = Utils.findRequiredViewAsType(source, R.id.update_patient_et_usr_identity, "field 'updatePatientEtUsrIdentity'", EditText.class);
    target.updatePatientTvUsrPhone = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_usr_phone, "field 'updatePatientTvUsrPhone'", TextView.class);
    target.updatePatientEtUsrPhone = Utils.findRequiredViewAsType(source, R.id.update_patient_et_usr_phone, "field 'updatePatientEtUsrPhone'", EditText.class);
    // Looked up without a type first so the same View can be cast into the field and also stored
    // and given a listener; the message names both the field and the method in case the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.update_patient_tv_select_marital_status, "field 'updatePatientTvSelectMaritalStatus' and method 'onViewClicked'");
    target.updatePatientTvSelectMaritalStatus = Utils.castView(view, R.id.update_patient_tv_select_marital_status, "field 'updatePatientTvSelectMaritalStatus'", TextView.class);
    view2131298202 = view;
    // The listener captures the final target parameter, so it keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same onViewClicked, so the activity has to tell them
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.updatePatientEtBodyHeight = Utils.findRequiredViewAsType(source, R.id.update_patient_et_body_height, "field 'updatePatientEtBodyHeight'", EditText.class);
    target.updatePatientTvCm = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_cm, "field 'updatePatientTvCm'", TextView.class);
    target.updatePatientEtBodyWeight = Utils.findRequiredViewAsType(source, R.id.update_patient_et_body_weight, "field 'updatePatientEtBodyWeight'", EditText.class);
    target.updatePatientTvKg = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_kg, "field 'updatePatientTvKg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_patient_tv_select_diet, "field 'updatePatientTvSelectDiet' and method 'onViewClicked'");
    target.updatePatientTvSelectDiet = Utils.castView(view, R.id.update_patient_tv_select_diet, "field 'updatePatientTvSelectDiet'", TextView.class);
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_patient_tv_select_sleep, "field 'updatePatientTvSelectSleep' and method 'onViewClicked'");
    target.updatePatientTvSelectSleep = Utils.castView(view, R.id.update_patient_tv_select_sleep, "field 'updatePatientTvSelectSleep'", TextView.class);
    view2131298203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updatePatientTvUsrAddress = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_usr_address, "field 'updatePatientTvUsrAddress'", TextView.class);
    // Cast to TextView, although the name suggests an input field; the type here must match the
    // field declared in the activity or the cast fails.
    view = Utils.findRequiredView(source, R.id.update_patient_et_usr_address, "field 'updatePatientEtUsrAddress' and method 'onViewClicked'");
    target.updatePatientEtUsrAddress = Utils.castView(view, R.id.update_patient_et_usr_address, "field 'updatePatientEtUsrAddress'", TextView.class);
    view2131298189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updatePatientTvUsrAddressDetails = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_usr_address_details, "field 'updatePatientTvUsrAddressDetails'", TextView.class);
    target.updatePatientEtUsrAddressDetails = Utils.findRequiredViewAsType(source, R.id.update_patient_et_usr_address_details, "field 'updatePatientEtUsrAddressDetails'", EditText.class);
    target.updatePatientTvDefault = Utils.findRequiredViewAsType(source, R.id.update_patient_tv_default, "field 'updatePatientTvDefault'", TextView.class);
    // The switch is an ImageView, so a tap only reaches onViewClicked; it has no checked state of
    // its own.
    view = Utils.findRequiredView(source, R.id.update_patient_switch_button, "field 'updatePatientSwitchButton' and method 'onViewClicked'");
    target.updatePatientSwitchButton = Utils.castView(view, R.id.update_patient_switch_button, "field 'updatePatientSwitchButton'", ImageView.class);
    view2131298196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save view is the last clickable binding; its listener is also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.update_patient_tv_save, "field 'updatePatientTvSave' and method 'onViewClicked'");
    target.updatePatientTvSave = Utils.castView(view, R.id.update_patient_tv_save, "field 'updatePatientTvSave'", TextView.class);
    view2131298200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any work, so a second unbind
    // call hits the null check and throws.
    AddPatientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree so the views can be
    // released.
    target.updatePatientTvUsrName = null;
    target.updatePatientEtUsrName = null;
    target.updatePatientTvUsrAge = null;
    target.updatePatientEtUsrAge = null;
    target.sexRbMale = null;
    target.sexRbFemale = null;
    target.updatePatientSexRadioGroup = null;
    target.updatePatientTvSex = null;
    target.updatePatientTvUsrIdentity = null;
    target.updatePatientEtUsrIdentity = null;
    target.updatePatientTvUsrPhone = null;
    target.updatePatientEtUsrPhone = null;
    target.updatePatientTvSelectMaritalStatus = null;
    target.updatePatientEtBodyHeight = null;
    target.updatePatientTvCm = null;
    target.updatePatientEtBodyWeight = null;
    target.updatePatientTvKg = null;
    target.updatePatientTvSelectDiet = null;
    target.updatePatientTvSelectSleep = null;
    target.updatePatientTvUsrAddress = null;
    target.updatePatientEtUsrAddress = null;
    target.updatePatientTvUsrAddressDetails = null;
    target.updatePatientEtUsrAddressDetails = null;
    target.updatePatientTvDefault = null;
    target.updatePatientSwitchButton = null;
    target.updatePatientTvSave = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which still holds the
    // activity; each stored view is then nulled too.
    view2131298202.setOnClickListener(null);
    view2131298202 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131298203.setOnClickListener(null);
    view2131298203 = null;
    view2131298189.setOnClickListener(null);
    view2131298189 = null;
    view2131298196.setOnClickListener(null);
    view2131298196 = null;
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
  }
}
