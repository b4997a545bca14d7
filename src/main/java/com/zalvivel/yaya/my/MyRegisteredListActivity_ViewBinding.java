/*
 * Finds the registered list screen's tab layout and view pager and stores them in the activity's
 * fields, then sets both back to null on unbind. The one-argument constructor searches the
 * activity window's decor view, and a binding can be unbound once.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvivel.yaya.R;

public class MyRegisteredListActivity_ViewBinding implements Unbinder {
  private MyRegisteredListActivity target;

  @UiThread
  public MyRegisteredListActivity_ViewBinding(MyRegisteredListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRegisteredListActivity_ViewBinding(MyRegisteredListActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, naming the field, so neither field is left
    // unset.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRegisteredListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
