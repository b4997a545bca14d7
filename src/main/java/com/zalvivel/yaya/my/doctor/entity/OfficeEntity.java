/*
 * The office record is only the nested ListBean, an id and name; the outer class has no fields.
 */
package com.zalvivel.yaya.my.doctor.entity;

import java.io.Serializable;

public class OfficeEntity implements Serializable {
    public static class ListBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
