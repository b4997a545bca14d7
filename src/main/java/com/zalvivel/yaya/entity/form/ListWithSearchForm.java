/*
 * Requests one page of items filtered by search key, three category levels, price and sale.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListWithSearchForm implements Serializable {
    private int current;
    private int size;
    private String searchKey;
    private String categoryId;
    private String categoryTwoId;
    private String categoryThreeId;
    /**
     * price and sale are kept as strings exactly as passed; nothing here parses them, and a null
     * leaves that filter unset.
     */
    private String price;
    private String sale;

    public ListWithSearchForm(int current, int size, String searchKey, String categoryId, String categoryTwoId, String categoryThreeId, String price, String sale) {
        this.current = current;
        this.size = size;
        this.searchKey = searchKey;
        this.categoryId = categoryId;
        this.categoryTwoId = categoryTwoId;
        this.categoryThreeId = categoryThreeId;
        this.price = price;
        this.sale = sale;
    }
}
