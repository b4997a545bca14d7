/*
 * Holds a captcha id and a verification code as Strings, which are read back through getters only
 * and are null until filled.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class Verification implements Serializable {
    private String captchaId;
    private String verificationCode;

    public String getCaptchaId() {
        return captchaId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }
}
