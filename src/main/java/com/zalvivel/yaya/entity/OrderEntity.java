/*
 * Wraps a single Order under an order field.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {
    private Order order;

    public Order getOrder() {
        return order;
    }
}
