/*
 * Holds an id and a userId, set through setters after the no-arg constructor; either one stays
 * null if it is not set.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class HosDetailsForm implements Serializable {
    private String id;
    private String userId;

    public HosDetailsForm() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
