package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class RegisteredListEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean extends PageEntity.PageBean<RegisteredListEntity.PageBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
