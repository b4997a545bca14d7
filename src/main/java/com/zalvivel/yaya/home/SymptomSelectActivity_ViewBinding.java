/*
 * Connects each view field of SymptomSelectActivity to the layout view with the matching id.
 * unbind later clears those references. One binding instance serves one target, and unbind may run
 * only once.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SymptomSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null value marks the
   * binding as released.
   */
  private SymptomSelectActivity target;

  @UiThread
  public SymptomSelectActivity_ViewBinding(SymptomSelectActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's entire content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SymptomSelectActivity_ViewBinding(SymptomSelectActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // is of a different type. A bad layout therefore fails while binding, not later when the field
    // is used.
    target.symptomSearchIvBack = Utils.findRequiredViewAsType(source, R.id.symptom_search_iv_back, "field 'symptomSearchIvBack'", ImageView.class);
    target.symptomSearchRvTitle = Utils.findRequiredViewAsType(source, R.id.symptom_search_rv_title, "field 'symptomSearchRvTitle'", RecyclerView.class);
    target.symptomTvSearch = Utils.findRequiredViewAsType(source, R.id.symptom_tv_search, "field 'symptomTvSearch'", TextView.class);
    target.symptomSearchParts = Utils.findRequiredViewAsType(source, R.id.symptom_search_parts, "field 'symptomSearchParts'", RecyclerView.class);
    target.symptomSelectTvSymptom = Utils.findRequiredViewAsType(source, R.id.symptom_select_tv_symptom, "field 'symptomSelectTvSymptom'", TextView.class);
    target.symptomSelectFlowLayoutSymptom = Utils.findRequiredViewAsType(source, R.id.symptom_select_flow_layout_symptom, "field 'symptomSelectFlowLayoutSymptom'", TagFlowLayout.class);
    target.symptomSelectLlSelectSymptom = Utils.findRequiredViewAsType(source, R.id.symptom_select_ll_select_symptom, "field 'symptomSelectLlSelectSymptom'", LinearLayout.class);
    target.symptomSelectLlCommon = Utils.findRequiredViewAsType(source, R.id.symptom_select_ll_common, "field 'symptomSelectLlCommon'", LinearLayout.class);
    target.symptomSelectRefreshSymptom = Utils.findRequiredViewAsType(source, R.id.symptom_select_refresh_symptom, "field 'symptomSelectRefreshSymptom'", SmartRefreshLayout.class);
    target.symptomSelectRvSymptom = Utils.findRequiredViewAsType(source, R.id.symptom_select_rv_symptom, "field 'symptomSelectRvSymptom'", RecyclerView.class);
    target.symptomSelectLlMay = Utils.findRequiredViewAsType(source, R.id.symptom_select_ll_may, "field 'symptomSelectLlMay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomSelectActivity target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released even though the
    // views are nulled afterward.
    this.target = null;

    target.symptomSearchIvBack = null;
    target.symptomSearchRvTitle = null;
    target.symptomTvSearch = null;
    target.symptomSearchParts = null;
    target.symptomSelectTvSymptom = null;
    target.symptomSelectFlowLayoutSymptom = null;
    target.symptomSelectLlSelectSymptom = null;
    target.symptomSelectLlCommon = null;
    target.symptomSelectRefreshSymptom = null;
    target.symptomSelectRvSymptom = null;
    target.symptomSelectLlMay = null;
  }
}
