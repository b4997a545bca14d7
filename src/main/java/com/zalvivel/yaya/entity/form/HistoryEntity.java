package com.zalvivel.yaya.entity.form;

import java.io.Serializable;
import java.util.List;

public class HistoryEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean implements Serializable {
        private int current;
        private int pages;
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements Serializable {
            private String inquiryId;

            public String getInquiryId() {
                return inquiryId;
            }

            public void setInquiryId(String inquiryId) {
                this.inquiryId = inquiryId;
            }
        }
    }
}
