/*
 * Binds the five views of EditPictureNewsActivity's form to its fields by resource id, checking
 * each view's type under a root view. No listeners are set here; unbind only clears the fields,
 * and it can run just once.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.atedittext.AtEditText;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class EditPictureNewsActivity_ViewBinding implements Unbinder {
  private EditPictureNewsActivity target;

  @UiThread
  public EditPictureNewsActivity_ViewBinding(EditPictureNewsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPictureNewsActivity_ViewBinding(EditPictureNewsActivity target, View source) {
    this.target = target;

    // A required lookup, so a layout missing this id or holding another view type fails at bind
    // time rather than later.
    target.addEtNewsTitle = Utils.findRequiredViewAsType(source, R.id.add_et_news_title, "field 'addEtNewsTitle'", AtEditText.class);
    target.addEtNewsContent = Utils.findRequiredViewAsType(source, R.id.add_et_news_content, "field 'addEtNewsContent'", AppCompatEditText.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", ImageShowPickerView.class);
    target.addPicIvAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic_iv_add_pic, "field 'addPicIvAddPic'", ImageView.class);
    target.addPicIvAt = Utils.findRequiredViewAsType(source, R.id.add_pic_iv_at, "field 'addPicIvAt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPictureNewsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addEtNewsTitle = null;
    target.addEtNewsContent = null;
    target.pickerView = null;
    target.addPicIvAddPic = null;
    target.addPicIvAt = null;
  }
}
