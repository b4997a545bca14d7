/*
 * Lets the user pay for the Order passed in the intent extra "order" by choosing one of two pay
 * modes, then fetching pay parameters from the server for the chosen mode. A click on the pay
 * button fetches parameters with the order id and hands them to JPay; the ALIPAY path first checks
 * the storage and phone-state permissions. When JPay reports success, error or cancel, toOrderList
 * passes OrderDetailsActivity and the same order id to Utils.gotoActivity. isWechat is the only
 * selection state: the two option rows change it, the pay button reads it, and setSelectedBg keeps
 * the two radio images in step with it.
 */
package com.zalvivel.yaya.shop;

import android.Manifest;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.AlipayEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.Order;
import com.zalvivel.yaya.entity.WXPayEntity;
import com.zalvivel.yaya.entity.form.TestPay;
import com.zalvivel.yaya.helper.DialogHelper;
import com.zalvivel.yaya.my.order.OrderDetailsActivity;
import com.zalvivel.yaya.pay.JPay;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

public class PayOrderActivity extends BaseActivity {

    /**
     * The views below are assigned by PayOrderActivity_ViewBinding from the layout id in each
     * annotation, and are set back to null by its unbind.
     */
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.visiting_ll_wechat)
    LinearLayout visitingLlWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.visiting_ll_alipay)
    LinearLayout visitingLlAlipay;

    //记录选择支付方式[false支付宝,true微信]
    private boolean isWechat = false;
    /**
     * Read from the "order" extra in initMember and left null if the extra is absent;
     * getAliParams, getWXParams and toOrderList all read its id.
     */
    private Order mOrder;

    @Override
    public void setLayout() {
        setTitle("支付");
        setContentView(R.layout.activity_pay_order);
    }

    @Override
    public void initMember() {
        // The amount and the radio images are only set when the extra is present; the images
        // chosen here match the default isWechat of false, so they agree with what setSelectedBg
        // would draw.
        if (getIntent().hasExtra("order")){
            mOrder = (Order)getIntent().getSerializableExtra("order");
            // Shows the pay amount after a currency sign using %s, so the value appears in its
            // string form, e.g. an amount of 12.5 shows as ￥12.5.
            tvPayMoney.setText(String.format("￥%s",mOrder.getPayAmount()));
            //默认微信不选中
            ivWechat.setImageResource(R.drawable.radio);
            //默认支付宝选中
            ivAlipay.setImageResource(R.drawable.radio_fille);
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setHandler() {

    }


    /**
     * One handler for the two option rows and the pay button: the rows only flip isWechat and
     * redraw, while the button starts a request for whichever mode is chosen at that moment.
     */
    @OnClick({R.id.visiting_ll_alipay, R.id.visiting_ll_wechat, R.id.tv_btn_pay_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.visiting_ll_alipay:
                isWechat = false;
                setSelectedBg();
                break;
            case R.id.visiting_ll_wechat:
                isWechat = true;
                setSelectedBg();
                break;
            case R.id.tv_btn_pay_order:
                // Only the pay action is gated by Utils.isFastClick; the option rows change the
                // selection on every click.
                if (Utils.isFastClick()){
                    if (isWechat){
                        getWXParams();
                    }else{
                        // The ALIPAY path needs both WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE;
                        // if either is missing, the storage and phone permission groups are
                        // requested and parameters are fetched only from onGranted, otherwise they
                        // are fetched right away.
                        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)){
                            PermissionUtils
                                    .permission("android.permission-group.STORAGE","android.permission-group.PHONE")
                                    .rationale(new PermissionUtils.OnRationaleListener() {
                                        @Override
                                        public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                            // DialogHelper explains the request, and shouldRequest
                                            // decides whether the system prompt is shown again.
                                            DialogHelper.showRationaleDialog(shouldRequest);
                                        }
                                    })
                                    .callback(new PermissionUtils.FullCallback() {
                                        @Override
                                        public void onGranted(List<String> permissionsGranted) {
                                            // 获得支付参数
                                            getAliParams();

                                        }

                                        @Override
                                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                            // Only a permanent denial leads to the app-settings
                                            // dialog; a plain denial ends the flow without paying,
                                            // so the user must tap pay again.
                                            if (!permissionsDeniedForever.isEmpty()) {
                                                DialogHelper.showOpenAppSettingDialog();
                                            }
                                        }
                                    })
                                    .request();
                        }else{
                            // 获得支付参数
                            getAliParams();
                        }

                    }
                }
                break;
        }
    }


    /**
     * Posts a TestPay form with the user token and, on a successful empty reply, goes to the order
     * details through the same toOrderList path as a real payment.
     */
    private void testPay(final TestPay testPay){
        RxHttp.getInstance()
                .getSyncServer()
                .testPay(CommonUtils.getToken(),testPay)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity emptyEntity) {
                        toOrderList("payOk");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * 获取支付宝参数，发起支付
     */
    private void getAliParams() {
        // Fetches the ALIPAY pay string for mOrder's id on an IO thread, delivers it on the main
        // thread through a ProgressObserver tied to this activity, and hands it unchanged to
        // payWithAlipay.
        RxHttp.getInstance()
                .getSyncServer()
                .getShopAliPayParams(CommonUtils.getToken(), mOrder.getId())
                .compose(RxSchedulers.<AlipayEntity>observableIO2Main(PayOrderActivity.this))
                .subscribe(new ProgressObserver<AlipayEntity>(PayOrderActivity.this) {
                    @Override
                    public void onSuccess(AlipayEntity entity) {
                        String payParam = entity.getPayParam();
                        payWithAlipay(payParam);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    private void getWXParams() {
        // Fetches the WXPAY parameters for mOrder's id; unlike the ALIPAY path, the parameter
        // object is turned into a JSON string with fastjson, because JPay.toPay takes a string for
        // both modes.
        RxHttp.getInstance()
                .getSyncServer()
                .getShopWXPayParams(CommonUtils.getToken(), mOrder.getId())
                .compose(RxSchedulers.<WXPayEntity>observableIO2Main(PayOrderActivity.this))
                .subscribe(new ProgressObserver<WXPayEntity>(PayOrderActivity.this) {
                    @Override
                    public void onSuccess(WXPayEntity entity) {
                        String payParam = JSON.toJSONString(entity.getPayParam());
                        payWithWechat(payParam);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * Starts a WXPAY payment from the JSON parameters; on error or cancel it navigates at once,
     * while on success it waits 500 ms first.
     */
    private void payWithWechat(String jsonOrder){
        JPay.getIntance(this).toPay(JPay.PayMode.WXPAY, jsonOrder, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                LogUtils.e("支付成功");
                // new Handler() binds to the current thread's looper, so the delayed navigation
                // runs on that same thread 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toOrderList("payOk");
                    }
                }, 500);
            }

            @Override
            public void onPayError(int error_code, String message) {
                LogUtils.e("支付失败>" + error_code + " " + message);
                toOrderList("payFail");
            }

            @Override
            public void onPayCancel() {
                toOrderList("payFail");
            }
        });
    }

    /**
     * Closes any OrderDetailsActivity already in the activity stack before opening a new one with
     * mOrder's id under "orderId"; success and failure both land on this same screen.
     */
    private void toOrderList(String msg){
        if (ActivityUtils.isActivityExistsInStack(OrderDetailsActivity.class)){
            ActivityUtils.finishActivity(OrderDetailsActivity.class);
        }
        Utils.gotoActivity(PayOrderActivity.this, OrderDetailsActivity.class,true,"orderId",mOrder.getId());
    }

    /**
     * Mirrors payWithWechat for the ALIPAY mode and takes the server's pay string as it is; only
     * this path logs a cancel before navigating.
     */
    private void payWithAlipay(String jsonOrder){
        JPay.getIntance(this).toPay(JPay.PayMode.ALIPAY, jsonOrder, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                LogUtils.e("支付成功");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toOrderList("payOk");

                    }
                }, 500);
            }

            @Override
            public void onPayError(int error_code, String message) {
                LogUtils.e("支付失败>" + error_code + " " + message);
                toOrderList("payFail");
            }

            @Override
            public void onPayCancel() {
                LogUtils.e("取消了支付");
                toOrderList("payFail");
            }
        });
    }



    /**
     * Redraws both radio images from isWechat, filled for the chosen mode and empty for the other;
     * because both images are set on every call, exactly one always shows as selected.
     */
    private void setSelectedBg() {
        if (isWechat) {
            //显示当前微信选中
            ivWechat.setImageResource(R.drawable.radio_fille);
            ivAlipay.setImageResource(R.drawable.radio);
        } else {
            //显示当前支付宝选中
            ivWechat.setImageResource(R.drawable.radio);
            ivAlipay.setImageResource(R.drawable.radio_fille);
        }
    }
}
