/*
 * A settable flag and text pair, both strings. The setters check nothing, so any pair, nulls
 * included, can be stored.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class MaritalHis implements Serializable {
    private String flag;
    private String text;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
