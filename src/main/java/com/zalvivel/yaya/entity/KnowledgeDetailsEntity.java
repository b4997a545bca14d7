/*
 * Serializable wrapper holding one KnowledgeEntity under data, null until setData stores a
 * reference.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class KnowledgeDetailsEntity implements Serializable {
    private KnowledgeEntity data;

    public KnowledgeEntity getData() {
        return data;
    }

    public void setData(KnowledgeEntity data) {
        this.data = data;
    }
}
