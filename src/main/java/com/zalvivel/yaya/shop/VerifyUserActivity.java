/*
 * Verifies the current user with an SMS code plus the last four ID digits before opening the shop
 * receipt screen. The get-code button asks the server for a code and stores the returned captcha
 * id. The verify button sends that id back with the typed code, the ID digits, the account id and
 * the token. Both actions first check the phone field locally and report problems by toast, and a
 * failed server call toasts the message it receives. On success the activity hands over to
 * ShopReceiptActivity and closes itself.
 */
package com.zalvivel.yaya.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.Verification;
import com.zalvivel.yaya.entity.form.PhoneForm;
import com.zalvivel.yaya.entity.form.VerifyPhoneForm;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.Utils;
import com.zalvivel.yaya.widget.ValidateCodeView;
import com.blankj.utilcode.util.RegexUtils;

/**
 * 用户验证
 */
public class VerifyUserActivity extends BaseActivity {

    @BindView(R.id.verify_et_mobile_no)
    EditText verifyEtMobileNo;
    @BindView(R.id.verify_tv_get_code)
    ValidateCodeView verifyTvGetCode;
    @BindView(R.id.verify_et_code)
    EditText verifyEtCode;
    @BindView(R.id.verify_et_identify)
    EditText verifyEtIdentify;
    /**
     * Filled only by a successful code request, so a verify sent before one carries the initial
     * value instead of a server-issued id.
     */
    private String mCodeId = "";
    private String mCode = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_verify_user);
        setTitle("用户验证");
    }

    @Override
    public void initMember() {

    }

    @Override
    public void setHandler() {

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.verify_tv_get_code, R.id.verify_tv_verify})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id decides which request runs; any
        // other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.verify_tv_get_code:
                getLoginCode();
                break;
            case R.id.verify_tv_verify:
                verifyCode();
                break;
        }
    }

    private void getLoginCode() {
        // 判断手机号格式是否正确
        if (TextUtils.isEmpty(verifyEtMobileNo.getText().toString().trim())) {
            toast("请输入收款信息手机号");
            return;
        }
        // isMobileSimple accepts an 11-digit number starting with 1: 13812345678 passes and
        // 1381234 fails.
        if (!RegexUtils.isMobileSimple(verifyEtMobileNo.getText().toString().trim())) {
            toast("请输入正确的手机号码");
            return;
        }
        RxHttp.getInstance().getSyncServer().getVerificationCode(new PhoneForm(CommonUtils.getTextString(verifyEtMobileNo), CommonUtils.getUserAccountId())).compose(RxSchedulers.<Verification>observableIO2Main(this)).subscribe(new ProgressObserver<Verification>(this) {

            @Override
            public void onSuccess(Verification obj) {
                // This runs only after the server answers, so a failed request leaves the button
                // untouched and stores no code id.
                verifyTvGetCode.start();
                mCode = obj.getVerificationCode();
                mCodeId = obj.getCaptchaId();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                toast(msg);
            }
        });

    }

    private void verifyCode() {
        // 判断手机号、验证码、身份证后四位格式是否正确
        if (TextUtils.isEmpty(verifyEtMobileNo.getText().toString().trim())) {
            toast("请输入收款信息手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(verifyEtMobileNo.getText().toString().trim())) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(verifyEtCode.getText().toString().trim())) {
            toast("请输入短信验证码");
            return;
        }
        // The ID field is only checked for being non-empty; its length and characters are not
        // checked here.
        if (TextUtils.isEmpty(verifyEtIdentify.getText().toString().trim())) {
            toast("请输入身份证后四位");
            return;
        }


        // Argument order follows the VerifyPhoneForm constructor: account id, typed code, stored
        // captcha id, then ID digits.
        VerifyPhoneForm form = new VerifyPhoneForm(
                CommonUtils.getUserAccountId(),
                CommonUtils.getTextString(verifyEtCode),
                mCodeId,
                CommonUtils.getTextString(verifyEtIdentify)
        );
        RxHttp.getInstance().getSyncServer().checkPhone(CommonUtils.getToken(), form).compose(RxSchedulers.<EmptyEntity>observableIO2Main(this)).subscribe(new ProgressObserver<EmptyEntity>(this) {

            @Override
            public void onSuccess(EmptyEntity obj) {
                // 验证通过，跳转收款信息页面
                Utils.gotoActivity(VerifyUserActivity.this, ShopReceiptActivity.class, false, "receipt", "receipt");
                // finish() removes this screen from the back stack, so pressing back on the
                // receipt screen does not return to verification.
                finish();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                toast(msg);
            }
        });
    }

}
