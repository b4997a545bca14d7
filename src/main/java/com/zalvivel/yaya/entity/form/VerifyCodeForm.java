/*
 * Carries a phone number with an int type and userType, all fixed by the constructor with no
 * setters.
 */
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
}
