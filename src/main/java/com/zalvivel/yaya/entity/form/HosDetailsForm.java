package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class HosDetailsForm implements Serializable {
    private String id;
    private String userId;

    public HosDetailsForm() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
