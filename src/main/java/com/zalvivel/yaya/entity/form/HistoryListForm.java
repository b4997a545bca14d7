/*
 * Requests one page of history for a doctorId; current, size and doctorId are set only through the
 * constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class HistoryListForm implements Serializable {
    private int current;
    private int size;
    private String doctorId;

    public HistoryListForm(int current, int size, String doctorId) {
        this.current = current;
        this.size = size;
        this.doctorId = doctorId;
    }
}
