/*
 * Holds only paging values; the no-arg constructor leaves current and size at 0.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class ListForm implements Serializable {
    private int current;
    private int size;

    public ListForm() {
    }

    public ListForm(int current, int size) {
        this.current = current;
        this.size = size;
    }
}
