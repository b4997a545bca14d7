package com.zalvivel.yaya.my.doctor.entity;

import java.io.Serializable;
import java.util.List;

public class DoctorRegistrationListEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean implements Serializable {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements Serializable {
            private String visitTime;
            private String timeSlot;
            private String name;
            private int age;
            private int isTemporary;

            public String getVisitTime() {
                return visitTime;
            }

            public void setVisitTime(String visitTime) {
                this.visitTime = visitTime;
            }

            public String getTimeSlot() {
                return timeSlot;
            }

            public void setTimeSlot(String timeSlot) {
                this.timeSlot = timeSlot;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getIsTemporary() {
                return isTemporary;
            }

            public void setIsTemporary(int isTemporary) {
                this.isTemporary = isTemporary;
            }
        }
    }
}
