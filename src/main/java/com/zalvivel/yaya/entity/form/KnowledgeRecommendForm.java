/*
 * Requests one page of recommendations for an id, with the paging values and the id fixed at
 * construction.
 */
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
}
