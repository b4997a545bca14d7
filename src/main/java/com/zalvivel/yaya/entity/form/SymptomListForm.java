package com.zalvivel.yaya.entity.form;

import java.io.Serializable;
import java.util.List;

public class SymptomListForm implements Serializable {
    private List<String> symptomId;
    private int current;
    private int size;

    public SymptomListForm() {
    }

    public List<String> getSymptomId() {
        return symptomId;
    }

    public void setSymptomId(List<String> symptomId) {
        this.symptomId = symptomId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
