/*
 * Requests one page of goods for a merchantId, with position, size and merchant fixed at
 * construction and no setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GoodsListForm implements Serializable {
    private int current;
    private int size;
    private String merchantId;

    public GoodsListForm(int current, int size, String merchantId) {
        this.current = current;
        this.size = size;
        this.merchantId = merchantId;
    }
}
