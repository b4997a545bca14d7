/*
 * Holds one page of article records plus a separate list of relevant records. The page builds on
 * the generic PageEntity.PageBean typed with RecordsBean. Page records carry a title, content and
 * several text fields, while relevant records carry only an id and a title.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class WikiListEntity implements Serializable {
    private PageBean page;
    /**
     * This list is kept beside the page, not inside it, so it is not part of the paged records and
     * stays null until filled.
     */
    private List<RelevantRecordsBean> relevantRecords;

    public PageBean getPage() {
        return page;
    }

    public List<RelevantRecordsBean> getRelevantRecords() {
        return relevantRecords;
    }

    public static class PageBean extends PageEntity.PageBean<WikiListEntity.PageBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            private String title;
            private String content;
            private String visitDepartment;
            /**
             * Clinical symptoms, common drugs and complication are single Strings, not lists, so
             * splitting them into items is left to the reader.
             */
            private String clinicalSymptoms;
            private String commonDrugs;
            private String complication;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getVisitDepartment() {
                return visitDepartment;
            }

            public String getClinicalSymptoms() {
                return clinicalSymptoms;
            }

            public String getCommonDrugs() {
                return commonDrugs;
            }

            public String getComplication() {
                return complication;
            }
        }
    }

    public static class RelevantRecordsBean implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
