package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ApplySittingForm implements Serializable {
    private String accountId;
    private String type;

    public ApplySittingForm(String accountId, String type) {
        this.accountId = accountId;
        this.type = type;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
