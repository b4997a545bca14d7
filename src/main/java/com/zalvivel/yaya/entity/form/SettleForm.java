package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SettleForm implements Serializable {
    private int current;
    private String merchantId;
    private int size;

    public SettleForm(int current, String merchantId, int size) {
        this.current = current;
        this.merchantId = merchantId;
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
