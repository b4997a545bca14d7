/*
 * Connects RegisterActivity's registration form to its layout. Each bound field gets the view with
 * the matching id, and nine views get click handlers that all forward to target.onViewClicked.
 * Views that carry a handler are also kept in this object's own fields, because unbind needs them
 * to remove the handlers, and four of those views are not stored on the activity at all. The
 * constructors bind once; unbind reverses both the field assignments and the handlers and may be
 * called only once.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSpinner;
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
import com.zalvivel.yaya.widget.ValidateCodeView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private RegisterActivity target;

  /**
   * Views holding a click handler, kept here so unbind can clear their listeners; the register,
   * login, hospital, position and department views are also activity fields.
   */
  private View registerTvRegisterClickView;
  private View registerTvLoginClickView;
  private View registerTvHospitalClickView;
  private View registerTvPositionClickView;
  private View registerTvDepartmentClickView;
  /**
   * These four layout views are reachable only through these fields, because the activity is given
   * no reference to them.
   */
  private View registerLlUploadYourselfClickView;
  private View registerLlUploadCertificateClickView;
  private View registerLlUploadFrontIdCardClickView;
  private View registerLlUploadBackIdCardClickView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups throw.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class,
    // naming the field from the quoted text.
    target.registerEtName = Utils.findRequiredViewAsType(source, R.id.register_et_name, "field 'registerEtName'", EditText.class);
    target.registerRbFemale = Utils.findRequiredViewAsType(source, R.id.register_rb_female, "field 'registerRbFemale'", RadioButton.class);
    target.registerRbMale = Utils.findRequiredViewAsType(source, R.id.register_rb_male, "field 'registerRbMale'", RadioButton.class);
    target.registerRbGroup = Utils.findRequiredViewAsType(source, R.id.register_rb_group, "field 'registerRbGroup'", RadioGroup.class);
    target.registerSpHospital = Utils.findRequiredViewAsType(source, R.id.register_sp_hospital, "field 'registerSpHospital'", AppCompatSpinner.class);
    target.registerSpPosition = Utils.findRequiredViewAsType(source, R.id.register_sp_position, "field 'registerSpPosition'", AppCompatSpinner.class);
    target.registerSpDepartment = Utils.findRequiredViewAsType(source, R.id.register_sp_department, "field 'registerSpDepartment'", AppCompatSpinner.class);
    target.registerEtRegistrationFee = Utils.findRequiredViewAsType(source, R.id.register_et_registration_fee, "field 'registerEtRegistrationFee'", EditText.class);
    target.registerEtGoodAtOne = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_one, "field 'registerEtGoodAtOne'", EditText.class);
    target.registerEtGoodAtOneDesc = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_one_desc, "field 'registerEtGoodAtOneDesc'", EditText.class);
    target.registerEtGoodAtTwo = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_two, "field 'registerEtGoodAtTwo'", EditText.class);
    target.registerEtGoodAtTwoDesc = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_two_desc, "field 'registerEtGoodAtTwoDesc'", EditText.class);
    target.registerTvGoodAtThree = Utils.findRequiredViewAsType(source, R.id.register_tv_good_at_three, "field 'registerTvGoodAtThree'", EditText.class);
    target.registerTvGoodAtThreeDesc = Utils.findRequiredViewAsType(source, R.id.register_tv_good_at_three_desc, "field 'registerTvGoodAtThreeDesc'", EditText.class);
    target.registerTvUploadCertificate = Utils.findRequiredViewAsType(source, R.id.register_tv_upload_certificate, "field 'registerTvUploadCertificate'", TextView.class);
    target.registerTvUploadFrontIdCard = Utils.findRequiredViewAsType(source, R.id.register_tv_upload_front_id_card, "field 'registerTvUploadFrontIdCard'", TextView.class);
    target.registerTvUploadBackIdCard = Utils.findRequiredViewAsType(source, R.id.register_tv_upload_back_id_card, "field 'registerTvUploadBackIdCard'", TextView.class);
    target.registerEtMobileNo = Utils.findRequiredViewAsType(source, R.id.register_et_mobile_no, "field 'registerEtMobileNo'", EditText.class);
    target.registerTvCode = Utils.findRequiredViewAsType(source, R.id.register_tv_code, "field 'registerTvCode'", EditText.class);
    // Looked up as a plain View first because the same instance gets both a field and a click
    // handler; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.register_tv_register, "field 'registerTvRegister' and method 'onViewClicked'");
    target.registerTvRegister = Utils.castView(view, R.id.register_tv_register, "field 'registerTvRegister'", TextView.class);
    registerTvRegisterClickView = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a quick double
    // tap results in a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handled view routes to this one method with the clicked view, so onViewClicked
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_login, "field 'registerTvLogin' and method 'onViewClicked'");
    target.registerTvLogin = Utils.castView(view, R.id.register_tv_login, "field 'registerTvLogin'", TextView.class);
    registerTvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image, code and upload-text views are only stored; no handler is attached to them here.
    target.registerIvCertificate = Utils.findRequiredViewAsType(source, R.id.register_iv_certificate, "field 'registerIvCertificate'", ImageView.class);
    target.registerIvFrontIdCard = Utils.findRequiredViewAsType(source, R.id.register_iv_front_id_card, "field 'registerIvFrontIdCard'", ImageView.class);
    target.registerIvBackIdCard = Utils.findRequiredViewAsType(source, R.id.register_iv_back_id_card, "field 'registerIvBackIdCard'", ImageView.class);
    target.registerTvGetCode = Utils.findRequiredViewAsType(source, R.id.register_tv_get_code, "field 'registerTvGetCode'", ValidateCodeView.class);
    target.registerIvYourself = Utils.findRequiredViewAsType(source, R.id.register_iv_yourself, "field 'registerIvYourself'", ImageView.class);
    target.registerTvUploadYourself = Utils.findRequiredViewAsType(source, R.id.register_tv_upload_yourself, "field 'registerTvUploadYourself'", TextView.class);
    // Hospital, position and department follow the same pattern as register and login: a field
    // plus a debounced handler.
    view = Utils.findRequiredView(source, R.id.register_tv_hospital, "field 'registerTvHospital' and method 'onViewClicked'");
    target.registerTvHospital = Utils.castView(view, R.id.register_tv_hospital, "field 'registerTvHospital'", TextView.class);
    registerTvHospitalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_position, "field 'registerTvPosition' and method 'onViewClicked'");
    target.registerTvPosition = Utils.castView(view, R.id.register_tv_position, "field 'registerTvPosition'", TextView.class);
    registerTvPositionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_department, "field 'registerTvDepartment' and method 'onViewClicked'");
    target.registerTvDepartment = Utils.castView(view, R.id.register_tv_department, "field 'registerTvDepartment'", TextView.class);
    registerTvDepartmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSubmit is bound without a click handler.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestScrollView'", NestedScrollView.class);
    // Six EditText fields bound in pairs for the three good-at entries; each is required like the
    // rest.
    target.registerEtGoodAtOneMin = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_one_min, "field 'registerEtGoodAtOneMin'", EditText.class);
    target.registerEtGoodAtOneMax = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_one_max, "field 'registerEtGoodAtOneMax'", EditText.class);
    target.registerEtGoodAtTwoMin = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_two_min, "field 'registerEtGoodAtTwoMin'", EditText.class);
    target.registerEtGoodAtTwoMax = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_two_max, "field 'registerEtGoodAtTwoMax'", EditText.class);
    target.registerEtGoodAtThreeMin = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_three_min, "field 'registerEtGoodAtThreeMin'", EditText.class);
    target.registerEtGoodAtThreeMax = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_three_max, "field 'registerEtGoodAtThreeMax'", EditText.class);
    // The description names only the method, since this layout view has no activity field; only
    // the stored reference and its listener keep hold of it.
    view = Utils.findRequiredView(source, R.id.register_ll_upload_yourself, "method 'onViewClicked'");
    registerLlUploadYourselfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_ll_upload_certificate, "method 'onViewClicked'");
    registerLlUploadCertificateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_ll_upload_front_id_card, "method 'onViewClicked'");
    registerLlUploadFrontIdCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last handled view. Any missing id above throws partway through, leaving the fields
    // assigned before it set and the remaining fields and listeners unset.
    view = Utils.findRequiredView(source, R.id.register_ll_upload_back_id_card, "method 'onViewClicked'");
    registerLlUploadBackIdCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once: target is cleared before anything else, so a repeat call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field assigned in the constructor, so a view field used after unbind
    // fails with a NullPointerException.
    target.registerEtName = null;
    target.registerRbFemale = null;
    target.registerRbMale = null;
    target.registerRbGroup = null;
    target.registerSpHospital = null;
    target.registerSpPosition = null;
    target.registerSpDepartment = null;
    target.registerEtRegistrationFee = null;
    target.registerEtGoodAtOne = null;
    target.registerEtGoodAtOneDesc = null;
    target.registerEtGoodAtTwo = null;
    target.registerEtGoodAtTwoDesc = null;
    target.registerTvGoodAtThree = null;
    target.registerTvGoodAtThreeDesc = null;
    target.registerTvUploadCertificate = null;
    target.registerTvUploadFrontIdCard = null;
    target.registerTvUploadBackIdCard = null;
    target.registerEtMobileNo = null;
    target.registerTvCode = null;
    target.registerTvRegister = null;
    target.registerTvLogin = null;
    target.registerIvCertificate = null;
    target.registerIvFrontIdCard = null;
    target.registerIvBackIdCard = null;
    target.registerTvGetCode = null;
    target.registerIvYourself = null;
    target.registerTvUploadYourself = null;
    target.registerTvHospital = null;
    target.registerTvPosition = null;
    target.registerTvDepartment = null;
    target.tvSubmit = null;
    target.nestScrollView = null;
    target.registerEtGoodAtOneMin = null;
    target.registerEtGoodAtOneMax = null;
    target.registerEtGoodAtTwoMin = null;
    target.registerEtGoodAtTwoMax = null;
    target.registerEtGoodAtThreeMin = null;
    target.registerEtGoodAtThreeMax = null;

    // Detaching each listener removes the views' link to the anonymous listeners that captured
    // target, so the views no longer hold the activity; the stored reference is then dropped as
    // well.
    registerTvRegisterClickView.setOnClickListener(null);
    registerTvRegisterClickView = null;
    registerTvLoginClickView.setOnClickListener(null);
    registerTvLoginClickView = null;
    registerTvHospitalClickView.setOnClickListener(null);
    registerTvHospitalClickView = null;
    registerTvPositionClickView.setOnClickListener(null);
    registerTvPositionClickView = null;
    registerTvDepartmentClickView.setOnClickListener(null);
    registerTvDepartmentClickView = null;
    registerLlUploadYourselfClickView.setOnClickListener(null);
    registerLlUploadYourselfClickView = null;
    registerLlUploadCertificateClickView.setOnClickListener(null);
    registerLlUploadCertificateClickView = null;
    registerLlUploadFrontIdCardClickView.setOnClickListener(null);
    registerLlUploadFrontIdCardClickView = null;
    registerLlUploadBackIdCardClickView.setOnClickListener(null);
    registerLlUploadBackIdCardClickView = null;
  }
}
