/*
 * Shows one order's details for the merchant side and lets a paid order be shipped. `initMember`
 * reads the "orderId" extra and fetches the order. `setContentText` then fills in the receiver's
 * address, shop, first product photo, price, quantity and total. Order status decides which
 * sections and buttons appear: status "1" shows order and payment info plus a ship button, while
 * "2" and "5" also show the delivery time and hide the bottom bar. Shipping calls the deliver
 * endpoint, sends a refresh broadcast tagged "deliverOrder" and closes the screen.
 */
package com.zalvivel.yaya.my.order;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.OrderEntity;
import com.zalvivel.yaya.entity.Product;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.ruffian.library.widget.RImageView;

public class OrderDeliverDetailsActivity extends BaseActivity {
    @BindView(R.id.layout_address_phone_and_default)
    ConstraintLayout layoutAddressPhoneAndDefault;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.iv_address_edit)
    ImageView ivAddressEdit;
    @BindView(R.id.tv_address_usr_name)
    TextView tvAddressUsrName;
    @BindView(R.id.tv_address_usr_phone)
    TextView tvAddressUsrPhone;
    @BindView(R.id.tv_address_usr_address)
    TextView tvAddressUsrAddress;
    @BindView(R.id.tv_address_default)
    TextView tvAddressDefault;
    @BindView(R.id.nsv_order_details)
    NestedScrollView nsvOrderDetails;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_goods_image)
    RImageView ivGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.ll_order_layout)
    LinearLayout llOrderLayout;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_method)
    TextView tvOrderPayMethod;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.ll_order_pay_layout)
    LinearLayout llOrderPayLayout;
    @BindView(R.id.ll_order_delivery_layout)
    LinearLayout llOrderDeliveryLayout;
    @BindView(R.id.tv_order_delivery_time)
    TextView tvOrderDeliveryTime;
    @BindView(R.id.ll_order_delivery_status_layout)
    LinearLayout llOrderDeliveryStatusLayout;
    @BindView(R.id.ll_order_delivery_time_layout)
    LinearLayout llOrderDeliveryTimeLayout;
    @BindView(R.id.tv_order_refund_amount)
    TextView tvOrderRefundAmount;
    @BindView(R.id.ll_order_refund_layout)
    LinearLayout llOrderRefundLayout;
    @BindView(R.id.tv_order_refund_time)
    TextView tvOrderRefundTime;
    @BindView(R.id.tv_order_refund_reason)
    TextView tvOrderRefundReason;
    @BindView(R.id.ll_order_refund_reason_layout)
    LinearLayout llOrderRefundReasonLayout;
    @BindView(R.id.tv_order_refund_reason_time)
    TextView tvOrderRefundReasonTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.cl_order_details_bottom_layout)
    ConstraintLayout clOrderDetailsBottomLayout;
    @BindView(R.id.tv_btn_left)
    TextView tvBtnLeft;
    @BindView(R.id.tv_btn_right)
    TextView tvBtnRight;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String mOrderId;
    /**
     * Kept from the details reply so the ship button can check the status at click time.
     */
    private Order mOrder;

    @Override
    public void setLayout() {
        // The title is set before `setContentView` inflates `activity_order_details`.
        setTitle("订单详情");
        setContentView(R.layout.activity_order_details);
    }

    @Override
    public void initMember() {
        // Without the extra no request is made, and the screen keeps its layout defaults.
        if (getIntent().hasExtra("orderId")) {
            // A `String` extra can be read with `getSerializableExtra` because `String` is
            // `Serializable`, so the cast holds.
            mOrderId = (String) getIntent().getSerializableExtra("orderId");
            orderDetails();
        }
    }

    private void orderDetails() {
        RxHttp.getInstance()
                .getSyncServer()
                .orderDetails(CommonUtils.getToken(), mOrderId)
                .compose(RxSchedulers.<OrderEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<OrderEntity>(this, true) {
                    @Override
                    public void onSuccess(OrderEntity result) {
                        // The inner order is stored first, so later clicks see the status that was
                        // just rendered.
                        mOrder = result.getOrder();
                        setContentText(mOrder);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

        tvBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing as `"1".equals(...)` keeps a null status from throwing. Any status
                // other than "1" makes the click do nothing.
                if ("1".equals(mOrder.getStatus())) {
                    // 发货
                    deliverOrder(mOrderId);
                }
            }
        });

    }

    private void setContentText(Order order) {

        // 地址
        tvAddressUsrName.setText(order.getReceiptUserName());
        tvAddressUsrPhone.setText(order.getReceiptPhone());
        // The four address parts are joined with no separator. For example, "P", "C", "A" and "12
        // Road" become "PCA12 Road".
        tvAddressUsrAddress.setText(String.format("%s%s%s%s",
                order.getReceiptProvince(),
                order.getReceiptCity(),
                order.getReceiptArea(),
                order.getReceiptAddress()));

        tvShopName.setText(order.getMerchantName());

        // The product details come from the nested product entity, not from the order itself.
        Product porderInfoEntity = order.getPorderInfoEntity();

        // The photo field holds comma-separated paths, and only the first is shown. For example,
        // "a.jpg,b.jpg" shows "a.jpg", and a single path is used as-is.
        Utils.showImg(this,
                porderInfoEntity.getProductPhoto().split(",")[0],
                ivGoodsImage);
        tvGoodsName.setText(porderInfoEntity.getProductName());
        // The pay amount is shown with the ￥ prefix. For example, 12.5 becomes "￥12.5".
        tvGoodsPrice.setText(String.format("￥%s", porderInfoEntity.getPayAmount()));
        // The spec goes in parentheses, followed by the quantity. For example, spec "500g" and
        // quantity 2 give "数量(500g) 2".
        tvGoodsUnit.setText(String.format("数量(%s) %s", porderInfoEntity.getSpec(), porderInfoEntity.getQuantity()));

        tvTotalPrice.setText(String.format("￥%s", porderInfoEntity.getTotalAmount()));

        // The status is a string code. Values other than "1", "2" and "5" match no case, so the
        // optional sections keep their layout visibility.
        switch (order.getStatus()) {
            case "1":
                // 待发货
                // 显示下单信息
                llOrderLayout.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(order.getId());
                tvOrderTime.setText(order.getCreateTime());

                // 显示付款信息
                llOrderPayLayout.setVisibility(View.VISIBLE);
                // Only WECHAT and ALIPAY set a label, and any other payment type leaves the method
                // text as it was.
                if (order.getPaymentType().equals("WECHAT")) {
                    tvOrderPayMethod.setText("微信支付");
                } else if (order.getPaymentType().equals("ALIPAY")) {
                    tvOrderPayMethod.setText("支付宝支付");
                }
                tvOrderPayTime.setText(order.getPayTime());

                // 显示发货按钮
                tvBtnRight.setText("发货");
                // Only this branch makes the right button visible, and its click handler
                // separately checks the status again.
                tvBtnRight.setVisibility(View.VISIBLE);

                break;
            // Statuses "5" and "2" share one branch and render the same way.
            case "5":
            case "2":
                // 显示下单信息
                llOrderLayout.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(order.getId());
                tvOrderTime.setText(order.getCreateTime());

                // 显示付款信息
                llOrderPayLayout.setVisibility(View.VISIBLE);
                if (order.getPaymentType().equals("WECHAT")) {
                    tvOrderPayMethod.setText("微信支付");
                } else if (order.getPaymentType().equals("ALIPAY")) {
                    tvOrderPayMethod.setText("支付宝支付");
                }
                tvOrderPayTime.setText(order.getPayTime());

                // 显示发货时间
                llOrderDeliveryLayout.setVisibility(View.VISIBLE);
                llOrderDeliveryStatusLayout.setVisibility(View.VISIBLE);
                llOrderDeliveryTimeLayout.setVisibility(View.VISIBLE);
                tvOrderDeliveryTime.setText(order.getDeliveryTime());

                // 不显示底部按钮
                clOrderDetailsBottomLayout.setVisibility(View.GONE);

                break;
        }


    }

    /**
     * 发货
     *
     * @param orderId
     */
    private void deliverOrder(String orderId) {
        RxHttp.getInstance()
                .getSyncServer()
                .orderDeliver(CommonUtils.getToken(), orderId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity result) {

                        // 刷新待发货
                        CommonUtils.sendRefreshBroadCast(OrderDeliverDetailsActivity.this,
                                "deliverOrder",
                                new FreshEntity());

                        // 关闭当前页面
                        OrderDeliverDetailsActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * 删除订单
     *
     * @param orderId
     */
    private void orderDelete(String orderId) {
        RxHttp.getInstance()
                .getSyncServer()
                .orderDelete(CommonUtils.getToken(), orderId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity result) {

                        CommonUtils.sendRefreshBroadCast(OrderDeliverDetailsActivity.this,
                                "delOrder",
                                new FreshEntity());

                        // 关闭当前页面
                        OrderDeliverDetailsActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });

    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    private void orderCancel(String orderId) {
        RxHttp.getInstance()
                .getSyncServer()
                .orderCancel(CommonUtils.getToken(), orderId)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity result) {

                        CommonUtils.sendRefreshBroadCast(OrderDeliverDetailsActivity.this,
                                "cancelOrder",
                                new FreshEntity());

                        // 关闭当前页面
                        OrderDeliverDetailsActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });

    }

}
