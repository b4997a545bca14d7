/*
 * Serializable wrapper holding one MsgContent under data, null until setData stores a reference.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class MsgContentEntity implements Serializable {
    private MsgContent data;

    public MsgContent getData() {
        return data;
    }

    public void setData(MsgContent data) {
        this.data = data;
    }
}
