/*
 * Builds an order request through a no-argument constructor and one setter each for address,
 * merchant, product, quantity and user account, with no getters. Quantity is a String, so no
 * numeric check happens here, and any setter that is never called leaves its field null.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class CreateOrderForm implements Serializable {
    private String addressId;
    private String merchantId;
    private String productId;
    private String quantity;
    private String userAccount;

    public CreateOrderForm() {
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
