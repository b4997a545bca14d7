package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListByIdForm implements Serializable {
    private String id;
    private String userId;
    private int current;
    private int size;

    public ListByIdForm(String id, String userId, int current, int size) {
        this.id = id;
        this.userId = userId;
        this.current = current;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
