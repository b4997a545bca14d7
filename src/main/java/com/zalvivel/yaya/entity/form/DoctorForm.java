package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class DoctorForm implements Serializable {
    private int current;
    private String searchKey;
    private int size;

    public DoctorForm(int current, String searchKey, int size) {
        this.current = current;
        this.searchKey = searchKey;
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
