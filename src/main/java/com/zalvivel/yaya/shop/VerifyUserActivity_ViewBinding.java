/*
 * Connects VerifyUserActivity's annotated fields and click handler to its layout views, and undoes
 * that on unbind. The constructor finds each view by id under a root view and stores it in the
 * matching activity field. It attaches debouncing listeners that forward both get-code and verify
 * clicks to onViewClicked. unbind clears the fields and listeners and may run only once per
 * binding.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.ValidateCodeView;

public class VerifyUserActivity_ViewBinding implements Unbinder {
  private VerifyUserActivity target;

  private View verifyTvGetCodeView;
  private View verifyTvVerifyView;

  @UiThread
  public VerifyUserActivity_ViewBinding(VerifyUserActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyUserActivity_ViewBinding(final VerifyUserActivity target, View source) {
    this.target = target;

    View view;
    target.verifyEtMobileNo = Utils.findRequiredViewAsType(source, R.id.verify_et_mobile_no, "field 'verifyEtMobileNo'", EditText.class);
    // The get-code view is both a field and a click target, so it is found as a plain View first
    // and then cast; a missing view or wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.verify_tv_get_code, "field 'verifyTvGetCode' and method 'onViewClicked'");
    target.verifyTvGetCode = Utils.castView(view, R.id.verify_tv_get_code, "field 'verifyTvGetCode'", ValidateCodeView.class);
    verifyTvGetCodeView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread has handled the
    // first, so a double tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyEtCode = Utils.findRequiredViewAsType(source, R.id.verify_et_code, "field 'verifyEtCode'", EditText.class);
    target.verifyEtIdentify = Utils.findRequiredViewAsType(source, R.id.verify_et_identify, "field 'verifyEtIdentify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_tv_verify, "method 'onViewClicked'");
    verifyTvVerifyView = view;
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
    VerifyUserActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of acting on bindings that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyEtMobileNo = null;
    target.verifyTvGetCode = null;
    target.verifyEtCode = null;
    target.verifyEtIdentify = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // captured target.
    verifyTvGetCodeView.setOnClickListener(null);
    verifyTvGetCodeView = null;
    verifyTvVerifyView.setOnClickListener(null);
    verifyTvVerifyView = null;
  }
}
