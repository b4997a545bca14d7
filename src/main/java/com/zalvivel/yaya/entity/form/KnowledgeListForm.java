package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class KnowledgeListForm implements Serializable {
    private int current;
    private int size;
    private String informationType;
    private String searchKey;
    private String categoryId;
    private String categoryTwoId;

    public KnowledgeListForm(int current, int size, String informationType, String searchKey, String categoryId, String categoryTwoId) {
        this.current = current;
        this.size = size;
        this.informationType = informationType;
        this.searchKey = searchKey;
        this.categoryId = categoryId;
        this.categoryTwoId = categoryTwoId;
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

    public String getInformationType() {
        return informationType;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTwoId() {
        return categoryTwoId;
    }

    public void setCategoryTwoId(String categoryTwoId) {
        this.categoryTwoId = categoryTwoId;
    }
}
