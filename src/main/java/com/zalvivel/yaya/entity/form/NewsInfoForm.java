/*
 * Identifies an item by inforId and userId at construction; paging values are added later by
 * setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class NewsInfoForm implements Serializable {
    private String inforId;
    private String userId;
    /**
     * current and size stay 0 if their setters are never called.
     */
    private int current;
    private int size;

    public NewsInfoForm(String inforId, String userId) {
        this.inforId = inforId;
        this.userId = userId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
