/*
 * Requests one page of comments for a single productId; all three values are fixed by the
 * constructor, and there are no setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GoodsCommentListForm implements Serializable {
    private int current;
    private int size;
    private String productId;

    public GoodsCommentListForm(int current, int size, String productId) {
        this.current = current;
        this.size = size;
        this.productId = productId;
    }
}
