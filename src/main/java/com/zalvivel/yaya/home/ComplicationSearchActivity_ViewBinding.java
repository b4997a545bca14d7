/*
 * Binds the same five ids as the list screen's binding, because both activities inflate
 * activity_complication, and writes those views into ComplicationSearchActivity's fields. Every
 * lookup is required, so binding fails at once on a missing id or a view of another class. unbind
 * then clears each field and ends the binding.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class ComplicationSearchActivity_ViewBinding implements Unbinder {
  private ComplicationSearchActivity target;

  @UiThread
  public ComplicationSearchActivity_ViewBinding(ComplicationSearchActivity target) {
    // The decor view is used as the root, so setLayout must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplicationSearchActivity_ViewBinding(ComplicationSearchActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when this lookup fails.
    target.complicationIvBack = Utils.findRequiredViewAsType(source, R.id.complication_iv_back, "field 'complicationIvBack'", ImageView.class);
    target.complicationEtSearchContent = Utils.findRequiredViewAsType(source, R.id.complication_et_search_content, "field 'complicationEtSearchContent'", EditText.class);
    target.complicationTvSearch = Utils.findRequiredViewAsType(source, R.id.complication_tv_search, "field 'complicationTvSearch'", TextView.class);
    target.complicationTvSymptom = Utils.findRequiredViewAsType(source, R.id.complication_tv_symptom, "field 'complicationTvSymptom'", TextView.class);
    target.complicationRvSymptom = Utils.findRequiredViewAsType(source, R.id.complication_rv_symptom, "field 'complicationRvSymptom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplicationSearchActivity target = this.target;
    // A binding can be released only once; after the first unbind, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are set to null, so the activity holds none of the views after unbind.
    target.complicationIvBack = null;
    target.complicationEtSearchContent = null;
    target.complicationTvSearch = null;
    target.complicationTvSymptom = null;
    target.complicationRvSymptom = null;
  }
}
