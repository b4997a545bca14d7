/*
 * Requests one page for a userId, optionally filtered by status and searchKey.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListByUsrIdForm implements Serializable {
    private int current;
    private int size;
    private String userId;
    private String status;
    private String searchKey;

    /**
     * Leaves status null; searchKey stays null in both constructors until setSearchKey is called.
     */
    public ListByUsrIdForm(int current, int size, String userId) {
        this.current = current;
        this.size = size;
        this.userId = userId;
    }

    public ListByUsrIdForm(int current, int size, String userId, String status) {
        this.current = current;
        this.size = size;
        this.userId = userId;
        this.status = status;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
