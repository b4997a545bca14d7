package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class DelColBroForm implements Serializable {
    private String collId;
    private String userId;
    private String type;

    public DelColBroForm(String collId, String userId, String type) {
        this.collId = collId;
        this.userId = userId;
        this.type = type;
    }

    public String getCollId() {
        return collId;
    }

    public void setCollId(String collId) {
        this.collId = collId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
