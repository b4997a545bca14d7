package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GetPatientCountForm implements Serializable {
    private int current;
    private int size;
    private String accountId;

    public GetPatientCountForm(int current, int size, String accountId) {
        this.current = current;
        this.size = size;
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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
