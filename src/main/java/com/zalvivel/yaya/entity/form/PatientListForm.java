/*
 * Requests one page of patients with an optional Integer status.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class PatientListForm implements Serializable {
    private int current;
    private int size;
    private Integer status;

    public PatientListForm(int current, int size, Integer status) {
        this.current = current;
        this.size = size;
        this.status = status;
    }

    /**
     * Leaves status null, which the Integer type allows where an int would not.
     */
    public PatientListForm(int current, int size) {
        this.current = current;
        this.size = size;
    }
}
