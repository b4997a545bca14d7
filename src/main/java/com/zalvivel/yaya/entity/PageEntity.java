/*
 * Generic page wrapper: PageEntity holds one PageBean, and PageBean holds the current, pages and
 * total counts plus the records of type T. Subclasses fix T.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class PageEntity<T> implements Serializable {
    private PageBean<T> page;

    public PageBean<T> getPage() {
        return page;
    }

    public static class PageBean<T> implements Serializable {
        private int current;
        private int pages;
        /**
         * Stored as given: nothing checks it against pages or records.size(), and the ints default
         * to 0 when unset.
         */
        private int total;
        private List<T> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public List<T> getRecords() {
            return records;
        }
    }
}
