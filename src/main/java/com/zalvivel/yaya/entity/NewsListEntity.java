/*
 * Combines one page of NewsEntity records, typed through PageEntity.PageBean directly rather than
 * a subclass, with a user account and two state strings read alongside the page.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class NewsListEntity implements Serializable {
    private PageEntity.PageBean<NewsEntity> data;
    private UsrAccEntity userEntity;
    private String isType;
    private String isAtten;

    public PageEntity.PageBean<NewsEntity> getData() {
        return data;
    }

    public UsrAccEntity getUserEntity() {
        return userEntity;
    }

    public String getIsType() {
        return isType;
    }

    public String getIsAtten() {
        return isAtten;
    }
}
