/*
 * Models a paged history result: a PageBean with the current page, a page count and a list of
 * RecordsBean entries. Each entry holds an inquiryId, name, age, symptom text, reply count and
 * modification time. The three types are read-only here: they expose getters, but nothing in them
 * assigns a field, so a bare instance returns null for page and records and 0 for the ints.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;
import java.util.List;

public class HistoryEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean implements Serializable {
        private int current;
        private int pages;
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes this
         * page; the result is null if records was never filled.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean implements Serializable {
            private String inquiryId;
            private String name;
            private String age;
            private String symptomDescribe;
            private int countReply;
            private String gmtModified;

            public String getInquiryId() {
                return inquiryId;
            }

            public String getName() {
                return name;
            }

            public String getAge() {
                return age;
            }

            public String getSymptomDescribe() {
                return symptomDescribe;
            }

            public int getCountReply() {
                return countReply;
            }

            public String getGmtModified() {
                return gmtModified;
            }
        }
    }
}
