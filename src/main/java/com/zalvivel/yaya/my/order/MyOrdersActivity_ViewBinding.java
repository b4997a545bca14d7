/*
 * Butter Knife binding for MyOrdersActivity: it finds the pager and the indicator in the source
 * view and assigns them to the activity's fields. unbind() clears those fields and detaches the
 * binding from the activity.
 */
package com.zalvivel.yaya.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvivel.yaya.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    // Without an explicit source, the activity's window decor view is searched, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersActivity target = this.target;
    // The target is cleared before the fields, so a second unbind() throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
