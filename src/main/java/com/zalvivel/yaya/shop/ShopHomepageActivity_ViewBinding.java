/*
 * Connects ShopHomepageActivity's annotated fields and its onViewClicked handler to views looked
 * up by id. The constructor fills every field from the source view. It wires five views to
 * onViewClicked through debouncing listeners and keeps those five views so unbind can detach them.
 * unbind may run only once. It sets the activity's fields to null and removes the listeners, so
 * the views no longer refer back to the activity.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class ShopHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value then means the bindings are already cleared.
   */
  private ShopHomepageActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. One of them, the receipt
   * row, has no matching field on the activity.
   */
  private View clShopLogoAndNameView;
  private View llUnSettlementView;
  private View llSettlementView;
  private View rlShipManagementView;
  private View rlShipReceiptManageView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public ShopHomepageActivity_ViewBinding(ShopHomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomepageActivity_ViewBinding(final ShopHomepageActivity target, View source) {
    this.target = target;

    View view;
    target.ivShopCover = Utils.findRequiredViewAsType(source, R.id.iv_shop_cover, "field 'ivShopCover'", ImageView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopSales = Utils.findRequiredViewAsType(source, R.id.tv_shop_sales, "field 'tvShopSales'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", ImageView.class);
    // The view is fetched untyped first because it serves both as a typed field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.cl_shop_logo_and_name, "field 'clShopLogoAndName' and method 'onViewClicked'");
    target.clShopLogoAndName = Utils.castView(view, R.id.cl_shop_logo_and_name, "field 'clShopLogoAndName'", ConstraintLayout.class);
    clShopLogoAndNameView = view;
    // Passes the clicked view on, so onViewClicked can switch on its id. The debouncing listener
    // drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSettlementManagement = Utils.findRequiredViewAsType(source, R.id.tv_settlement_management, "field 'tvSettlementManagement'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.clSettlementManagement = Utils.findRequiredViewAsType(source, R.id.cl_settlement_management, "field 'clSettlementManagement'", ConstraintLayout.class);
    target.tvUnsettlement = Utils.findRequiredViewAsType(source, R.id.tv_unsettlement, "field 'tvUnsettlement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_un_settlement, "field 'llUnSettlement' and method 'onViewClicked'");
    target.llUnSettlement = Utils.castView(view, R.id.ll_un_settlement, "field 'llUnSettlement'", LinearLayout.class);
    llUnSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_settlement, "field 'llSettlement' and method 'onViewClicked'");
    target.llSettlement = Utils.castView(view, R.id.ll_settlement, "field 'llSettlement'", LinearLayout.class);
    llSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShipManagement = Utils.findRequiredViewAsType(source, R.id.tv_ship_management, "field 'tvShipManagement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ship_management, "field 'rlShipManagement' and method 'onViewClicked'");
    target.rlShipManagement = Utils.castView(view, R.id.rl_ship_management, "field 'rlShipManagement'", RelativeLayout.class);
    rlShipManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and doctor-card views are only assigned to fields. The activity sets its own
    // listeners on them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llSettleUnAndSettle = Utils.findRequiredViewAsType(source, R.id.ll_settle_un_and_settle, "field 'llSettleUnAndSettle'", LinearLayout.class);
    target.shopDoctorIvPhoto = Utils.findRequiredViewAsType(source, R.id.shop_doctor_iv_photo, "field 'shopDoctorIvPhoto'", ImageView.class);
    target.shopDoctorTvName = Utils.findRequiredViewAsType(source, R.id.shop_doctor_tv_name, "field 'shopDoctorTvName'", TextView.class);
    target.shopDoctorTvHospital = Utils.findRequiredViewAsType(source, R.id.shop_doctor_tv_hospital, "field 'shopDoctorTvHospital'", TextView.class);
    target.shopDoctorIvAdvice = Utils.findRequiredViewAsType(source, R.id.shop_doctor_iv_advice, "field 'shopDoctorIvAdvice'", ImageView.class);
    target.shopDoctorRlLayout = Utils.findRequiredViewAsType(source, R.id.shop_doctor_rl_layout, "field 'shopDoctorRlLayout'", RelativeLayout.class);
    // The receipt row has a handler but no field, so only its listener is set and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_ship_receipt_manage, "method 'onViewClicked'");
    rlShipReceiptManageView = view;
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
    ShopHomepageActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above.
    this.target = null;

    target.ivShopCover = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvShopSales = null;
    target.switchButton = null;
    target.clShopLogoAndName = null;
    target.tvSettlementManagement = null;
    target.tvMonthIncome = null;
    target.clSettlementManagement = null;
    target.tvUnsettlement = null;
    target.llUnSettlement = null;
    target.tvSettlement = null;
    target.llSettlement = null;
    target.tvShipManagement = null;
    target.rlShipManagement = null;
    target.mRecyclerView = null;
    target.llSettleUnAndSettle = null;
    target.shopDoctorIvPhoto = null;
    target.shopDoctorTvName = null;
    target.shopDoctorTvHospital = null;
    target.shopDoctorIvAdvice = null;
    target.shopDoctorRlLayout = null;

    // Removing each listener drops the anonymous listener that holds the activity, so a view that
    // outlives the binding does not keep the activity alive.
    clShopLogoAndNameView.setOnClickListener(null);
    clShopLogoAndNameView = null;
    llUnSettlementView.setOnClickListener(null);
    llUnSettlementView = null;
    llSettlementView.setOnClickListener(null);
    llSettlementView = null;
    rlShipManagementView.setOnClickListener(null);
    rlShipManagementView = null;
    rlShipReceiptManageView.setOnClickListener(null);
    rlShipReceiptManageView = null;
  }
}
