package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class MsgForm implements Serializable {
    private int current;
    private int size;
    private int type;

    public MsgForm(int current, int size, int type) {
        this.current = current;
        this.size = size;
        this.type = type;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
