/*
 * Carries a phone number with a captcha code and a captchaId, all fixed at construction with no
 * setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class LoginForm implements Serializable {
    private String phone;
    private String captchaCode;
    private String captchaId;

    public LoginForm(String phone, String captchaCode, String captchaId) {
        this.phone = phone;
        this.captchaCode = captchaCode;
        this.captchaId = captchaId;
    }
}
