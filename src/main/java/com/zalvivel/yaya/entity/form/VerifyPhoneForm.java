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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
