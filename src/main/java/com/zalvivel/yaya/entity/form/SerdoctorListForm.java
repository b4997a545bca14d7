package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SerdoctorListForm implements Serializable {
    private int current;
    private int size;
    private String inquiryId;

    public SerdoctorListForm(int current, int size, String inquiryId) {
        this.current = current;
        this.size = size;
        this.inquiryId = inquiryId;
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

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }
}
