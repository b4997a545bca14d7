/*
 * Requests one page of orders for a userAccount filtered by status, with all four values set only
 * in the constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class OrderListForm implements Serializable {
    private int current;
    private int size;
    private String userAccount;
    private String status;

    public OrderListForm(int current, int size, String userAccount, String status) {
        this.current = current;
        this.size = size;
        this.userAccount = userAccount;
        this.status = status;
    }
}
