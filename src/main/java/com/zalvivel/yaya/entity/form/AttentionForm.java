/*
 * Request body for one follow relation. The no-argument constructor leaves both ids null for
 * setter filling. The two-argument one stores attenId then fansId, so swapping the arguments
 * reverses who follows whom.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class AttentionForm implements Serializable {
    private String attenId;//关注人id
    private String fansId;//被关注人的ID

    public AttentionForm() {
    }

    public AttentionForm(String attenId, String fansId) {
        this.attenId = attenId;
        this.fansId = fansId;
    }

    public String getAttenId() {
        return attenId;
    }

    public void setAttenId(String attenId) {
        this.attenId = attenId;
    }

    public String getFansId() {
        return fansId;
    }

    public void setFansId(String fansId) {
        this.fansId = fansId;
    }
}
