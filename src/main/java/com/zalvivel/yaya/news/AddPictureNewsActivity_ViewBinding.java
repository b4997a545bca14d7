/*
 * Binds the activity's five view fields to views found by id under a root view, and nulls them
 * again on unbind so the activity no longer holds those views.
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

public class AddPictureNewsActivity_ViewBinding implements Unbinder {
  private AddPictureNewsActivity target;

  @UiThread
  public AddPictureNewsActivity_ViewBinding(AddPictureNewsActivity target) {
    // With no root given, the search runs from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPictureNewsActivity_ViewBinding(AddPictureNewsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.addEtNewsTitle = Utils.findRequiredViewAsType(source, R.id.add_et_news_title, "field 'addEtNewsTitle'", AtEditText.class);
    target.addEtNewsContent = Utils.findRequiredViewAsType(source, R.id.add_et_news_content, "field 'addEtNewsContent'", AppCompatEditText.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", ImageShowPickerView.class);
    target.addPicIvAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic_iv_add_pic, "field 'addPicIvAddPic'", ImageView.class);
    target.addPicIvAt = Utils.findRequiredViewAsType(source, R.id.add_pic_iv_at, "field 'addPicIvAt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPictureNewsActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addEtNewsTitle = null;
    target.addEtNewsContent = null;
    target.pickerView = null;
    target.addPicIvAddPic = null;
    target.addPicIvAt = null;
  }
}
