package com.zalvivel.yaya.my.doctor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The dates ("yyyy-MM-dd") a doctor can still add visiting hours to.
 */
public class DiagnoseDateEntity implements Serializable {
    private List<String> dates;

    public List<String> getDates() {
        return dates;
    }
}
