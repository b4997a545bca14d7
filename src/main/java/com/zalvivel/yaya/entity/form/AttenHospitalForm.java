/*
 * Holds current, size and userId, set once in the constructor. The ints are stored as given, with
 * no check for zero or negative values.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class AttenHospitalForm implements Serializable {
    private int current;
    private int size;
    private String userId;

    public AttenHospitalForm(int current, int size, String userId) {
        this.current = current;
        this.size = size;
        this.userId = userId;
    }
}
