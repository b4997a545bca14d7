package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class KnowledgePayParamsForm implements Serializable {
    private String accountId;
    private String id;
    private String paymentType;

    public KnowledgePayParamsForm() {
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
