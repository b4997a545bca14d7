/*
 * Carries comment text with a commentId, inforId, type and userId; all five strings are given to
 * the constructor and held without setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class NewsCommentForm implements Serializable {
    private String commentId;
    private String content;
    private String inforId;
    private String type;
    private String userId;

    public NewsCommentForm(String commentId, String content, String inforId, String type, String userId) {
        this.commentId = commentId;
        this.content = content;
        this.inforId = inforId;
        this.type = type;
        this.userId = userId;
    }
}
