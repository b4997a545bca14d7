/*
 * Butterknife Unbinder for SittingDoctorApplyActivity: it finds the view pager and the indicator
 * in the view tree, writes them into the activity's fields, and unbind sets them back to null.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvivel.yaya.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class SittingDoctorApplyActivity_ViewBinding implements Unbinder {
  private SittingDoctorApplyActivity target;

  @UiThread
  public SittingDoctorApplyActivity_ViewBinding(SittingDoctorApplyActivity target) {
    // The activity form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SittingDoctorApplyActivity_ViewBinding(SittingDoctorApplyActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws here instead of leaving the field null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SittingDoctorApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
