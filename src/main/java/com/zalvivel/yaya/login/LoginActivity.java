/*
 * getCode checks the phone number, asks the server to send a code and keeps the captcha id that
 * comes back. login checks the phone and the code, then sends both with that id. On success
 * keepLogin writes the token to one SPUtils store and the account fields to another, sets the push
 * alias, raises refresh flags and broadcasts a login event before closing. mCaptchaId is the state
 * the two requests share, so a code must be requested before login can send a matching id.
 */
package com.zalvivel.yaya.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zalvivel.common.base.BaseActivity;
import com.zalvivel.common.rx.Observers.ProgressObserver;
import com.zalvivel.common.rx.RxHttp;
import com.zalvivel.common.rx.RxSchedulers;
import com.zalvivel.yaya.MainActivity;
import com.zalvivel.yaya.R;
import com.zalvivel.yaya.entity.Token;
import com.zalvivel.yaya.entity.Verification;
import com.zalvivel.yaya.entity.form.LoginForm;
import com.zalvivel.yaya.entity.form.VerifyCodeForm;
import com.zalvivel.yaya.news.messages.FreshEntity;
import com.zalvivel.yaya.util.CommonUtils;
import com.zalvivel.yaya.util.RefreshUtil;
import com.zalvivel.yaya.util.Utils;

/**
 * Logs in with a phone number and the code the server sends to it. The login is kept where
 * CommonUtils reads it; then the screen closes back to where the user was, or opens the main
 * screen when nothing was open under it.
 */
public class LoginActivity extends BaseActivity {

    private EditText mEtPhone;
    private EditText mEtCode;
    /**
     * Each successful code request overwrites this, so login sends the id from the most recent
     * one.
     */
    private String mCaptchaId = "";

    @Override
    public void setLayout() {
        setTitle(getString(R.string.login_title));
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initMember() {
        mEtPhone = findViewById(R.id.login_et_phone);
        mEtCode = findViewById(R.id.login_et_code);
    }

    @Override
    public void setListener() {
        findViewById(R.id.login_tv_get_code).setOnClickListener(v -> getCode());
        findViewById(R.id.login_tv_login).setOnClickListener(v -> login());
        findViewById(R.id.login_tv_agreement).setOnClickListener(v ->
                Utils.gotoActivity(this, PrivacyActivity.class, "type", "agreement"));
        findViewById(R.id.login_tv_privacy).setOnClickListener(v ->
                Utils.gotoActivity(this, PrivacyActivity.class, "type", "privacy"));
    }

    @Override
    public void setHandler() {

    }

    /**
     * Empty input and a malformed number get different toasts, and RegexUtils.isMobileSimple is
     * the format check. getCode and login both call this first and stop when it returns false.
     */
    private boolean checkPhone(String phone) {
        if (phone.isEmpty()) {
            toast("请输入手机号");
            return false;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void getCode() {
        String phone = CommonUtils.getTextString(mEtPhone);
        if (!checkPhone(phone)) {
            return;
        }
        // The response comes back on the main thread through the activity-bound transformer. A
        // failure only shows the server's message and leaves mCaptchaId as it was.
        RxHttp.getInstance().getSyncServer()
                .getVerificationCode(new VerifyCodeForm(phone, 1, 2))
                .compose(RxSchedulers.<Verification>observableIO2Main(this))
                .subscribe(new ProgressObserver<Verification>(this) {
                    @Override
                    public void onSuccess(Verification verification) {
                        mCaptchaId = verification.getCaptchaId();
                        toast("验证码已发送");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    private void login() {
        String phone = CommonUtils.getTextString(mEtPhone);
        if (!checkPhone(phone)) {
            return;
        }
        // The code is checked only for being non-empty; whether it is right is for the server to
        // decide.
        if (CommonUtils.isTextEmpty(mEtCode)) {
            toast("请输入验证码");
            return;
        }
        RxHttp.getInstance().getSyncServer()
                .login(new LoginForm(phone, CommonUtils.getTextString(mEtCode), mCaptchaId))
                .compose(RxSchedulers.<Token>observableIO2Main(this))
                .subscribe(new ProgressObserver<Token>(this, true) {
                    @Override
                    public void onSuccess(Token token) {
                        // The saved phone is the one typed when the request was made, not a value
                        // taken from the token.
                        keepLogin(token, phone);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /**
     * The token and account values are written before the alias, the flags and the broadcast, so
     * they are already stored when those go out.
     */
    private void keepLogin(Token token, String phone) {
        SPUtils.getInstance("token").put("token", token.getToken());
        SPUtils account = SPUtils.getInstance("account");
        account.put("id", token.getId());
        account.put("type", token.getType());
        account.put("name", token.getName());
        account.put("photo", token.getPhoto());
        account.put("phone", phone);
        account.put("doctorId", token.getDoctorId());
        CommonUtils.jPushSetAlias(this);
        // Two shared flags on RefreshUtil.RU are raised so other screens can see that a login has
        // happened.
        RefreshUtil.RU.isLoginRefresh = true;
        RefreshUtil.RU.isLoginMyFragmentRefresh = true;
        CommonUtils.sendRefreshBroadCast(this, "login", new FreshEntity());
        // A list size of 1 means only this screen is open, so MainActivity is started before
        // finishing, which keeps the user from leaving the app. With a size of 3, finish alone
        // returns to the screen underneath.
        if (ActivityUtils.getActivityList().size() <= 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
