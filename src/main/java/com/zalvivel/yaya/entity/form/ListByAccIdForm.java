package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListByAccIdForm implements Serializable {
    private String accountId;
    private int current;
    private int size;

    public ListByAccIdForm(String accountId, int current, int size) {
        this.accountId = accountId;
        this.current = current;
        this.size = size;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
