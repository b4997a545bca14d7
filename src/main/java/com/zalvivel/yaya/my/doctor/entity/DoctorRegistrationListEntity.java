package com.zalvivel.yaya.my.doctor.entity;

import java.io.Serializable;

public class DoctorRegistrationListEntity implements Serializable {
    public static class PageBean implements Serializable {
        public static class RecordsBean implements Serializable {
            private String visitTime;
            private String timeSlot;
            private String name;
            private int age;
            private int isTemporary;

            public String getVisitTime() {
                return visitTime;
            }

            public String getTimeSlot() {
                return timeSlot;
            }

            public String getName() {
                return name;
            }

            public int getAge() {
                return age;
            }

            public int getIsTemporary() {
                return isTemporary;
            }
        }
    }
}
