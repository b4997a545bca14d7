/*
 * Paging request for purchases that adds an optional buyer id to ListForm's paging. The
 * no-argument constructor leaves paging to ListForm's own defaults and accountId null.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class KnowledgeBoughtForm extends ListForm implements Serializable {
    private String accountId;//	String	否	购买人id
    public KnowledgeBoughtForm(int current, int size, String accountId) {
        super(current, size);
        this.accountId = accountId;
    }

    public KnowledgeBoughtForm() {
        super();
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
