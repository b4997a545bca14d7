/*
 * Carries an accountId, a captcha code with its captchaId, and an idCard, all four strings fixed
 * by the constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class VerifyPhoneForm implements Serializable {
    private String accountId;
    private String captchaCode;
    private String captchaId;
    private String idCard;

    public VerifyPhoneForm(String accountId, String captchaCode, String captchaId, String idCard) {
        this.accountId = accountId;
        this.captchaCode = captchaCode;
        this.captchaId = captchaId;
        this.idCard = idCard;
    }
}
