/*
 * Holds a type and an isAll flag as Strings. The one-argument constructor sets only type and
 * leaves isAll null.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class GetCategoryForm implements Serializable {
    private String type;
    private String isAll;

    public GetCategoryForm(String type, String isAll) {
        this.type = type;
        this.isAll = isAll;
    }

    public GetCategoryForm(String type) {
        this.type = type;
    }
}
