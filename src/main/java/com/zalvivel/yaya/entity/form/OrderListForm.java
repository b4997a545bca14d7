package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class OrderListForm implements Serializable {
    private int current;
    private int size;
    private String userAccount;
    private String status;

    public OrderListForm(int current, int size, String userAccount, String status) {
        this.current = current;
        this.size = size;
        this.userAccount = userAccount;
        this.status = status;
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

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
