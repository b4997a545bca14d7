/*
 * Requests one page for a doctorId with an optional type.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class MoreInfoForm implements Serializable {
    private String doctorId;
    private int current;
    private int size;
    /**
     * type is an Integer rather than an int, so it can be null when no type is given.
     */
    private Integer type;

    public MoreInfoForm(String doctorId, int current, int size, Integer type) {
        this.doctorId = doctorId;
        this.current = current;
        this.size = size;
        this.type = type;
    }
}
