package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class UpdateBankForm implements Serializable {
    private String accountId;
    private String bankAccount;
    private String bankPhone;
    private String bankType;
    private String bankUser;
    private String idCard;

    public UpdateBankForm(String accountId, String bankAccount, String bankPhone, String bankType, String bankUser, String idCard) {
        this.accountId = accountId;
        this.bankAccount = bankAccount;
        this.bankPhone = bankPhone;
        this.bankType = bankType;
        this.bankUser = bankUser;
        this.idCard = idCard;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBankUser() {
        return bankUser;
    }

    public void setBankUser(String bankUser) {
        this.bankUser = bankUser;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
