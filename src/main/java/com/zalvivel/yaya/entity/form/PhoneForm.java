/*
 * Pairs a phone number with an accountId, both fixed by the constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class PhoneForm implements Serializable {
    private String phone;
    private String accountId;

    public PhoneForm(String phone, String accountId) {
        this.phone = phone;
        this.accountId = accountId;
    }
}
