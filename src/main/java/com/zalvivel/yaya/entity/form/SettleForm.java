/*
 * Requests one page for a merchantId; the constructor takes current, then merchantId, then size,
 * so the two paging values are not adjacent.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SettleForm implements Serializable {
    private int current;
    private String merchantId;
    private int size;

    public SettleForm(int current, String merchantId, int size) {
        this.current = current;
        this.merchantId = merchantId;
        this.size = size;
    }
}
