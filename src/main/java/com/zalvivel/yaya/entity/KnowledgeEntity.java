/*
 * Describes one knowledge item with title, cover, price and author, and nests a list of
 * KnowledgeInfoEntity parts. All fields are read-only strings or that list.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class KnowledgeEntity implements Serializable {
    private String id;
    private String informationType;
    private String title;
    private String cover;
    /**
     * Price stays text, so parse it before comparing with zero or summing.
     */
    private String price;
    private String author;
    private String photo;
    /**
     * Null unless filled, so check it before iterating.
     */
    private List<KnowledgeInfoEntity> forumInfoEntityList;

    public String getId() {
        return id;
    }

    public String getInformationType() {
        return informationType;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getAuthor() {
        return author;
    }

    public String getPhoto() {
        return photo;
    }

    public List<KnowledgeInfoEntity> getForumInfoEntityList() {
        return forumInfoEntityList;
    }
}
