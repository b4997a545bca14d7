/*
 * Holds current, searchKey and size, set once in the constructor. A null searchKey is stored as
 * null, and the ints are not range-checked.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class DoctorForm implements Serializable {
    private int current;
    private String searchKey;
    private int size;

    public DoctorForm(int current, String searchKey, int size) {
        this.current = current;
        this.searchKey = searchKey;
        this.size = size;
    }
}
