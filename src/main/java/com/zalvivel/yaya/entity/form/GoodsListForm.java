package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GoodsListForm implements Serializable {
    private int current;
    private int size;
    private String merchantId;

    public GoodsListForm(int current, int size, String merchantId) {
        this.current = current;
        this.size = size;
        this.merchantId = merchantId;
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
}
