/*
 * Holds collId, userId and type, each set once in the constructor and stored as given, with no
 * getters or setters.
 */
package com.zalvivel.yaya.entity.form;

import java.io.Serializable;

public class DelColBroForm implements Serializable {
    private String collId;
    private String userId;
    private String type;

    public DelColBroForm(String collId, String userId, String type) {
        this.collId = collId;
        this.userId = userId;
        this.type = type;
    }
}
