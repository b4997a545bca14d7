package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListByUsrIdForm implements Serializable {
    private int current;
    private int size;
    private String userId;
    private String status;
    private String searchKey;

    public ListByUsrIdForm(int current, int size, String userId) {
        this.current = current;
        this.size = size;
        this.userId = userId;
    }

    public ListByUsrIdForm(int current, int size, String userId, String status) {
        this.current = current;
        this.size = size;
        this.userId = userId;
        this.status = status;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
