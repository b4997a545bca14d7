/*
 * Describes one product line with its id, name, photo, spec, quantity and amounts. All of them are
 * Strings read through getters only, so quantity and the amounts have no numeric type and any
 * arithmetic needs parsing first.
 */
package com.zalvivel.yaya.entity;

import java.io.Serializable;

public class Product implements Serializable {
    private String productId;
    private String productName;
    private String productPhoto;
    private String spec;
    private String quantity;
    private String payAmount;
    private String totalAmount;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public String getSpec() {
        return spec;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
