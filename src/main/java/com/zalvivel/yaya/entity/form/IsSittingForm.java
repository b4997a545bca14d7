/*
 * Pairs a storeId with a userId; both are fixed by the constructor, and there are no setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class IsSittingForm implements Serializable {
    private String storeId;
    private String userId;

    public IsSittingForm(String storeId, String userId) {
        this.storeId = storeId;
        this.userId = userId;
    }
}
