/*
 * A list of hospitals, each only a string id and a display name.
 */
package com.zalvivel.yaya.my.doctor.entity;

import java.io.Serializable;
import java.util.List;

public class HospitalEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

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
