/*
 * Holds one page of recommended items through a PageBean subclass whose RecordsBean keeps id,
 * informationType, cover and title. KnowledgeEntity has the same four field names, but the classes
 * are unrelated, so values must be copied across by hand.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class KnowledgeRecommendEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean extends PageEntity.PageBean<KnowledgeRecommendEntity.PageBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            private String id;
            private String informationType;
            private String cover;
            private String title;

            public String getId() {
                return id;
            }

            public String getInformationType() {
                return informationType;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
