/*
 * Carries an int status with attenId and orgId, filled through setters after the no-arg
 * constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class HosAttentionForm implements Serializable {
    /**
     * Reads as 0 when setStatus is never called.
     */
    private int status;
    private String attenId;
    private String orgId;

    public HosAttentionForm() {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAttenId(String attenId) {
        this.attenId = attenId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
