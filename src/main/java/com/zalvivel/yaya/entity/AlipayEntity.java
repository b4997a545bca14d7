/*
 * Serializable holder for one String payment parameter, read and written only through its getter
 * and setter.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

/**
 * @use 支付宝支付
 */
public class AlipayEntity implements Serializable {
    private String payParam;

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }


}
