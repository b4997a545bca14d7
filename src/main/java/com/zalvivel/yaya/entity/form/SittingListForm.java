/*
 * Pairs a type string with a storeId, both fixed by the constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class SittingListForm implements Serializable {
    private String type;
    private String storeId;

    public SittingListForm(String type, String storeId) {
        this.type = type;
        this.storeId = storeId;
    }
}
