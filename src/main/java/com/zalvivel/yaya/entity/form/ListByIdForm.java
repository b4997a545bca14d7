/*
 * Requests one page for an id and a userId; the constructor order is id, userId, current, size, so
 * the paging values come last.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListByIdForm implements Serializable {
    private String id;
    private String userId;
    private int current;
    private int size;

    public ListByIdForm(String id, String userId, int current, int size) {
        this.id = id;
        this.userId = userId;
        this.current = current;
        this.size = size;
    }
}
