/*
 * Holds a read-only doctor id, name and isDel string; isDel is text, so compare it as a string.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class InforDoctor implements Serializable {
    private String doctorId;
    private String doctorName;
    private String isDel;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getIsDel() {
        return isDel;
    }
}
