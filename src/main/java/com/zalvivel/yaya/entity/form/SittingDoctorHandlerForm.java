/*
 * Carries a doctorId and a storeId as Integer values, so either may be null, along with a text
 * status, all set at construction.
 */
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
}
