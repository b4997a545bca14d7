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

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInforId() {
        return inforId;
    }

    public void setInforId(String inforId) {
        this.inforId = inforId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
