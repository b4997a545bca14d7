/*
 * Holds one comment on a product, tied to merchant, order, product and user ids, and is filled
 * field by field through setters after the no-arg constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GoodsCommentForm implements Serializable {
    private String evaluateContent;
    private String merchantId;
    private String orderId;
    private String productId;
    private String userId;

    /**
     * Leaves every field null, so any field whose setter is never called stays null in the
     * serialized form.
     */
    public GoodsCommentForm() {
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
