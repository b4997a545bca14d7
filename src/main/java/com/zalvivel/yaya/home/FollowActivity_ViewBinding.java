/*
 * Connects FollowActivity's list and refresh-layout fields and its two icon click handlers to the
 * inflated layout, and undoes that on unbind. The one-argument constructor searches from the
 * window's decor view. Both icons forward to onViewClicked, which tells them apart by view id. The
 * icon views are kept in fields so unbind can detach their listeners.
 */
package com.zalvivel.yaya.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  private View view2131296720;

  private View view2131296719;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or has the wrong type, and the
    // description string names the field or method in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.follow_iv_user, "method 'onViewClicked'");
    view2131296720 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_iv_doctor, "method 'onViewClicked'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;

    // Detaching the listeners releases their references to the activity.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
