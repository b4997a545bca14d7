/*
 * Holds an account id and a type, both set once in the constructor, with no getters or setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ApplySittingForm implements Serializable {
    private String accountId;
    private String type;

    public ApplySittingForm(String accountId, String type) {
        this.accountId = accountId;
        this.type = type;
    }
}
