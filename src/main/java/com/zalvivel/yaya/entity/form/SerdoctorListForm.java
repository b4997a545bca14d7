/*
 * Requests one page for an inquiryId, with current, size and inquiryId fixed at construction and
 * no setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SerdoctorListForm implements Serializable {
    private int current;
    private int size;
    private String inquiryId;

    public SerdoctorListForm(int current, int size, String inquiryId) {
        this.current = current;
        this.size = size;
        this.inquiryId = inquiryId;
    }
}
