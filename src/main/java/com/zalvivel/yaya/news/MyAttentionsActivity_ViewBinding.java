/*
 * Fills the followed-accounts screen's RecyclerView and SmartRefreshLayout fields from a view tree
 * by id, and unbind clears them; each binding can be unbound only once.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAttentionsActivity_ViewBinding implements Unbinder {
  private MyAttentionsActivity target;

  @UiThread
  public MyAttentionsActivity_ViewBinding(MyAttentionsActivity target) {
    // The decor view is the search root, so setContentView must have run first; a missing id makes
    // the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionsActivity_ViewBinding(MyAttentionsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionsActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
