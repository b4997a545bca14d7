/*
 * Packs a position and a type as ints that are set once in the constructor, with no getters or
 * setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class AdForm implements Serializable {
    private int position;
    private int type;

    public AdForm(int position, int type) {
        this.position = position;
        this.type = type;
    }
}
