/*
 * Connects ConfirmOrderActivity's @BindView fields to views: the constructors find each view by
 * its id under a root view and assign it, and unbind clears them again. findRequiredViewAsType
 * fails with a message naming the field when a view is absent or of the wrong type. A binding can
 * be cleared once; a second unbind throws.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.zalvivel.yaya.widget.AmountView;
import com.ruffian.library.widget.RImageView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what marks the binding as already
   * cleared.
   */
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // With no root given, the search runs from the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup fails.
    target.tvAddressUsrName = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_name, "field 'tvAddressUsrName'", TextView.class);
    target.tvAddressUsrPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_phone, "field 'tvAddressUsrPhone'", TextView.class);
    target.tvAddressDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_default, "field 'tvAddressDefault'", TextView.class);
    target.layoutAddressPhoneAndDefault = Utils.findRequiredViewAsType(source, R.id.layout_address_phone_and_default, "field 'layoutAddressPhoneAndDefault'", ConstraintLayout.class);
    target.tvAddressUsrAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_address, "field 'tvAddressUsrAddress'", TextView.class);
    target.ivAddressEdit = Utils.findRequiredViewAsType(source, R.id.iv_address_edit, "field 'ivAddressEdit'", ImageView.class);
    target.clAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", RImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
    target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
    target.amountViewBuyNumber = Utils.findRequiredViewAsType(source, R.id.amount_view_buy_number, "field 'amountViewBuyNumber'", AmountView.class);
    target.tvBuyUnit = Utils.findRequiredViewAsType(source, R.id.tv_buy_unit, "field 'tvBuyUnit'", TextView.class);
    target.clBuyNumber = Utils.findRequiredViewAsType(source, R.id.cl_buy_number, "field 'clBuyNumber'", ConstraintLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvBtnSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit_order, "field 'tvBtnSubmitOrder'", TextView.class);
    target.clAddressNew = Utils.findRequiredViewAsType(source, R.id.cl_address_new, "field 'clAddressNew'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is taken into a local and the field cleared first, so the binding is marked
    // cleared before the view fields are reset.
    this.target = null;

    // Resetting every bound field to null drops the activity's references to its views. After
    // this, code that uses them would hit null.
    target.tvAddressUsrName = null;
    target.tvAddressUsrPhone = null;
    target.tvAddressDefault = null;
    target.layoutAddressPhoneAndDefault = null;
    target.tvAddressUsrAddress = null;
    target.ivAddressEdit = null;
    target.clAddress = null;
    target.tvShopName = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsUnit = null;
    target.tvBuyNumber = null;
    target.amountViewBuyNumber = null;
    target.tvBuyUnit = null;
    target.clBuyNumber = null;
    target.tvTotalPrice = null;
    target.tvGoodsTotalPrice = null;
    target.tvBtnSubmitOrder = null;
    target.clAddressNew = null;
  }
}
