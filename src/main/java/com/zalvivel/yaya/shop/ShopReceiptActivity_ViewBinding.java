/*
 * Connects ShopReceiptActivity's annotated view fields to views from its layout and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id in source and casts it, throwing an exception that names the field if the view is
 * missing or has the wrong type.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class ShopReceiptActivity_ViewBinding implements Unbinder {
  private ShopReceiptActivity target;

  @UiThread
  public ShopReceiptActivity_ViewBinding(ShopReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopReceiptActivity_ViewBinding(ShopReceiptActivity target, View source) {
    this.target = target;

    target.tvReceiptUserName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_user_name, "field 'tvReceiptUserName'", EditText.class);
    target.tvReceiptUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_receipt_user_identity, "field 'tvReceiptUserIdentity'", EditText.class);
    target.tvReceiptBankType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_bank_type, "field 'tvReceiptBankType'", EditText.class);
    target.tvReceiptBankCard = Utils.findRequiredViewAsType(source, R.id.tv_receipt_bank_card, "field 'tvReceiptBankCard'", EditText.class);
    target.tvReceiptBankPhone = Utils.findRequiredViewAsType(source, R.id.tv_receipt_bank_phone, "field 'tvReceiptBankPhone'", EditText.class);
    target.shopReceiptTvSubmit = Utils.findRequiredViewAsType(source, R.id.shop_receipt_tv_submit, "field 'shopReceiptTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReceiptActivity target = this.target;
    // unbind can succeed only once. Because target is set to null before the fields are cleared, a
    // second call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiptUserName = null;
    target.tvReceiptUserIdentity = null;
    target.tvReceiptBankType = null;
    target.tvReceiptBankCard = null;
    target.tvReceiptBankPhone = null;
    target.shopReceiptTvSubmit = null;
  }
}
