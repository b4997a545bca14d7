/*
 * One part of a KnowledgeEntity: title, summary, image, a URL path, a time, an isBuy flag and a
 * share URL, all read-only strings.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class KnowledgeInfoEntity implements Serializable {
    private String forumId;
    private String title;
    /**
     * A string, so sorting by it compares text: "10" sorts before "9" unless both are parsed to
     * int first.
     */
    private String sort;
    private String summary;
    private String image;
    private String urlPath;
    private String inforTime;
    private String isBuy;
    private String shareForumUrl;

    public String getForumId() {
        return forumId;
    }

    public String getTitle() {
        return title;
    }

    public String getSort() {
        return sort;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getInforTime() {
        return inforTime;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getShareForumUrl() {
        return shareForumUrl;
    }
}
