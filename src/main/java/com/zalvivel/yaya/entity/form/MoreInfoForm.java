package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class MoreInfoForm implements Serializable {
    private String doctorId;
    private int current;
    private int size;
    private Integer type;

    public MoreInfoForm(String doctorId, int current, int size, Integer type) {
        this.doctorId = doctorId;
        this.current = current;
        this.size = size;
        this.type = type;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
