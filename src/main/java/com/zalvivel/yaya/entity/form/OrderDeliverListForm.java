package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class OrderDeliverListForm implements Serializable {
    private int current;
    private int size;
    private String merchantId;
    private String status;

    public OrderDeliverListForm(int current, int size, String merchantId, String status) {
        this.current = current;
        this.size = size;
        this.merchantId = merchantId;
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

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
