/*
 * Butter Knife binding for FollowUserActivity: it finds the tab layout and view pager in the
 * source view and sets them on the activity. unbind() nulls both and can run only once.
 */
package com.zalvivel.yaya.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvivel.yaya.R;

public class FollowUserActivity_ViewBinding implements Unbinder {
  private FollowUserActivity target;

  @UiThread
  public FollowUserActivity_ViewBinding(FollowUserActivity target) {
    // Defaults the search root to the window's decor view, so binding must happen after the layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUserActivity_ViewBinding(FollowUserActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUserActivity target = this.target;
    // A cleared target means unbind() already ran; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
