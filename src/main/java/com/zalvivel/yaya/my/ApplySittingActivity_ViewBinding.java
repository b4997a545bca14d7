/*
 * Fills ApplySittingActivity's magicIndicator and viewPager fields from the views with those ids,
 * and nulls them on unbind. The held target marks the bound state, so unbind throws if it is
 * called again.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvivel.yaya.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ApplySittingActivity_ViewBinding implements Unbinder {
  private ApplySittingActivity target;

  @UiThread
  public ApplySittingActivity_ViewBinding(ApplySittingActivity target) {
    // The decor view is the root searched, so the indicator and the pager must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySittingActivity_ViewBinding(ApplySittingActivity target, View source) {
    this.target = target;

    // Both views must exist with the expected classes, MagicIndicator and ViewPager, or
    // construction fails here.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySittingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
