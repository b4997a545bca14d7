/*
 * Pairs an item id with a new examineStatus, both given to the constructor as text.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GoodsStatusUpdateForm implements Serializable {
    private String examineStatus;
    private String id;

    public GoodsStatusUpdateForm(String examineStatus, String id) {
        this.examineStatus = examineStatus;
        this.id = id;
    }
}
