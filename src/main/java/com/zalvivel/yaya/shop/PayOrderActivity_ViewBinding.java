/*
 * Connects PayOrderActivity's fields and click handling to its layout. The constructor looks up
 * each required view by id, stores it in the activity, and routes clicks from the two option rows
 * and the pay button to onViewClicked through DebouncingOnClickListener. unbind reverses this by
 * clearing the activity fields and listeners, and it may run only once per binding.
 */
package com.zalvivel.yaya.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already released.
   */
  private PayOrderActivity target;

  /**
   * The clickable views are also kept here, so unbind can remove their listeners after the
   * activity fields are nulled.
   */
  private View visitingLlAlipay;

  private View visitingLlWechat;

  private View tvBtnPayOrder;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found as a plain View, cast for the activity
    // field, and then given a listener.
    View view;
    // A required lookup fails with an error naming the field in the string if the id is missing or
    // the view has another type.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.visiting_ll_wechat, "field 'visitingLlWechat' and method 'onViewClicked'");
    target.visitingLlWechat = Utils.castView(view, R.id.visiting_ll_wechat, "field 'visitingLlWechat'", LinearLayout.class);
    visitingLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.visiting_ll_alipay, "field 'visitingLlAlipay' and method 'onViewClicked'");
    target.visitingLlAlipay = Utils.castView(view, R.id.visiting_ll_alipay, "field 'visitingLlAlipay'", LinearLayout.class);
    visitingLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pay button has no activity field, so this local reference is the only thing that lets
    // unbind clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_pay_order, "method 'onViewClicked'");
    tvBtnPayOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.ivWechat = null;
    target.visitingLlWechat = null;
    target.ivAlipay = null;
    target.visitingLlAlipay = null;

    visitingLlAlipay.setOnClickListener(null);
    visitingLlAlipay = null;
    visitingLlWechat.setOnClickListener(null);
    visitingLlWechat = null;
    tvBtnPayOrder.setOnClickListener(null);
    tvBtnPayOrder = null;
  }
}
