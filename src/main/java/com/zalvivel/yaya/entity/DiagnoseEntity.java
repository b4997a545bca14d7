/*
 * Holds a list of schedule entries, each giving a date in two forms and a morning and an afternoon
 * time, each with its remaining count.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class DiagnoseEntity implements Serializable {
    private List<DiagnoseListBean> diagnoseList;

    public List<DiagnoseListBean> getDiagnoseList() {
        return diagnoseList;
    }

    public static class DiagnoseListBean implements Serializable {
        private String id;
        private String date;
        private String fullDate;
        private String morningTime;
        /**
         * Boxed Integer, so it may be null when unset; unboxing null into an int throws
         * NullPointerException, so check it before comparing with 0.
         */
        private Integer morningRemainNum;
        private String afternoonTime;
        /**
         * Follows the same null rule as morningRemainNum.
         */
        private Integer afternoonRemainNum;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getFullDate() {
            return fullDate;
        }

        public String getMorningTime() {
            return morningTime;
        }

        public Integer getMorningRemainNum() {
            return morningRemainNum;
        }

        public String getAfternoonTime() {
            return afternoonTime;
        }

        public Integer getAfternoonRemainNum() {
            return afternoonRemainNum;
        }
    }
}
