/*
 * A page of comments. page holds paging data from PageEntity.PageBean, typed to RecordsBean, and
 * each RecordsBean is one comment with its author id, account, content, time and a reply object.
 * The reply has the same fields: id, user id, account, content and time. Rows can therefore render
 * a comment and its reply the same way.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class CommentListEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    /**
     * Adds no members of its own and only fixes the base's type argument to RecordsBean.
     */
    public static class PageBean extends PageEntity.PageBean<CommentListEntity.PageBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            private String id;
            private String commentUserid;
            private UsrAccEntity usAccountEntity;
            private String content;
            private String time;
            /**
             * A single reply, not a list, so each comment carries at most one reply; it stays null
             * unless a value is assigned.
             */
            private ReplyEntityBean replyEntity;

            public String getId() {
                return id;
            }

            public String getCommentUserid() {
                return commentUserid;
            }

            public UsrAccEntity getUsAccountEntity() {
                return usAccountEntity;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public ReplyEntityBean getReplyEntity() {
                return replyEntity;
            }

            public static class ReplyEntityBean implements Serializable {
                private String id;
                private String replyUserid;
                private UsrAccEntity usAccountEntity;
                private String content;
                private String time;

                public String getId() {
                    return id;
                }

                public String getReplyUserid() {
                    return replyUserid;
                }

                public UsrAccEntity getUsAccountEntity() {
                    return usAccountEntity;
                }

                public String getContent() {
                    return content;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
