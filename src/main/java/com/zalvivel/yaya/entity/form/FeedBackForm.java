/*
 * Holds an account id and content text, both set once in the constructor, with no getters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class FeedBackForm implements Serializable {
    private String accountId;
    private String content;

    public FeedBackForm(String accountId, String content) {
        this.accountId = accountId;
        this.content = content;
    }
}
