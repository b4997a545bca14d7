/*
 * Carries a page position, page size and account id, fixed at construction since the class has no
 * setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GetPatientCountForm implements Serializable {
    private int current;
    private int size;
    private String accountId;

    public GetPatientCountForm(int current, int size, String accountId) {
        this.current = current;
        this.size = size;
        this.accountId = accountId;
    }
}
