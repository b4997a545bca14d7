/*
 * Binds the activity's four annotated view fields by id, and throws if a view is missing or of the
 * wrong type. unbind nulls those fields and may run only once.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class AddVideoNewsActivity_ViewBinding implements Unbinder {
  private AddVideoNewsActivity target;

  @UiThread
  public AddVideoNewsActivity_ViewBinding(AddVideoNewsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVideoNewsActivity_ViewBinding(AddVideoNewsActivity target, View source) {
    this.target = target;

    target.ivNewsCover = Utils.findRequiredViewAsType(source, R.id.iv_news_cover, "field 'ivNewsCover'", ImageView.class);
    target.uploadCover = Utils.findRequiredViewAsType(source, R.id.upload_cover, "field 'uploadCover'", LinearLayout.class);
    target.addEtNewsTitle = Utils.findRequiredViewAsType(source, R.id.add_et_news_title, "field 'addEtNewsTitle'", AppCompatEditText.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", ImageShowPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVideoNewsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewsCover = null;
    target.uploadCover = null;
    target.addEtNewsTitle = null;
    target.pickerView = null;
  }
}
