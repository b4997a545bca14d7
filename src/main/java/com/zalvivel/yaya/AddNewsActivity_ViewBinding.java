/*
 * Generated view binding that looks up the picker view in the activity's decor view and assigns it
 * to pickerView; unbind clears that field and the target.
 */
package com.zalvivel.yaya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yzs.imageshowpickerview.ImageShowPickerView;

public class AddNewsActivity_ViewBinding implements Unbinder {
  private AddNewsActivity target;

  @UiThread
  public AddNewsActivity_ViewBinding(AddNewsActivity target) {
    // Uses the window's decor view as the root to search for R.id.picker_view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewsActivity_ViewBinding(AddNewsActivity target, View source) {
    this.target = target;

    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", ImageShowPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewsActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;
  }
}
