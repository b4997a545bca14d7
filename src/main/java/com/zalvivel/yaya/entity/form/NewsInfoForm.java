package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class NewsInfoForm implements Serializable {
    private String inforId;
    private String userId;
    private int current;
    private int size;

    public NewsInfoForm(String inforId, String userId) {
        this.inforId = inforId;
        this.userId = userId;
    }

    public String getInforId() {
        return inforId;
    }

    public void setInforId(String inforId) {
        this.inforId = inforId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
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
}
