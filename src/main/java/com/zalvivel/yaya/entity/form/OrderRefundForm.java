/*
 * Holds an orderId and remark text, each set by a setter after the no-arg constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class OrderRefundForm implements Serializable {
    private String orderId;
    private String remark;

    public OrderRefundForm() {
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
