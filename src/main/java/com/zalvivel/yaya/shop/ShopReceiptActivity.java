/*
 * Lets the user view and edit the bank account that receives shop payments. On setup, getBankInfo
 * fetches the saved record using the stored token and account id, then fills the five input
 * fields. The submit button runs updateBankInfo, which validates the fields and posts an
 * UpdateBankForm, closing the screen once the update succeeds. Both requests run on an IO thread
 * and deliver results on the main thread through a ProgressObserver, which is given this activity.
 */
package com.zalvivel.yaya.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.ShopBankInfoEntity;
import com.zalvivel.yaya.entity.form.UpdateBankForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.IdentityUtils;
import com.zalvivel.yaya.util.Utils;
import com.blankj.utilcode.util.RegexUtils;

public class ShopReceiptActivity extends BaseActivity {

    @BindView(R.id.tv_receipt_user_name)
    EditText tvReceiptUserName;
    @BindView(R.id.tv_receipt_user_identity)
    EditText tvReceiptUserIdentity;
    @BindView(R.id.tv_receipt_bank_type)
    EditText tvReceiptBankType;
    @BindView(R.id.tv_receipt_bank_card)
    EditText tvReceiptBankCard;
    @BindView(R.id.tv_receipt_bank_phone)
    EditText tvReceiptBankPhone;
    @BindView(R.id.shop_receipt_tv_submit)
    TextView shopReceiptTvSubmit;

    @Override
    public void setLayout() {
        setTitle("收款信息编辑");
        setContentView(R.layout.activity_shop_receipt);
    }

    @Override
    public void initMember() {
        getBankInfo();
    }

    @Override
    public void setListener() {
        shopReceiptTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBankInfo();
            }
        });
    }

    @Override
    public void setHandler() {

    }

    private void getBankInfo() {
        // On failure the server's message is toasted and the fields keep whatever they held.
        RxHttp.getInstance().getSyncServer().getBankInfo(CommonUtils.getToken(), CommonUtils.getUserAccountId())
                .compose(RxSchedulers.<ShopBankInfoEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<ShopBankInfoEntity>(this, true) {
                    @Override
                    public void onSuccess(ShopBankInfoEntity model) {
                        setBankInfo(model);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void setBankInfo(ShopBankInfoEntity model){
        ShopBankInfoEntity.DataBean dataBean = model.getData();
        // A response without a data body leaves all fields unchanged, so the user starts from
        // empty inputs.
        if(dataBean == null){
            return;
        }
        tvReceiptUserName.setText(dataBean.getBankUser());
        tvReceiptUserIdentity.setText(dataBean.getIdCard());
        tvReceiptBankType.setText(dataBean.getBankType());
        tvReceiptBankCard.setText(dataBean.getBankAccount());
        tvReceiptBankPhone.setText(dataBean.getPhone());
    }

    private void updateBankInfo(){
        // Checks run top to bottom and return at the first failure, so only one toast appears per
        // tap. Each emptiness check comes before its format check, so a blank ID number gets the
        // enter-your-ID message, not the invalid-ID one.
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptUserName))) {
            toast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptUserIdentity))) {
            toast("请输入身份证号");
            return;
        }
        if (!IdentityUtils.check(CommonUtils.getTextString(tvReceiptUserIdentity))) {
            toast("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptBankType))) {
            toast("请输入银行类型");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptBankCard))) {
            toast("请输入银行卡号");
            return;
        }
        // The card number must pass Utils.matchLuhn before the phone field is even looked at.
        if (!Utils.matchLuhn(CommonUtils.getTextString(tvReceiptBankCard))) {
            toast("请输入正确的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getTextString(tvReceiptBankPhone))) {
            toast("请输入预留手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(CommonUtils.getTextString(tvReceiptBankPhone))) {
            toast("请输入正确的手机号码");
            return;
        }

        // Arguments go in this order: account id, card number, phone, bank type, holder name, ID
        // number. The order must match the UpdateBankForm constructor, because swapping two
        // strings would still compile.
        UpdateBankForm form = new UpdateBankForm(CommonUtils.getUserAccountId(),
                CommonUtils.getTextString(tvReceiptBankCard), CommonUtils.getTextString(tvReceiptBankPhone),
                CommonUtils.getTextString(tvReceiptBankType), CommonUtils.getTextString(tvReceiptUserName),
                CommonUtils.getTextString(tvReceiptUserIdentity));
        RxHttp.getInstance().getSyncServer().updateBankInfo(CommonUtils.getToken(), form)
                .compose(RxSchedulers.<EmptyEntity>observableIO2Main(this))
                .subscribe(new ProgressObserver<EmptyEntity>(this, true) {
                    @Override
                    public void onSuccess(EmptyEntity model) {
                        // Success closes the screen without refreshing the fields. A failure keeps
                        // the typed input so the user can correct it and submit again.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
