/*
 * Holds an accountId, an item id and a paymentType, each set by a setter after the no-arg
 * constructor; any of them left unset stays null.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class KnowledgePayParamsForm implements Serializable {
    private String accountId;
    private String id;
    private String paymentType;

    public KnowledgePayParamsForm() {
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
