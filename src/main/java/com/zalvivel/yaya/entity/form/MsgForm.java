/*
 * Requests one page of messages of a given int type, with all three values fixed at construction.
 */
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
}
