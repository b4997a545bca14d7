/*
 * Connects the fragment's two view fields to views found by id in the given root view, and fails
 * if either view is missing. unbind sets both fields and the stored target to null. Calling unbind
 * a second time throws IllegalStateException.
 */
package com.zalvivel.yaya.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonRegisterFragment_ViewBinding implements Unbinder {
  private CommonRegisterFragment target;

  @UiThread
  public CommonRegisterFragment_ViewBinding(CommonRegisterFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_appointment_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRegisterFragment target = this.target;
    // Because the target reference is cleared right after this check, this guard rejects any
    // repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
