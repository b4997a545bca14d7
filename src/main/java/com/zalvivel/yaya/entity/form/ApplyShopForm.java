/*
 * Holds a shop application. The constructor takes the account, certificate, contact, handIdCard,
 * image, logo, name and phone values, and five setters add the bank fields afterwards. There are
 * no getters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ApplyShopForm implements Serializable {
    private String accountId;
    private String certificate;
    private String contacts;
    private String handIdCard;
    private String image;
    private String logo;
    private String name;
    private String phone;
    private String bankAccount;
    private String bankType;
    /**
     * bankPhone is a separate field from phone, so the shop contact number and the bank number can
     * differ.
     */
    private String bankPhone;
    private String bankUser;
    private String idCard;

    /**
     * Bank account, bank type, bank phone, bank user and idCard are not constructor arguments, so
     * they stay null unless their setters run after construction.
     */
    public ApplyShopForm(String accountId, String certificate, String contacts, String handIdCard, String image, String logo, String name, String phone) {
        this.accountId = accountId;
        this.certificate = certificate;
        this.contacts = contacts;
        this.handIdCard = handIdCard;
        this.image = image;
        this.logo = logo;
        this.name = name;
        this.phone = phone;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public void setBankUser(String bankUser) {
        this.bankUser = bankUser;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
