/*
 * Looks up the pager, the list and the refresh container by id and assigns them to
 * HomeNewsFragment's fields; unbind sets them back to null. findRequiredViewAsType throws, naming
 * the field, when a view is missing or has the wrong type.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNewsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks the bindings as cleared.
   */
  private HomeNewsFragment target;

  @UiThread
  public HomeNewsFragment_ViewBinding(HomeNewsFragment target, View source) {
    this.target = target;

    target.homeFragmentViewpager = Utils.findRequiredViewAsType(source, R.id.home_fragment_viewpager, "field 'homeFragmentViewpager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.homeFragmentViewpager = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
