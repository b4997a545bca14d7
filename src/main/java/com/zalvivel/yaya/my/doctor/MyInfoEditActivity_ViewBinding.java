/*
 * Connects MyInfoEditActivity's annotated fields to the views in its layout and wires its click
 * handling, then undoes both in unbind. The constructor looks up each view by id under a source
 * view and stores it into the matching activity field. For eight clickable views it also installs
 * a listener that forwards to the activity's single onViewClicked method. Those eight views are
 * kept in this object's own fields so unbind can detach their listeners later. The activity's
 * content view must already be set when the constructor runs, and unbind can succeed only once.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class MyInfoEditActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind; unbind uses a null value here as its sign that the
	 * bindings were already cleared.
	 */
	private MyInfoEditActivity target;

	/**
	 * Each of these fields keeps one view that got a click listener, so unbind can remove that
	 * listener. Views bound without a listener are not kept here.
	 */
	private View view2131297688;
	private View view2131297689;
	private View view2131297687;
	private View view2131297690;
	private View view2131297683;
	private View view2131297685;
	private View view2131297679;
	private View view2131297686;

	@UiThread
	public MyInfoEditActivity_ViewBinding(MyInfoEditActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyInfoEditActivity_ViewBinding(final MyInfoEditActivity target, View source) {
		this.target = target;

		View view;
		// A required lookup throws IllegalStateException if the id is absent under source or the
		// view has another type. The quoted text names the field in that error message.
		target.registerEtName = Utils.findRequiredViewAsType(source, R.id.register_et_name, "field 'registerEtName'", EditText.class);
		target.registerRbFemale = Utils.findRequiredViewAsType(source, R.id.register_rb_female, "field 'registerRbFemale'", RadioButton.class);
		target.registerRbMale = Utils.findRequiredViewAsType(source, R.id.register_rb_male, "field 'registerRbMale'", RadioButton.class);
		target.registerRbSecret = Utils.findRequiredViewAsType(source, R.id.register_rb_secret, "field 'registerRbSecret'", RadioButton.class);
		target.registerRbGroup = Utils.findRequiredViewAsType(source, R.id.register_rb_group, "field 'registerRbGroup'", RadioGroup.class);
		target.registerSpHospital = Utils.findRequiredViewAsType(source, R.id.register_sp_hospital, "field 'registerSpHospital'", AppCompatSpinner.class);
		target.registerSpPosition = Utils.findRequiredViewAsType(source, R.id.register_sp_position, "field 'registerSpPosition'", AppCompatSpinner.class);
		target.registerSpDepartment = Utils.findRequiredViewAsType(source, R.id.register_sp_department, "field 'registerSpDepartment'", AppCompatSpinner.class);
		target.registerEtRegistrationFee = Utils.findRequiredViewAsType(source, R.id.register_et_registration_fee, "field 'registerEtRegistrationFee'", EditText.class);
		target.registerEtGoodAtOne = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_one, "field 'registerEtGoodAtOne'", EditText.class);
		target.registerEtGoodAtOneDesc = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_one_desc, "field 'registerEtGoodAtOneDesc'", EditText.class);
		target.registerEtGoodAtTwo = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_two, "field 'registerEtGoodAtTwo'", EditText.class);
		target.registerEtGoodAtTwoDesc = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_two_desc, "field 'registerEtGoodAtTwoDesc'", EditText.class);
		// Although its name says Tv, this view is cast to EditText, so the layout must supply an
		// EditText for this id.
		target.registerTvGoodAtThree = Utils.findRequiredViewAsType(source, R.id.register_tv_good_at_three, "field 'registerTvGoodAtThree'", EditText.class);
		target.registerTvGoodAtThreeDesc = Utils.findRequiredViewAsType(source, R.id.register_tv_good_at_three_desc, "field 'registerTvGoodAtThreeDesc'", EditText.class);
		// The view is found once as a plain View and then cast for the field. This gives the field
		// and the listener the same instance, and the error text names both the field and the
		// method.
		view = Utils.findRequiredView(source, R.id.register_tv_upload_certificate, "field 'registerTvUploadCertificate' and method 'onViewClicked'");
		target.registerTvUploadCertificate = Utils.castView(view, R.id.register_tv_upload_certificate, "field 'registerTvUploadCertificate'", TextView.class);
		view2131297688 = view;
		// ButterKnife's debouncing listener drops further clicks until the current one is handled,
		// so a fast double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every bound click goes to this one method, so the activity has to tell the views
				// apart by the id of v.
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.register_tv_upload_front_id_card, "field 'registerTvUploadFrontIdCard' and method 'onViewClicked'");
		target.registerTvUploadFrontIdCard = Utils.castView(view, R.id.register_tv_upload_front_id_card, "field 'registerTvUploadFrontIdCard'", TextView.class);
		view2131297689 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.register_tv_upload_back_id_card, "field 'registerTvUploadBackIdCard' and method 'onViewClicked'");
		target.registerTvUploadBackIdCard = Utils.castView(view, R.id.register_tv_upload_back_id_card, "field 'registerTvUploadBackIdCard'", TextView.class);
		view2131297687 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.registerIvCertificate = Utils.findRequiredViewAsType(source, R.id.register_iv_certificate, "field 'registerIvCertificate'", ImageView.class);
		target.registerIvFrontIdCard = Utils.findRequiredViewAsType(source, R.id.register_iv_front_id_card, "field 'registerIvFrontIdCard'", ImageView.class);
		target.registerIvBackIdCard = Utils.findRequiredViewAsType(source, R.id.register_iv_back_id_card, "field 'registerIvBackIdCard'", ImageView.class);
		target.registerIvYourself = Utils.findRequiredViewAsType(source, R.id.register_iv_yourself, "field 'registerIvYourself'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.register_tv_upload_yourself, "field 'registerTvUploadYourself' and method 'onViewClicked'");
		target.registerTvUploadYourself = Utils.castView(view, R.id.register_tv_upload_yourself, "field 'registerTvUploadYourself'", TextView.class);
		view2131297690 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.register_tv_hospital, "field 'registerTvHospital' and method 'onViewClicked'");
		target.registerTvHospital = Utils.castView(view, R.id.register_tv_hospital, "field 'registerTvHospital'", TextView.class);
		view2131297683 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.register_tv_position, "field 'registerTvPosition' and method 'onViewClicked'");
		target.registerTvPosition = Utils.castView(view, R.id.register_tv_position, "field 'registerTvPosition'", TextView.class);
		view2131297685 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.register_tv_department, "field 'registerTvDepartment' and method 'onViewClicked'");
		target.registerTvDepartment = Utils.castView(view, R.id.register_tv_department, "field 'registerTvDepartment'", TextView.class);
		view2131297679 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
		target.registerEtMobileNo = Utils.findRequiredViewAsType(source, R.id.register_et_mobile_no, "field 'registerEtMobileNo'", EditText.class);
		// The code field is cast to EditText, and the get-code view beside it to the custom
		// ValidateCodeView, so the layout must use those types.
		target.registerTvCode = Utils.findRequiredViewAsType(source, R.id.register_tv_code, "field 'registerTvCode'", EditText.class);
		target.registerTvGetCode = Utils.findRequiredViewAsType(source, R.id.register_tv_get_code, "field 'registerTvGetCode'", ValidateCodeView.class);
		target.registerEtGoodAtOneMin = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_one_min, "field 'registerEtGoodAtOneMin'", EditText.class);
		target.registerEtGoodAtOneMax = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_one_max, "field 'registerEtGoodAtOneMax'", EditText.class);
		target.registerEtGoodAtTwoMin = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_two_min, "field 'registerEtGoodAtTwoMin'", EditText.class);
		target.registerEtGoodAtTwoMax = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_two_max, "field 'registerEtGoodAtTwoMax'", EditText.class);
		target.registerEtGoodAtThreeMin = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_three_min, "field 'registerEtGoodAtThreeMin'", EditText.class);
		target.registerEtGoodAtThreeMax = Utils.findRequiredViewAsType(source, R.id.register_et_good_at_three_max, "field 'registerEtGoodAtThreeMax'", EditText.class);
		// This view is bound only for its click and gets no activity field. Its error text
		// therefore mentions only the method.
		view = Utils.findRequiredView(source, R.id.register_tv_register, "method 'onViewClicked'");
		view2131297686 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MyInfoEditActivity target = this.target;
		// target is read and nulled before anything is cleared, so a second call throws here
		// instead of touching the views again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After unbind, each of these activity fields reads null. Code that runs later, such as a
		// late callback, must not assume the fields are still bound.
		target.registerEtName = null;
		target.registerRbFemale = null;
		target.registerRbMale = null;
		target.registerRbSecret = null;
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
		target.registerIvCertificate = null;
		target.registerIvFrontIdCard = null;
		target.registerIvBackIdCard = null;
		target.registerIvYourself = null;
		target.registerTvUploadYourself = null;
		target.registerTvHospital = null;
		target.registerTvPosition = null;
		target.registerTvDepartment = null;
		target.mTvSubmit = null;
		target.registerEtMobileNo = null;
		target.registerTvCode = null;
		target.registerTvGetCode = null;
		target.registerEtGoodAtOneMin = null;
		target.registerEtGoodAtOneMax = null;
		target.registerEtGoodAtTwoMin = null;
		target.registerEtGoodAtTwoMax = null;
		target.registerEtGoodAtThreeMin = null;
		target.registerEtGoodAtThreeMax = null;

		// Removing the listener drops the anonymous listener that captures target, so the view
		// stops referring to the activity. The field is nulled afterwards so this binder lets go
		// of the view too.
		view2131297688.setOnClickListener(null);
		view2131297688 = null;
		view2131297689.setOnClickListener(null);
		view2131297689 = null;
		view2131297687.setOnClickListener(null);
		view2131297687 = null;
		view2131297690.setOnClickListener(null);
		view2131297690 = null;
		view2131297683.setOnClickListener(null);
		view2131297683 = null;
		view2131297685.setOnClickListener(null);
		view2131297685 = null;
		view2131297679.setOnClickListener(null);
		view2131297679 = null;
		view2131297686.setOnClickListener(null);
		view2131297686 = null;
	}
}
