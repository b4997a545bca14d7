/*
 * Requests one page keyed by accountId; the constructor takes accountId first, then current and
 * size.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListByAccIdForm implements Serializable {
    private String accountId;
    private int current;
    private int size;

    public ListByAccIdForm(String accountId, int current, int size) {
        this.accountId = accountId;
        this.current = current;
        this.size = size;
    }
}
