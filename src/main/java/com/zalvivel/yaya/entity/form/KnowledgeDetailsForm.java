/*
 * Pairs an accountId with an item id, both set only through the constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class KnowledgeDetailsForm implements Serializable {
    private String accountId;
    private String id;

    public KnowledgeDetailsForm(String accountId, String id) {
        this.accountId = accountId;
        this.id = id;
    }
}
