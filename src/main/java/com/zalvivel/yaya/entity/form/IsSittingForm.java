package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class IsSittingForm implements Serializable {
    private String storeId;
    private String userId;

    public IsSittingForm(String storeId, String userId) {
        this.storeId = storeId;
        this.userId = userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
