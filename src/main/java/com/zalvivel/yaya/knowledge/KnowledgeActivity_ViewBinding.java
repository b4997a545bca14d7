/*
 * Binds KnowledgeActivity's three annotated view fields by looking them up under a root view, and
 * clears them again on unbind.
 */
package com.zalvivel.yaya.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    // When only the activity is given, the window's decor view is the root that is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.ibLeftBack = Utils.findRequiredViewAsType(source, R.id.ib_left_back, "field 'ibLeftBack'", ImageButton.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibLeftBack = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
