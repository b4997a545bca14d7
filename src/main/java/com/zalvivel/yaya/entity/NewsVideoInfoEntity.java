/*
 * Despite its name, cmsInforEntity holds a page of NewsEntity records, not a single item.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class NewsVideoInfoEntity implements Serializable {
    private PageEntity.PageBean<NewsEntity> cmsInforEntity;

    public PageEntity.PageBean<NewsEntity> getCmsInforEntity() {
        return cmsInforEntity;
    }
}
