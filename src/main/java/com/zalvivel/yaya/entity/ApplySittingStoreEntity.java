/*
 * List of stores, each with an id, a logo, a name and a status; status alone has a setter, so a
 * caller can change a store's status on the object it holds.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;
import java.util.List;

public class ApplySittingStoreEntity implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Boxed like status, so a missing value stays null, and unboxing it into an int throws a
         * NullPointerException.
         */
        private Integer storeId;
        private String logo;
        private String name;
        private Integer status;

        public Integer getStoreId() {
            return storeId;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
