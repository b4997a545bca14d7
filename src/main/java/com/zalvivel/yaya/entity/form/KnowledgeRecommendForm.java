package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class KnowledgeRecommendForm implements Serializable {
    private int current;
    private int size;
    private String id;

    public KnowledgeRecommendForm(int current, int size, String id) {
        this.current = current;
        this.size = size;
        this.id = id;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
