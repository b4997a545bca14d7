package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListForm implements Serializable {
    private int current;
    private int size;

    public ListForm() {
    }

    public ListForm(int current, int size) {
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
}
