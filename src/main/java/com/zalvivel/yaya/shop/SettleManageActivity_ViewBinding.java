/*
 * Assigns SettleManageActivity's six bound views from its layout by id and clears them again in
 * unbind. No click handlers are attached, so unbinding only sets the activity fields to null, and
 * a second unbind throws because the target is already null.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SettleManageActivity_ViewBinding implements Unbinder {
  private SettleManageActivity target;

  @UiThread
  public SettleManageActivity_ViewBinding(SettleManageActivity target) {
    // The window's decor view is the search root, so each id may sit anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleManageActivity_ViewBinding(SettleManageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the layout must contain all six views.
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.tvUnsettlement = Utils.findRequiredViewAsType(source, R.id.tv_unsettlement, "field 'tvUnsettlement'", TextView.class);
    target.llUnSettlement = Utils.findRequiredViewAsType(source, R.id.ll_un_settlement, "field 'llUnSettlement'", LinearLayout.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleManageActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise null fields on a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthIncome = null;
    target.tvUnsettlement = null;
    target.llUnSettlement = null;
    target.tvSettlement = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
