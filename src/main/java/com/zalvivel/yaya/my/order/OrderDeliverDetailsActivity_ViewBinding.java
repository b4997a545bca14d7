/*
 * Connects the order-details activity to the views in its inflated layout and later releases them,
 * following the Butter Knife binding pattern. The constructor looks up each view by resource id
 * under a root view and stores it in the matching field of the activity. unbind() then sets every
 * one of those fields to null and forgets the activity. Construct the binding once, after the
 * activity's layout is in place, and call unbind() exactly once; a second call throws.
 */
package com.zalvivel.yaya.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivel.yaya.R;
import com.ruffian.library.widget.RImageView;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this binding keeps the returned object
 * and calls unbind() when the views are no longer needed.
 */
public class OrderDeliverDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding filled; unbind() sets it back to null, and that null is
     * what marks the bindings as already cleared.
     */
    private OrderDeliverDetailsActivity target;

    /**
     * Convenience constructor for the common case where the whole activity window is the search
     * root.
     */
    @UiThread
    public OrderDeliverDetailsActivity_ViewBinding(OrderDeliverDetailsActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the entire window.
        // The activity's content view must already be set, or the required views are absent and
        // the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDeliverDetailsActivity_ViewBinding(OrderDeliverDetailsActivity target, View source) {
        // Stored before any lookup so that unbind() can later reach the same activity.
        this.target = target;

        // Each call finds the view with this id under source and casts it to the given class. If
        // the id is missing or the view has a different type, it throws, and the quoted text names
        // the field in that error message.
        target.tvAddressUsrName = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_name, "field 'tvAddressUsrName'", TextView.class);
        target.tvAddressUsrPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_phone, "field 'tvAddressUsrPhone'", TextView.class);
        target.tvAddressDefault = Utils.findRequiredViewAsType(source, R.id.tv_address_default, "field 'tvAddressDefault'", TextView.class);
        target.layoutAddressPhoneAndDefault = Utils.findRequiredViewAsType(source, R.id.layout_address_phone_and_default, "field 'layoutAddressPhoneAndDefault'", ConstraintLayout.class);
        target.tvAddressUsrAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_usr_address, "field 'tvAddressUsrAddress'", TextView.class);
        target.ivAddressEdit = Utils.findRequiredViewAsType(source, R.id.iv_address_edit, "field 'ivAddressEdit'", ImageView.class);
        target.clAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // Bound as the library's RImageView, not a plain ImageView, so the layout must declare
        // that widget type at this id or the cast fails.
        target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", RImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.llOrderLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_layout, "field 'llOrderLayout'", LinearLayout.class);
        target.tvOrderPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_method, "field 'tvOrderPayMethod'", TextView.class);
        target.llOrderDeliveryLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_delivery_layout, "field 'llOrderDeliveryLayout'", LinearLayout.class);
        target.llOrderDeliveryStatusLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_delivery_status_layout, "field 'llOrderDeliveryStatusLayout'", LinearLayout.class);
        target.llOrderDeliveryTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_delivery_time_layout, "field 'llOrderDeliveryTimeLayout'", LinearLayout.class);
        target.tvOrderDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_time, "field 'tvOrderDeliveryTime'", TextView.class);
        target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
        target.llOrderPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_layout, "field 'llOrderPayLayout'", LinearLayout.class);
        target.tvOrderRefundReasonTime = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_reason_time, "field 'tvOrderRefundReasonTime'", TextView.class);
        target.tvOrderRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_reason, "field 'tvOrderRefundReason'", TextView.class);
        target.llOrderRefundReasonLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_refund_reason_layout, "field 'llOrderRefundReasonLayout'", LinearLayout.class);
        target.tvOrderRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_time, "field 'tvOrderRefundTime'", TextView.class);
        target.tvOrderRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_amount, "field 'tvOrderRefundAmount'", TextView.class);
        target.llOrderRefundLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_refund_layout, "field 'llOrderRefundLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The scroll container and the list inside it are bound like any other field; nothing here
        // configures adapters or scrolling.
        target.nsvOrderDetails = Utils.findRequiredViewAsType(source, R.id.nsv_order_details, "field 'nsvOrderDetails'", NestedScrollView.class);
        target.tvBtnLeft = Utils.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'tvBtnLeft'", TextView.class);
        target.tvBtnRight = Utils.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'tvBtnRight'", TextView.class);
        target.clOrderDetailsBottomLayout = Utils.findRequiredViewAsType(source, R.id.cl_order_details_bottom_layout, "field 'clOrderDetailsBottomLayout'", ConstraintLayout.class);
    }

    /**
     * Subclasses that override unbind() must call this implementation, or the fields below stay
     * set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so the check and the field clearing below work on one
        // reference after this.target is reset.
        OrderDeliverDetailsActivity target = this.target;
        // Guards against a repeated unbind(): after the first call target is null, so a second
        // call fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so the binding itself no longer references the activity
        // once this method returns.
        this.target = null;

        // Each field is nulled in the same order it was bound, which drops the activity's
        // references to views from this layout after teardown.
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
        target.tvTotalPrice = null;
        target.tvOrderNumber = null;
        target.tvOrderTime = null;
        target.llOrderLayout = null;
        target.tvOrderPayMethod = null;
        target.llOrderDeliveryLayout = null;
        target.llOrderDeliveryStatusLayout = null;
        target.llOrderDeliveryTimeLayout = null;
        target.tvOrderDeliveryTime = null;
        target.tvOrderPayTime = null;
        target.llOrderPayLayout = null;
        target.tvOrderRefundReasonTime = null;
        target.tvOrderRefundReason = null;
        target.llOrderRefundReasonLayout = null;
        target.tvOrderRefundTime = null;
        target.tvOrderRefundAmount = null;
        target.llOrderRefundLayout = null;
        target.recyclerView = null;
        target.nsvOrderDetails = null;
        target.tvBtnLeft = null;
        target.tvBtnRight = null;
        // Last of the fields set in the constructor; any field added to the binding there needs a
        // matching line in this list.
        target.clOrderDetailsBottomLayout = null;
    }
}
