/*
 * Holds one page of registration records. The page is typed as the generic PageEntity.PageBean
 * over RecordsBean, so paging members come from that base type.
 */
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
            private String doctorName;
            private String name;
            private String age;
            private String visitTime;
            private String timeSlot;
            /**
             * isTemporary is the one int field, so an unset value reads 0 while every other record
             * field reads null.
             */
            private int isTemporary;

            public String getId() {
                return id;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getName() {
                return name;
            }

            public String getAge() {
                return age;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public String getTimeSlot() {
                return timeSlot;
            }

            public int getIsTemporary() {
                return isTemporary;
            }
        }
    }
}
