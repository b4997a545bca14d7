/*
 * Binds the five annotated view fields of KnowledgeClassifyListActivity (the two lists, the back
 * icon, the search input and the search button) and sets them to null on unbind.
 */
package com.zalvivel.yaya.knowledge;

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

public class KnowledgeClassifyListActivity_ViewBinding implements Unbinder {
  private KnowledgeClassifyListActivity target;

  @UiThread
  public KnowledgeClassifyListActivity_ViewBinding(KnowledgeClassifyListActivity target) {
    // When no root view is passed, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeClassifyListActivity_ViewBinding(KnowledgeClassifyListActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or belongs to another view
    // type, and puts the field name in the message.
    target.classifyRvFirstType = Utils.findRequiredViewAsType(source, R.id.classify_rv_first_type, "field 'classifyRvFirstType'", RecyclerView.class);
    target.classifyRvSecondThirdType = Utils.findRequiredViewAsType(source, R.id.classify_rv_second_third_type, "field 'classifyRvSecondThirdType'", RecyclerView.class);
    target.searchIvBack = Utils.findRequiredViewAsType(source, R.id.search_iv_back, "field 'searchIvBack'", ImageView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeClassifyListActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyRvFirstType = null;
    target.classifyRvSecondThirdType = null;
    target.searchIvBack = null;
    target.etSearchContent = null;
    target.tvSearch = null;
  }
}
