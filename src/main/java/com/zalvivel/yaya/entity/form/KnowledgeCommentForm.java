/*
 * Body for posting one comment on a knowledge item. Only the implicit no-argument constructor
 * exists, so content, item id and commenter id all start null. All three are marked required, so
 * each must be set through its setter before use.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class KnowledgeCommentForm implements Serializable {
    private String content;//	String	是	评论内容
    private String forumInfoId;//	String	是	喜知识id
    private String userId;//	String	是	评论人id

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getForumInfoId() {
        return forumInfoId;
    }

    public void setForumInfoId(String forumInfoId) {
        this.forumInfoId = forumInfoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
