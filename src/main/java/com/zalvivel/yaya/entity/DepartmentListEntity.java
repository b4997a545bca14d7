/*
 * Carries one page of department records through its own PageBean subclass, which fixes the record
 * type to RecordsBean.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class DepartmentListEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean extends PageEntity.PageBean<DepartmentListEntity.PageBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            /**
             * A primitive int, so a missing id reads as 0 rather than null; DepartmentEntity keeps
             * the same id as a string.
             */
            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
