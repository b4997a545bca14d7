/*
 * Confirms and runs payment for one knowledge item. initMember reads the item from a serialized
 * map in the intent, fills cover, title, author and prices, and draws the payment-method radios.
 * Taps switch between WeChat and Alipay; submitting builds a form from the user's account id, the
 * item id and the chosen type, fetches payment parameters from the server and hands them to JPay.
 * Every payment outcome sends a refresh broadcast, then success opens MyKnowledgeActivity and
 * failure or cancel closes this screen.
 */
package com.zalvivel.yaya.knowledge;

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
import com.zalvivel.yaya.entity.KnowledgeEntity;
import com.zalvivel.yaya.entity.KnowledgeInfoEntity;
import com.zalvivel.yaya.entity.WXPayEntity;
import com.zalvivel.yaya.entity.form.KnowledgePayParamsForm;
import com.zalvivel.yaya.helper.DialogHelper;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.pay.JPay;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.ruffian.library.widget.RImageView;

import java.util.HashMap;
import java.util.List;

public class KnowledgePayActivity extends BaseActivity {


    @BindView(R.id.iv_goods_image)
    RImageView ivGoodsImage;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.visiting_ll_wechat)
    LinearLayout visitingLlWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.visiting_ll_alipay)
    LinearLayout visitingLlAlipay;
    @BindView(R.id.tv_btn_submit_order)
    TextView tvBtnSubmitOrder;

    /**
     * Supplies both the displayed fields and the item id placed in the order form.
     */
    private KnowledgeEntity mKnow;
    private KnowledgeInfoEntity mKnowledge;
    /**
     * Starts false, so Alipay is the initial choice; both the radio images and the payment type
     * read this flag.
     */
    private boolean isWechat = false;

    @Override
    public void setLayout() {
        setTitle("确认支付");
        setContentView(R.layout.activity_knowledge_pay);
    }

    @Override
    public void initMember() {
        // Without the extra nothing is filled in and the radio images keep their layout defaults.
        if (getIntent().hasExtra("knowInfo")) {
            // The extra is a raw HashMap keyed "know" and "info"; a value of another type fails
            // here with ClassCastException.
            HashMap dataStr = (HashMap) getIntent().getSerializableExtra("knowInfo");
            mKnow = (KnowledgeEntity) dataStr.get("know");
            mKnowledge = (KnowledgeInfoEntity) dataStr.get("info");
            setContentText();
            setSelectedBg();


        }


    }

    private void setContentText() {
        Utils.showImg(this,mKnow.getCover(), ivGoodsImage);
        // The play icon is only made visible for type "0"; other types leave it as the layout sets
        // it.
        if ("0".equals(mKnow.getInformationType())){
            ivVideoPlay.setVisibility(View.VISIBLE);
        }
        tvGoodsName.setText(mKnow.getTitle());
        tvTeacherName.setText(String.format("讲师：%s",mKnow.getAuthor()));
        tvGoodsPrice.setText(String.format("￥%s",mKnow.getPrice()));
        // The total repeats the unit price with no quantity applied, e.g. a price of 99 shows
        // "￥99" in both views.
        tvGoodsTotalPrice.setText(String.format("￥%s",mKnow.getPrice()));
    }


    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }


    /**
     * One handler serves the two method rows and the submit button, told apart by view id.
     */
    @OnClick({R.id.visiting_ll_wechat, R.id.visiting_ll_alipay, R.id.tv_btn_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Choosing a method only updates the flag and radios; payment starts only from the
            // submit button.
            case R.id.visiting_ll_wechat:
                isWechat = true;
                setSelectedBg();
                break;
            case R.id.visiting_ll_alipay:
                isWechat = false;
                setSelectedBg();
                break;
            case R.id.tv_btn_submit_order:
                // Both branches fill the same account id and item id and differ only in the
                // payment type string.
                KnowledgePayParamsForm payParamsForm = new KnowledgePayParamsForm();
                if (isWechat) {
                    payParamsForm.setAccountId(CommonUtils.getUserAccountId());
                    payParamsForm.setId(mKnow.getId());
                    payParamsForm.setPaymentType("WECHAT");
                    getWXParams(payParamsForm);
                } else {
                    payParamsForm.setAccountId(CommonUtils.getUserAccountId());
                    payParamsForm.setId(mKnow.getId());
                    payParamsForm.setPaymentType("ALIPAY");
                    // Alipay needs storage and phone-state permissions first; if either is
                    // missing, both groups are requested and the parameters are fetched only once
                    // they are granted.
                    if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)){

                        PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.PHONE)
                                .rationale(new PermissionUtils.OnRationaleListener() {
                                    @Override
                                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                        // The dialog receives shouldRequest so the user's answer
                                        // decides whether the request continues.
                                        DialogHelper.showRationaleDialog(shouldRequest);
                                    }
                                })
                                .callback(new PermissionUtils.FullCallback() {
                                    @Override
                                    public void onGranted(List<String> permissionsGranted) {
                                        getAliParams(payParamsForm);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                        // A settings prompt appears only when some permission is
                                        // denied permanently; an ordinary denial does nothing, and
                                        // the user can submit again.
                                        if (!permissionsDeniedForever.isEmpty()) {
                                            DialogHelper.showOpenAppSettingDialog();
                                        }
                                    }
                                })
                                .request();
                    }else {
                        getAliParams(payParamsForm);
                    }

                }

                break;
        }
    }

    //测试支付通道
    private void testPay(KnowledgePayParamsForm form) {
        // Posts the form to the test-payment endpoint and, on success, takes the paid path
        // directly without any payment SDK.
        RxHttp.getInstance().getSyncServer()
                .knowledgeTestPay(CommonUtils.getToken(),form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this) {
                    @Override
                    public void onSuccess(EmptyEntity data) {
                        toOrderList("payOk");

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    //支付宝
    private void getAliParams(KnowledgePayParamsForm form) {
        // The server's Alipay order string in payParam is passed unchanged to payWithAlipay;
        // onFailure does nothing in this class.
        RxHttp.getInstance().getSyncServer()
                .knowledgeAliPayParams(CommonUtils.getToken(),form)
                .compose(RxSchedulers.<AlipayEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<AlipayEntity>(this) {
                    @Override
                    public void onSuccess(AlipayEntity data) {
                        String payParam = data.getPayParam();
                        payWithAlipay(payParam);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    //微信
    private void getWXParams(KnowledgePayParamsForm form) {
        RxHttp.getInstance().getSyncServer()
                .knowledgeWechatPayParams(CommonUtils.getToken(),form)
                .compose(RxSchedulers.<WXPayEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<WXPayEntity>(this) {
                    @Override
                    public void onSuccess(WXPayEntity data) {
                        // WeChat parameters arrive as an object and are serialized with fastjson,
                        // since JPay takes a string for either mode.
                        String payParam = JSON.toJSONString(data.getPayParam());
                        payWithWechat(payParam);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    //微信支付
    private void payWithWechat(String payParam) {

        JPay.getIntance(this).toPay(JPay.PayMode.WXPAY, payParam, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                LogUtils.e("支付成功");
                // Success waits 500 ms through a Handler on the current thread's looper before
                // leaving the screen.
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
                // Errors and cancellations both map to "payFail", so the user simply returns to
                // the previous screen.
                toOrderList("payFail");
            }

            @Override
            public void onPayCancel() {
                toOrderList("payFail");
            }
        });
    }

    //去订单列表
    private void toOrderList(String result) {
        // The refresh broadcast goes out for every result, success or failure, before any
        // navigation.
        CommonUtils.sendRefreshBroadCast(this,"know",new FreshEntity());
        if ("payOk".equals(result)) {
            // Only "payOk" opens MyKnowledgeActivity, passing the result as both trailing
            // arguments; any other value just finishes this activity.
            Utils.gotoActivity(KnowledgePayActivity.this, MyKnowledgeActivity.class, true, result,result);
        } else {
            finish();
        }
    }

    //支付宝支付
    private void payWithAlipay(String payParam) {

        JPay.getIntance(this).toPay(JPay.PayMode.ALIPAY, payParam, new JPay.JPayListener() {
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
     * radio_fille marks the selected method, so exactly one of the two icons is filled for the
     * current value of isWechat.
     */
    private void setSelectedBg() {
        if (isWechat) {
            ivWechat.setImageResource(R.drawable.radio_fille);
            ivAlipay.setImageResource(R.drawable.radio);
        } else {
            ivWechat.setImageResource(R.drawable.radio);
            ivAlipay.setImageResource(R.drawable.radio_fille);
        }
    }

}
