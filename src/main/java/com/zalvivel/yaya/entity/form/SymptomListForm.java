/*
 * Requests one page filtered by a list of symptom ids, with all values set by setters after the
 * no-arg constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;
import java.util.List;

public class SymptomListForm implements Serializable {
    private List<String> symptomId;
    private int current;
    private int size;

    public SymptomListForm() {
    }

    /**
     * Stores the given list itself, so later changes to that list show here.
     */
    public void setSymptomId(List<String> symptomId) {
        this.symptomId = symptomId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
