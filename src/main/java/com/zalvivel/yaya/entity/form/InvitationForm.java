package com.zalvivel.yaya.entity.form;

import java.io.Serializable;
import java.util.List;

public class InvitationForm implements Serializable {
    private int type;
    private List<String> doctorId;
    private List<String> storeId;

    public InvitationForm() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(List<String> doctorId) {
        this.doctorId = doctorId;
    }

    public List<String> getStoreId() {
        return storeId;
    }

    public void setStoreId(List<String> storeId) {
        this.storeId = storeId;
    }
}
