package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class HistoryListForm implements Serializable {
    private int current;
    private int size;
    private String doctorId;

    public HistoryListForm(int current, int size, String doctorId) {
        this.current = current;
        this.size = size;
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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
