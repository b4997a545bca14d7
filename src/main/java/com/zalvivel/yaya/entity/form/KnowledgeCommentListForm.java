/*
 * Paging request for comments on one knowledge item. The no-argument constructor implicitly runs
 * ListForm's no-argument constructor, and the other passes current and size up first.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class KnowledgeCommentListForm extends ListForm implements Serializable {
    private String konwId;//	是	喜知识id

    public KnowledgeCommentListForm() {
    }

    public KnowledgeCommentListForm(int current, int size, String konwId) {
        super(current, size);
        this.konwId = konwId;
    }

    public String getKonwId() {
        return konwId;
    }

    public void setKonwId(String konwId) {
        this.konwId = konwId;
    }
}
