/*
 * Names the doctor and the store to unbind as Integer ids, so either may be null. Its only
 * constructor takes the doctor id first, then the store id.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SittingDoctorUnbundingForm implements Serializable {
    private Integer doctorId;
    private Integer storeId;

    public SittingDoctorUnbundingForm(Integer doctorId, Integer storeId) {
        this.doctorId = doctorId;
        this.storeId = storeId;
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
}
