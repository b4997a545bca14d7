/*
 * Wraps one page of patient records in a single page field. The page type reuses the generic
 * PageEntity.PageBean with RecordsBean as its element type, so paging members come from that base
 * type.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class PatientListEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean extends PageEntity.PageBean<PatientListEntity.PageBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            private String id;
            private String messageId;
            private String name;
            /**
             * gender and age are Strings here, unlike the int fields of PatientInfoEntity, so no
             * numeric conversion happens on read.
             */
            private String gender;
            private String age;
            private String characterDescribe;
            private String status;
            private String isDel;
            /**
             * This is an Integer rather than an int, so a missing reply count stays null, and
             * unboxing that null into an int throws NullPointerException.
             */
            private Integer countReply;
            private String gmtModified;

            public String getId() {
                return id;
            }

            public String getMessageId() {
                return messageId;
            }

            public String getName() {
                return name;
            }

            public String getGender() {
                return gender;
            }

            public String getAge() {
                return age;
            }

            public String getCharacterDescribe() {
                return characterDescribe;
            }

            public String getStatus() {
                return status;
            }

            public String getIsDel() {
                return isDel;
            }

            /**
             * setIsDel is the only setter in the record, so isDel is the one field that can change
             * after the record is filled, and it is stored as a String.
             */
            public void setIsDel(String isDel) {
                this.isDel = isDel;
            }

            public Integer getCountReply() {
                return countReply;
            }

            public String getGmtModified() {
                return gmtModified;
            }
        }
    }
}
