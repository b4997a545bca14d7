/*
 * Account data with a nested info object that holds a name and a photo; both levels are
 * Serializable, so the object can be Java-serialized as a whole.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class AccountEntity implements Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private String name;
        private String photo;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
