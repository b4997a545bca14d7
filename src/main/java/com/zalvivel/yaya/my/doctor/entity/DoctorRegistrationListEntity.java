/*
 * One page of patient registrations for a doctor. The paging comes from PageEntity.PageBean, typed
 * so its records are RecordsBean.
 */
package com.zalvivel.yaya.my.doctor.entity;

import com.zalvivel.yaya.entity.PageEntity;

import java.io.Serializable;

public class DoctorRegistrationListEntity implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean extends PageEntity.PageBean<DoctorRegistrationListEntity.PageBean.RecordsBean> {
        public static class RecordsBean implements Serializable {
            private String visitTime;
            private String timeSlot;
            private String name;
            private int age;
            /**
             * An int flag as delivered, not a boolean; read it by comparing its value.
             */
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
