/*
 * Requests one page of orders for a merchantId filtered by status, with all four values fixed at
 * construction and no setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class OrderDeliverListForm implements Serializable {
    private int current;
    private int size;
    private String merchantId;
    private String status;

    public OrderDeliverListForm(int current, int size, String merchantId, String status) {
        this.current = current;
        this.size = size;
        this.merchantId = merchantId;
        this.status = status;
    }
}
