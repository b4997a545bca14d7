/*
 * Pairs a String status, which has a setter, with a ShopEntity held in data, which has only a
 * getter.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class ShopStatusEntity implements Serializable {
    private String status;
    private ShopEntity data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ShopEntity getData() {
        return data;
    }
}
