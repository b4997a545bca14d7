/*
 * A list of examinations a doctor can order, each with an id, a name, a price and a checked flag.
 */
package com.zalvivel.yaya.my.doctor.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ExaminationEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * The id sent, comma-joined, when a reply is submitted.
         */
        private int id;
        private String name;
        private BigDecimal price;
        /**
         * The only mutable field, so a list can mark which examinations are selected.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
