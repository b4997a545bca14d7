/*
 * Requests one page of knowledge items filtered by information type, search key and two category
 * levels; all six values come from the constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class KnowledgeListForm implements Serializable {
    private int current;
    private int size;
    private String informationType;
    private String searchKey;
    private String categoryId;
    private String categoryTwoId;

    /**
     * The constructor stores each argument unchecked, so a filter passed as null stays null.
     */
    public KnowledgeListForm(int current, int size, String informationType, String searchKey, String categoryId, String categoryTwoId) {
        this.current = current;
        this.size = size;
        this.informationType = informationType;
        this.searchKey = searchKey;
        this.categoryId = categoryId;
        this.categoryTwoId = categoryTwoId;
    }
}
