/*
 * Shows one order's details and lets the user act on it. The order id comes from the "orderId"
 * intent extra, orderDetails fetches the order, and setContentText fills the views, choosing
 * sections and button labels from the status string "0" to "5". The two bottom buttons switch on
 * the same status of mOrder to cancel, pay, re-buy, delete, request a refund or comment. Comment
 * and refund text both come from one bottom dialog whose drafts are kept in two fields between
 * openings. Cancel, delete and refund each broadcast a refresh and close the screen on success,
 * while a posted comment reloads the details instead.
 */
package com.zalvivel.yaya.my.order;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.OrderEntity;
import com.zalvivel.yaya.entity.Product;
import com.zalvivel.yaya.entity.form.GoodsCommentForm;
import com.zalvivel.yaya.entity.form.OrderRefundForm;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.shop.ConfirmOrderActivity;
import com.zalvivel.yaya.shop.PayOrderActivity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.MaterialDialogUtils;
import com.zalvivel.yaya.util.Utils;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_address_usr_name)
    TextView tvAddressUsrName;
    @BindView(R.id.tv_address_default)
    TextView tvAddressDefault;
    @BindView(R.id.tv_address_usr_phone)
    TextView tvAddressUsrPhone;
    @BindView(R.id.tv_address_usr_address)
    TextView tvAddressUsrAddress;
    @BindView(R.id.layout_address_phone_and_default)
    ConstraintLayout layoutAddressPhoneAndDefault;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.iv_address_edit)
    ImageView ivAddressEdit;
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
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_order_pay_layout)
    LinearLayout llOrderPayLayout;
    @BindView(R.id.tv_order_pay_method)
    TextView tvOrderPayMethod;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.ll_order_delivery_status_layout)
    LinearLayout llOrderDeliveryStatusLayout;
    @BindView(R.id.tv_order_delivery_time)
    TextView tvOrderDeliveryTime;
    @BindView(R.id.ll_order_delivery_time_layout)
    LinearLayout llOrderDeliveryTimeLayout;
    @BindView(R.id.ll_order_delivery_layout)
    LinearLayout llOrderDeliveryLayout;
    @BindView(R.id.tv_order_refund_reason)
    TextView tvOrderRefundReason;
    @BindView(R.id.tv_order_refund_reason_time)
    TextView tvOrderRefundReasonTime;
    @BindView(R.id.ll_order_refund_reason_layout)
    LinearLayout llOrderRefundReasonLayout;
    @BindView(R.id.tv_order_refund_amount)
    TextView tvOrderRefundAmount;
    @BindView(R.id.tv_order_refund_time)
    TextView tvOrderRefundTime;
    @BindView(R.id.ll_order_refund_layout)
    LinearLayout llOrderRefundLayout;
    @BindView(R.id.ll_order_layout)
    LinearLayout llOrderLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btn_left)
    TextView tvBtnLeft;
    @BindView(R.id.tv_btn_right)
    TextView tvBtnRight;
    @BindView(R.id.cl_order_details_bottom_layout)
    ConstraintLayout clOrderDetailsBottomLayout;
    @BindView(R.id.nsv_order_details)
    NestedScrollView nsvOrderDetails;

    /**
     * Id from the "orderId" extra, used by the details, cancel, delete and refund requests; the
     * comment form takes its order id from mOrder instead.
     */
    private String mOrderId;
    /**
     * Last order loaded by orderDetails; it stays null until the first request succeeds, and both
     * button handlers read its status.
     */
    private Order mOrder;
    /**
     * Only created by initRecycler, which runs solely in the status "5" branch of setContentText.
     */
    private OrderCommentAdapter mAdapter;
    /**
     * Unsent draft for the comment dialog (type "0"), restored each time it opens and reset to
     * empty after sending.
     */
    private String cacheCommentText = "";
    /**
     * Unsent draft for the refund reason dialog (type "1"), kept and cleared the same way as the
     * comment draft.
     */
    private String cacheReplyCommentText = "";

    @Override
    public void setLayout() {
        setTitle("订单详情");
        setContentView(R.layout.activity_order_details);
    }

    @Override
    public void initMember() {
        // Without the extra no request is made, so the views keep their layout defaults and mOrder
        // stays null.
        if (getIntent().hasExtra("orderId")) {
            // The value is read as a Serializable and cast, so the caller must have put a String
            // under this key.
            mOrderId = (String) getIntent().getSerializableExtra("orderId");
            orderDetails();
        }
    }

    private void orderDetails() {
        // Unlike the action requests below, this ProgressObserver gets true as its second
        // argument; it is also called again after a comment is posted.
        RxHttp.getInstance().getSyncServer().orderDetails(CommonUtils.getToken(), mOrderId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<OrderEntity>(this, true) {
                    @Override
                    public void onSuccess(OrderEntity entity) {
                        // Replacing mOrder here is what lets a reload after commenting update the
                        // status the button handlers switch on.
                        mOrder = entity.getOrder();
                        setContentText(mOrder);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Common fields are filled first, then the status switch shows extra sections; no branch hides
     * a view, so anything made visible earlier stays visible on a reload.
     */
    private void setContentText(Order order) {
        tvAddressUsrName.setText(order.getReceiptUserName());
        tvAddressUsrPhone.setText(order.getReceiptPhone());
        // The four address parts are joined with no separator, e.g. "A", "B", "C", "D" becomes
        // "ABCD"; a null part prints as "null".
        tvAddressUsrAddress.setText(String.format("%s%s%s%s",
                order.getReceiptProvince(),
                order.getReceiptCity(),
                order.getReceiptArea(),
                order.getReceiptAddress()));
        tvShopName.setText(order.getMerchantName());

        Product porderInfoEntity = order.getPorderInfoEntity();

        // Photos are stored as one comma-separated string and only the first is shown, e.g.
        // "a.jpg,b.jpg" gives "a.jpg"; a value without commas is used whole.
        Utils.showImg(this, porderInfoEntity.getProductPhoto().split(",")[0], ivGoodsImage);
        tvGoodsName.setText(porderInfoEntity.getProductName());
        tvGoodsPrice.setText(String.format("￥%s", porderInfoEntity.getPayAmount()));
        // Renders as 数量(spec) followed by the quantity, e.g. spec "500g" and quantity 2 give
        // "数量(500g) 2".
        tvGoodsUnit.setText(String.format("数量(%s) %s", porderInfoEntity.getSpec(), porderInfoEntity.getQuantity()));
        tvTotalPrice.setText(String.format("￥%s", porderInfoEntity.getTotalAmount()));
        // There is no default case, so an unknown status shows only the common fields and leaves
        // both buttons as the layout defines them.
        switch (order.getStatus()) {
            case "0":
                llOrderLayout.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(order.getId());
                tvOrderTime.setText(order.getCreateTime());

                tvBtnLeft.setText("取消");
                tvBtnRight.setText("付款");

                tvBtnLeft.setVisibility(View.VISIBLE);
                tvBtnRight.setVisibility(View.VISIBLE);
                break;
            case "1":
                llOrderLayout.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(order.getId());
                tvOrderTime.setText(order.getCreateTime());

                llOrderPayLayout.setVisibility(View.VISIBLE);
                // Only "WECHAT" and "ALIPAY" are mapped; any other payment type leaves the method
                // text as it was.
                if (order.getPaymentType().equals("WECHAT"))
                    tvOrderPayMethod.setText("微信支付");
                else if (order.getPaymentType().equals("ALIPAY"))
                    tvOrderPayMethod.setText("支付宝支付");
                tvOrderPayTime.setText(order.getPayTime());

                tvBtnLeft.setText("再次购买");
                tvBtnRight.setText("申请退款");

                tvBtnLeft.setVisibility(View.VISIBLE);
                tvBtnRight.setVisibility(View.VISIBLE);

                // Only status "1" restyles the right button in gray; the other branches keep its
                // layout style.
                tvBtnRight.setTextColor(Color.parseColor("#999999"));
                tvBtnRight.setBackgroundResource(R.drawable.shape_for_white_gray_button_bg);
                break;
            case "2":
            // Statuses "2" and "3" share the order and payment sections and split below on the
            // exact status.
            case "3":
                llOrderLayout.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(order.getId());
                tvOrderTime.setText(order.getCreateTime());

                llOrderPayLayout.setVisibility(View.VISIBLE);
                if (order.getPaymentType().equals("WECHAT"))
                    tvOrderPayMethod.setText("微信支付");
                else if (order.getPaymentType().equals("ALIPAY"))
                    tvOrderPayMethod.setText("支付宝支付");
                tvOrderPayTime.setText(order.getPayTime());

                // Status "2" adds the delivery time and offers re-buy plus comment; status "3"
                // shows the refund request and only the left button.
                if (order.getStatus().equals("2")) {
                    llOrderDeliveryLayout.setVisibility(View.VISIBLE);
                    llOrderDeliveryTimeLayout.setVisibility(View.VISIBLE);
                    tvOrderDeliveryTime.setText(order.getDeliveryTime());
                    tvBtnLeft.setText("再次购买");
                    tvBtnRight.setText("评价");

                    tvBtnLeft.setVisibility(View.VISIBLE);
                    tvBtnRight.setVisibility(View.VISIBLE);
                } else {
                    // This branch reads getpRefundEntity(), so an order in status "3" is expected
                    // to carry its refund record.
                    llOrderRefundReasonLayout.setVisibility(View.VISIBLE);
                    tvOrderRefundReasonTime.setText(order.getpRefundEntity().getCreateTime());
                    tvOrderRefundReason.setText(order.getpRefundEntity().getBackReason());

                    tvBtnLeft.setText("再次购买");

                    tvBtnLeft.setVisibility(View.VISIBLE);
                }
                break;
            case "4":
                llOrderLayout.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(order.getId());
                tvOrderTime.setText(order.getCreateTime());

                llOrderPayLayout.setVisibility(View.VISIBLE);
                if (order.getPaymentType().equals("WECHAT"))
                    tvOrderPayMethod.setText("微信支付");
                else if (order.getPaymentType().equals("ALIPAY"))
                    tvOrderPayMethod.setText("支付宝支付");
                tvOrderPayTime.setText(order.getPayTime());

                // Status "4" shows the refund request like "3" and adds the refund amount and end
                // time from the same refund record.
                llOrderRefundReasonLayout.setVisibility(View.VISIBLE);
                tvOrderRefundReasonTime.setText(order.getpRefundEntity().getCreateTime());
                tvOrderRefundReason.setText(order.getpRefundEntity().getBackReason());

                llOrderRefundLayout.setVisibility(View.VISIBLE);
                tvOrderRefundTime.setText(order.getpRefundEntity().getEndTime());
                tvOrderRefundAmount.setText(String.format("￥%s", order.getpRefundEntity().getBackMoney()));

                tvBtnLeft.setText("再次购买");

                tvBtnLeft.setVisibility(View.VISIBLE);
                break;
            case "5":
                llOrderLayout.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(order.getId());
                tvOrderTime.setText(order.getCreateTime());

                llOrderPayLayout.setVisibility(View.VISIBLE);
                if (order.getPaymentType().equals("WECHAT"))
                    tvOrderPayMethod.setText("微信支付");
                else if (order.getPaymentType().equals("ALIPAY"))
                    tvOrderPayMethod.setText("支付宝支付");
                tvOrderPayTime.setText(order.getPayTime());

                // The adapter is rebuilt each time this branch runs, so a reload discards the old
                // list before the new evaluations are set.
                recyclerView.setVisibility(View.VISIBLE);
                initRecycler();
                mAdapter.setNewData(order.getPevaluateEntityList());

                tvBtnLeft.setText("删除");
                tvBtnRight.setText("评价");

                tvBtnLeft.setVisibility(View.VISIBLE);
                tvBtnRight.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Must run before mAdapter.setNewData, since mAdapter is null until this creates it with an
     * empty list.
     */
    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderCommentAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {
        // Left button by status: "0" asks to confirm, then cancels; "1" to "4" open
        // ConfirmOrderActivity with the current order under "order" to buy again; "5" asks to
        // confirm, then deletes.
        tvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mOrder.getStatus()) {
                    case "0":
                        // The cancel request runs only from the dialog's button callback, with the
                        // id read from the intent.
                        MaterialDialogUtils.showCommonDialog(view.getContext(),
                                R.string.dialog_sure_cancel_order, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        orderCancel(mOrderId);
                                    }
                                });
                        break;
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                        Utils.gotoActivity(OrderDetailsActivity.this, ConfirmOrderActivity.class, false, "order", mOrder);
                        break;
                    case "5":
                        MaterialDialogUtils.showCommonDialog(view.getContext(),
                                R.string.dialog_sure_del_order, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        orderDelete(mOrderId);
                                    }
                                });
                        break;
                }
            }
        });

        // Right button by status: "0" opens PayOrderActivity, "1" opens the refund dialog, "2",
        // "3" and "5" open the comment dialog, "4" opens ConfirmOrderActivity; setContentText
        // never makes this button visible for "3" or "4".
        tvBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mOrder.getStatus()) {
                    case "0":
                        Utils.gotoActivity(OrderDetailsActivity.this, PayOrderActivity.class, true, "order", mOrder);
                        break;
                    case "1":
                        showCommentDialog(OrderDetailsActivity.this, "1");
                        break;
                    case "2":
                        showCommentDialog(OrderDetailsActivity.this, "0");
                        break;
                    case "3":
                        showCommentDialog(OrderDetailsActivity.this, "0");
                        break;
                    case "4":
                        Utils.gotoActivity(OrderDetailsActivity.this, ConfirmOrderActivity.class, false, "order", mOrder);
                        break;
                    case "5":
                        showCommentDialog(OrderDetailsActivity.this, "0");
                        break;
                }
            }
        });
    }

    /**
     * One dialog layout serves two forms chosen by type: "0" posts a goods comment and "1"
     * requests a refund; any other type gets no hint or draft, and sending just clears and closes.
     */
    private void showCommentDialog(final Context context, final String type) {
        new XXDialog(context, R.layout.dialog_fragment_comment_layout) {
            @Override
            public void convert(final DialogViewHolder viewHolder) {
                final EditText etContent = (EditText) viewHolder.getView(R.id.edit_comment);
                final TextView tvBtnSend = (TextView) viewHolder.getView(R.id.tv_btn_send);

                // Focus is taken first so the soft keyboard shown below has a target field.
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();

                if (type.equals("0")) {
                    etContent.setHint("添加评论");
                    // Restores the draft with the cursor at its end, e.g. a draft "abc" puts the
                    // cursor at 3.
                    etContent.setText(cacheCommentText);
                    etContent.setSelection(cacheCommentText.length());
                } else if (type.equals("1")) {
                    etContent.setHint("输入退款理由");
                    etContent.setText(cacheReplyCommentText);
                    etContent.setSelection(cacheReplyCommentText.length());
                }

                // The send button starts in a state that matches the restored draft: a non-empty
                // draft enables it at once, an empty one disables it.
                if (!TextUtils.isEmpty(etContent.getText()) && etContent.getText().toString().length() > 0) {
                    setBtnEnable(context, tvBtnSend);
                } else {
                    setBtnDisable(context, tvBtnSend);
                }

                // The keyboard is requested on each layout pass, and the listener removes itself
                // only once showSoftInput returns true, so it keeps trying until the request is
                // accepted.
                etContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            if (inputMethodManager.showSoftInput(etContent, 0)) {
                                etContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });

                // Only afterTextChanged does work: it keeps the send button state and the draft
                // for this type in step with every edit.
                etContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 0) {
                            setBtnEnable(context, tvBtnSend);
                        } else {
                            setBtnDisable(context, tvBtnSend);
                        }
                        if (type.equals("0")) {
                            // Saving on each edit means closing the dialog without sending keeps
                            // the text for the next time it opens.
                            cacheCommentText = s.toString();
                        } else if (type.equals("1")) {
                            cacheReplyCommentText = s.toString();
                        }
                    }
                });

                viewHolder.setOnClick(R.id.tv_btn_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The content is read before the field is cleared; clearing fires
                        // afterTextChanged, which also empties the draft and disables the button.
                        String content = etContent.getText().toString();

                        etContent.setText("");
                        if (type.equals("0")) {
                            cacheCommentText = "";

                            // Merchant, order and product ids come from mOrder, and the user id
                            // comes from CommonUtils.
                            GoodsCommentForm commentForm = new GoodsCommentForm();
                            commentForm.setEvaluateContent(content);
                            commentForm.setMerchantId(mOrder.getMerchantId());
                            commentForm.setOrderId(mOrder.getId());
                            commentForm.setProductId(mOrder.getPorderInfoEntity().getProductId());
                            commentForm.setUserId(CommonUtils.getUserAccountId());

                            orderComment(commentForm);
                        } else if (type.equals("1")) {
                            cacheReplyCommentText = "";

                            // The refund form carries the id from the intent and the typed reason
                            // as its remark.
                            OrderRefundForm refundForm = new OrderRefundForm();
                            refundForm.setOrderId(mOrderId);
                            refundForm.setRemark(content);

                            orderRefund(refundForm);
                        }

                        // The dialog closes right after the request starts, so success or failure
                        // is reported by the activity's own callbacks.
                        dismiss();
                    }
                });
            }

            // Enabling also sets the button clickable and applies the white-on-blue style.
            private void setBtnEnable(Context context, TextView button) {
                button.setEnabled(true);
                button.setClickable(true);
                button.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                button.setBackgroundResource(R.drawable.shape_for_blue_button_bg);
            }

            // Disabling turns off the enabled flag and applies the gray style; clickable is left
            // unchanged.
            private void setBtnDisable(Context context, TextView button) {
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.shape_for_diable_button_bg);
                button.setTextColor(ContextCompat.getColor(context, R.color.color_gray_dark_91939f));
            }
        }.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    /**
     * On success it broadcasts a "refundOrder" refresh with an empty FreshEntity and closes; on
     * failure it only shows the server message, and the draft has already been cleared.
     */
    private void orderRefund(OrderRefundForm refundForm) {
        RxHttp.getInstance().getSyncServer().orderRefund(CommonUtils.getToken(), refundForm)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        CommonUtils.sendRefreshBroadCast(OrderDetailsActivity.this, "refundOrder", new FreshEntity());
                        OrderDetailsActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * On success it refetches the details rather than closing, so the new status and comment list
     * replace the shown ones.
     */
    private void orderComment(GoodsCommentForm commentForm) {
        RxHttp.getInstance().getSyncServer().goodsPublisComment(CommonUtils.getToken(), commentForm)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        orderDetails();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * On success it broadcasts a "delOrder" refresh and closes; on failure the message is shown
     * and the screen stays.
     */
    private void orderDelete(String mOrderId) {
        RxHttp.getInstance().getSyncServer().orderDelete(CommonUtils.getToken(), mOrderId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        CommonUtils.sendRefreshBroadCast(OrderDetailsActivity.this, "delOrder", new FreshEntity());
                        OrderDetailsActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * On success it broadcasts a "cancelOrder" refresh and closes; on failure the message is shown
     * and the screen stays.
     */
    private void orderCancel(String orderId) {
        RxHttp.getInstance().getSyncServer().orderCancel(CommonUtils.getToken(), orderId)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity entity) {
                        CommonUtils.sendRefreshBroadCast(OrderDetailsActivity.this, "cancelOrder", new FreshEntity());
                        OrderDetailsActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
