/*
 * Connects the nickname EditText field to the view with id edit_et_nickname inside the given root
 * view, and fails if the view is missing. unbind sets the field to null, and a second unbind
 * throws IllegalStateException.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class EditNicknameActivity_ViewBinding implements Unbinder {
  private EditNicknameActivity target;

  @UiThread
  public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNicknameActivity_ViewBinding(EditNicknameActivity target, View source) {
    this.target = target;

    target.editEtNickname = Utils.findRequiredViewAsType(source, R.id.edit_et_nickname, "field 'editEtNickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEtNickname = null;
  }
}
