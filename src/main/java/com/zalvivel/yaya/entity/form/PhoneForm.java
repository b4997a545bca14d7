package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class PhoneForm implements Serializable {
    private String phone;
    private String accountId;

    public PhoneForm(String phone, String accountId) {
        this.phone = phone;
        this.accountId = accountId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
