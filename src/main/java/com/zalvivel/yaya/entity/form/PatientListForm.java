package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class PatientListForm implements Serializable {
    private int current;
    private int size;
    private Integer status;

    public PatientListForm(int current, int size, Integer status) {
        this.current = current;
        this.size = size;
        this.status = status;
    }

    public PatientListForm(int current, int size) {
        this.current = current;
        this.size = size;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
