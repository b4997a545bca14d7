/*
 * Holds an int type and lists of doctor and store ids, each set by a setter.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;
import java.util.List;

public class InvitationForm implements Serializable {
    private int type;
    private List<String> doctorId;
    private List<String> storeId;

    public InvitationForm() {
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show in this form.
     */
    public void setDoctorId(List<String> doctorId) {
        this.doctorId = doctorId;
    }

    public void setStoreId(List<String> storeId) {
        this.storeId = storeId;
    }
}
