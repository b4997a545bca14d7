package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class HosAttentionForm implements Serializable {
    private int status;
    private String attenId;
    private String orgId;

    public HosAttentionForm() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAttenId() {
        return attenId;
    }

    public void setAttenId(String attenId) {
        this.attenId = attenId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
