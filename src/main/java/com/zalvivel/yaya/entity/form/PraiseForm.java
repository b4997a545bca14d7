/*
 * Pairs an inforId with a userId, both set only through the constructor.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class PraiseForm implements Serializable {
    private String inforId;
    private String userId;

    public PraiseForm(String inforId, String userId) {
        this.inforId = inforId;
        this.userId = userId;
    }
}
