/*
 * Looks up the article list's RecyclerView and SmartRefreshLayout by id in a view tree and stores
 * them in the activity's fields; unbind sets them back to null and may be called once per binding.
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

public class MyArticlesActivity_ViewBinding implements Unbinder {
  private MyArticlesActivity target;

  @UiThread
  public MyArticlesActivity_ViewBinding(MyArticlesActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArticlesActivity_ViewBinding(MyArticlesActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticlesActivity target = this.target;
    // A repeat call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
