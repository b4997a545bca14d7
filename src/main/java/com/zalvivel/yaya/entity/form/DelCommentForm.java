/*
 * Holds an id and a type, both set once in the constructor, with no getters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class DelCommentForm implements Serializable {
    private String id;
    private String type;

    public DelCommentForm(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
