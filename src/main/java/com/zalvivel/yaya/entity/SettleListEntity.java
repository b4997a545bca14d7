/*
 * Holds one page of settlement records, each a pay amount and a pay time kept as Strings. The page
 * builds on the generic PageEntity.PageBean typed with RecordsBean.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class SettleListEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean extends PageEntity.PageBean<SettleListEntity.PageBean.RecordsBean> {

        public static class RecordsBean implements Serializable {
            private String payAmount;
            private String payTime;

            public String getPayAmount() {
                return payAmount;
            }

            public String getPayTime() {
                return payTime;
            }
        }
    }
}
