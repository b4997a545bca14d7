/*
 * Looks up every view that AddAddressActivity declares by id under the window's decor view and
 * assigns it to the matching field. unbind sets each field to null again and can run only once.
 * findRequiredViewAsType fails at bind time when an id is missing or has the wrong type, so the
 * activity never starts with a null field from this binding. Field names and types here must match
 * the activity's declarations.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Binding from the decor view covers the whole content set by setContentView, which must
    // therefore run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or cannot be cast to
    // the class given.
    target.tvAddressUsrName = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_name, "field 'tvAddressUsrName'", TextView.class);
    target.etAddressUsrName = Utils.findRequiredViewAsType(source, R.id.et_address_usr_name, "field 'etAddressUsrName'", EditText.class);
    target.tvAddressUsrPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_phone, "field 'tvAddressUsrPhone'", TextView.class);
    target.etAddressUsrPhone = Utils.findRequiredViewAsType(source, R.id.et_address_usr_phone, "field 'etAddressUsrPhone'", EditText.class);
    target.tvAddressUsrAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_address, "field 'tvAddressUsrAddress'", TextView.class);
    // Bound as a TextView, matching the field's declared type: the region text is filled by the
    // picker, not typed in.
    target.etAddressUsrAddress = Utils.findRequiredViewAsType(source, R.id.et_address_usr_address, "field 'etAddressUsrAddress'", TextView.class);
    target.tvAddressUsrAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_address_details, "field 'tvAddressUsrAddressDetails'", TextView.class);
    target.etAddressUsrAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_usr_address_details, "field 'etAddressUsrAddressDetails'", EditText.class);
    target.tvAddressDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_default, "field 'tvAddressDefault'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", ImageView.class);
    target.tvNewAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_address, "field 'tvNewAddress'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // The first unbind clears target, so a repeated call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference keeps the activity from holding on to its views after unbind.
    target.tvAddressUsrName = null;
    target.etAddressUsrName = null;
    target.tvAddressUsrPhone = null;
    target.etAddressUsrPhone = null;
    target.tvAddressUsrAddress = null;
    target.etAddressUsrAddress = null;
    target.tvAddressUsrAddressDetails = null;
    target.etAddressUsrAddressDetails = null;
    target.tvAddressDefault = null;
    target.switchButton = null;
    target.tvNewAddress = null;
  }
}
