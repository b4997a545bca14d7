/*
 * Reports a boolean status and a message. status reads false until filled, so an unfilled instance
 * cannot be told apart from one with a false status.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class ShopGoodsCountEntity implements Serializable {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
