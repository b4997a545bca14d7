/*
 * Butterknife Unbinder for DoctorApplyFragment: the constructor finds the recycler view and
 * refresh layout inside the given view and writes them into the fragment's fields, and unbind sets
 * them back to null.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalvivel.yaya.R;

public class DoctorApplyFragment_ViewBinding implements Unbinder {
  private DoctorApplyFragment target;

  @UiThread
  public DoctorApplyFragment_ViewBinding(DoctorApplyFragment target, View source) {
    this.target = target;

    // Throws at once when the id is absent or the view has another type; the quoted text names the
    // field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
