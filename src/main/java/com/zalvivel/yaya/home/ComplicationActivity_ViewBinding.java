/*
 * Binds the five views of ComplicationActivity's layout into its fields by id and clears them when
 * unbind is called. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches a root the caller supplies. Every lookup is required, so binding fails
 * at once if the layout lacks one of these ids or holds a view of a different class. The field
 * name string passed to each lookup identifies which field failed in that error.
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

public class ComplicationActivity_ViewBinding implements Unbinder {
  private ComplicationActivity target;

  @UiThread
  public ComplicationActivity_ViewBinding(ComplicationActivity target) {
    // setLayout must have set the content view first, or none of the ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplicationActivity_ViewBinding(ComplicationActivity target, View source) {
    this.target = target;

    target.complicationIvBack = Utils.findRequiredViewAsType(source, R.id.complication_iv_back, "field 'complicationIvBack'", ImageView.class);
    target.complicationEtSearchContent = Utils.findRequiredViewAsType(source, R.id.complication_et_search_content, "field 'complicationEtSearchContent'", EditText.class);
    target.complicationTvSearch = Utils.findRequiredViewAsType(source, R.id.complication_tv_search, "field 'complicationTvSearch'", TextView.class);
    target.complicationTvSymptom = Utils.findRequiredViewAsType(source, R.id.complication_tv_symptom, "field 'complicationTvSymptom'", TextView.class);
    target.complicationRvSymptom = Utils.findRequiredViewAsType(source, R.id.complication_rv_symptom, "field 'complicationRvSymptom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplicationActivity target = this.target;
    // target is cleared before the fields are, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views once the binding is
    // released.
    target.complicationIvBack = null;
    target.complicationEtSearchContent = null;
    target.complicationTvSearch = null;
    target.complicationTvSymptom = null;
    target.complicationRvSymptom = null;
  }
}
