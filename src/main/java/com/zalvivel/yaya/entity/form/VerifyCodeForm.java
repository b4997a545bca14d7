package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class VerifyCodeForm implements Serializable {
    private String phone;
    private int type;
    private int userType;

    public VerifyCodeForm(String phone, int type, int userType) {
        this.phone = phone;
        this.type = type;
        this.userType = userType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
