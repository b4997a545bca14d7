/*
 * Assigns the activity's four view fields from the inflated layout by id and clears them again on
 * unbind. Each lookup is a required one, so a missing id or wrong view type fails at bind time,
 * and the field name string is used in that error message.
 */
package com.zalvivel.yaya.my.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class CertificationPromptActivity_ViewBinding implements Unbinder {
  private CertificationPromptActivity target;

  @UiThread
  public CertificationPromptActivity_ViewBinding(CertificationPromptActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationPromptActivity_ViewBinding(CertificationPromptActivity target, View source) {
    this.target = target;

    target.certificationImage = Utils.findRequiredViewAsType(source, R.id.certification_image, "field 'certificationImage'", ImageView.class);
    target.certificationError = Utils.findRequiredViewAsType(source, R.id.certification_error, "field 'certificationError'", TextView.class);
    target.certificationErrorReason = Utils.findRequiredViewAsType(source, R.id.certification_error_reason, "field 'certificationErrorReason'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.button, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationPromptActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificationImage = null;
    target.certificationError = null;
    target.certificationErrorReason = null;
    target.submit = null;
  }
}
