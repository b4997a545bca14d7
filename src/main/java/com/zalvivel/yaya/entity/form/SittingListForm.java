package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SittingListForm implements Serializable {
    private String type;
    private String storeId;

    public SittingListForm(String type, String storeId) {
        this.type = type;
        this.storeId = storeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
