package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class AttenHospitalForm implements Serializable {
    private int current;
    private int size;
    private String userId;

    public AttenHospitalForm(int current, int size, String userId) {
        this.current = current;
        this.size = size;
        this.userId = userId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
