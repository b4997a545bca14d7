package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SittingDoctorHandlerForm implements Serializable {
    private Integer doctorId;
    private Integer storeId;
    private String status;

    public SittingDoctorHandlerForm(Integer doctorId, Integer storeId, String status) {
        this.doctorId = doctorId;
        this.storeId = storeId;
        this.status = status;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
