package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class AdForm implements Serializable {
    private int position;
    private int type;

    public AdForm(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
